/*
 * Represents one courseware item built from a public or a private source, with ownerType recording
 * which. The two convert methods fill a fresh instance through the setters. The isSame methods
 * compare the owner type first and then an encrypted or numeric id. The type code sits in two
 * fields that getCoursewareType reads with a fallback. getFileType turns such a code plus a file
 * name or URL into one of the ZML, ZMG, PDF, PPT or DOC kinds.
 */
package com.cyvozo.teacher.am.course_ware.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 课件信息。
 */

public class CourseWareModel implements Serializable, HolderData {
    private boolean hasLessonPlan;
    /**
     * This is the folder code for private documents. convert(PrivateCourseWareModel) returns null
     * for it, so a folder never becomes a CourseWareModel.
     */
    public static final int FOLDER = 1000300;
    /**
     * These are the file kinds that getFileType returns. PDF is 3, so the numbers do not follow
     * the order in which the constants are declared.
     */
    public static final int ZML = 1;
    public static final int ZMG = 2;
    public static final int PPT = 4;
    public static final int DOC = 5;
    public static final int PDF = 3;

    /**
     * These are the two ownerType values. The same-item checks need equal owner types, so a public
     * item and a private item that share a numeric id never match.
     */
    public static final int PUBLIC_COURSE_WARE = 1000400;
    public static final int PRIVATE_COURSE_WARE = 1000401;
    private int coursewareId;
    private String name;
    /**
     * Both type fields start at -1 to mean unset. For example, after setType(1000302) alone,
     * coursewareType is still -1 and getCoursewareType returns 1000302. setCoursewareType writes
     * both fields, so they then agree.
     */
    private int coursewareType = -1;
    private int type = -1;
    private boolean isSelected;
    //2/v_screen
    private int templateStyle;
    private String encryptCoursewareId;
    private PublicCourseWareModel linkedCourseware;
    private String jsonUrl;

    private int coursewareCategary;
    private HashMap<String, Object> skin;

    private boolean isTestCourseWare;

    private String docLessonType;

    private int lessonType;

    private boolean suggest;

    /**
     * Defaults to public, so an instance made without convert or setOwnerType is treated as public
     * courseware by the same-item checks.
     */
    private int ownerType =PUBLIC_COURSE_WARE;

    private boolean recommendFlag;

    private boolean ila;

    /**
     * Gson fills this field from the JSON key id, so that key never reaches coursewareId.
     */
    @SerializedName("id")
    private int preparedLessonId;

    /**
     * Copies the shared fields and marks the result public. The source getters apply their own
     * fallbacks, so the id may come from teachDocId or id, and the type may come from type. skin,
     * jsonUrl and preparedLessonId keep their defaults. A null argument throws
     * NullPointerException at the first getter call.
     */
    public static CourseWareModel convert(PublicCourseWareModel publicCourseWareModel) {
        CourseWareModel courseWareModel = new CourseWareModel();
        courseWareModel.setEncryptCoursewareId(publicCourseWareModel.getEncryptCoursewareId());
        courseWareModel.setCoursewareId(publicCourseWareModel.getCoursewareId());
        courseWareModel.setCoursewareType(publicCourseWareModel.getCoursewareType());
        courseWareModel.setName(publicCourseWareModel.getName());
        courseWareModel.setOwnerType(PUBLIC_COURSE_WARE);
        courseWareModel.setSelected(publicCourseWareModel.isSelected());
        courseWareModel.setTemplateStyle(publicCourseWareModel.getTemplateStyle());
        courseWareModel.setLinkedCourseware(publicCourseWareModel.getLinkedCourseware());
        courseWareModel.setRecommendFlag(publicCourseWareModel.isRecommendFlag());
        courseWareModel.setHasLessonPlan(publicCourseWareModel.isHasLessonPlan());
        return courseWareModel;
    }

    /**
     * Maps a type code and a file name or URL to a file kind, with codes from the 100030x and
     * 100050x ranges handled alike. For example, 1000301 with content ending in pptx gives PPT,
     * and 1000301 with null content gives DOC. 1000302 gives ZML whatever the content. Any unknown
     * code returns DOC.
     */
    public static int getFileType(int coursewareType, String content) {
        switch (coursewareType) {
            case 1000501:
            case 1000301: {
                // the document kind is told by the file extension
                if (content != null) {
                    // endsWith is case-sensitive and needs no dot, so content ending in PDF in
                    // capitals falls to DOC. pptx needs its own test because it does not end with
                    // ppt.
                    if (content.endsWith("pdf")) {
                        return PDF;
                    } else if (content.endsWith("ppt") || content.endsWith("pptx")) {
                        return PPT;
                    }
                }
                return DOC;
            }
            case 1000502:
            case 1000302: {
                return ZML;
            }
            case 1000503:
            case 1000504:
            case 1000304:
            case 1000303: {
                return ZMG;
            }
            // The empty default leaves the switch and reaches the DOC return below.
            default:
        }
        return DOC;
    }

    public int getCoursewareCategary() {
        return coursewareCategary;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public int getCoursewareType() {
        return coursewareType == -1 ? type : coursewareType;
    }

    public String getDocLessonType() {
        return docLessonType;
    }

    public String getEncryptCoursewareId() {
        return encryptCoursewareId;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public int getLessonType() {
        return lessonType;
    }

    public PublicCourseWareModel getLinkedCourseware() {
        return linkedCourseware;
    }

    public String getName() {
        return name;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public int getPreparedLessonId() {
        return preparedLessonId;
    }

    public HashMap<String, Object> getSkin() {
        return skin;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLessonPlan() {
        return hasLessonPlan;
    }

    public boolean isIla() {
        return ila;
    }

    public boolean isPackaged() {
        // True only for template style 2 with a non-null linked public courseware.
        return isVScreen() && linkedCourseware != null;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    /**
     * Owner types must match first. A non-null encrypted id that equals the other item's returns
     * true. Otherwise the numeric ids decide, so two items with different encrypted ids but the
     * same coursewareId still match. Items whose encrypted id is null are compared by coursewareId
     * alone.
     */
    public boolean isSameCourseWare(CourseWareModel model) {
        if (model == null || this.ownerType != model.getOwnerType()) {
            return false;
        }
        if (this.encryptCoursewareId != null) {
            if (TextUtils.equals(this.encryptCoursewareId, model.getEncryptCoursewareId())) {
                return true;
            }
        }
        if (this.coursewareId == model.getCoursewareId()) {
            return true;
        }
        return false;
    }

    /**
     * True only when this item is private and its coursewareId equals the search result's id.
     */
    public boolean isSamePrivateCourseWare(PersonalCourseWareSearchModel model) {
        return model != null && this.ownerType == CourseWareModel.PRIVATE_COURSE_WARE && model.getId() == coursewareId;
    }

    /**
     * Uses the same rule as the overload above, here against a private list entry.
     */
    public boolean isSamePrivateCourseWare(PrivateCourseWareModel model) {
        return model != null && this.ownerType == CourseWareModel.PRIVATE_COURSE_WARE && coursewareId == model.getId();
    }

    /**
     * Matches on the encrypted id only, so a public item with a null encryptCoursewareId never
     * matches, even when the numeric ids agree.
     */
    public boolean isSamePublicCourseWare(PublicCourseWareModel model) {
        if (model == null || this.ownerType != PUBLIC_COURSE_WARE) {
            return false;
        } else return encryptCoursewareId != null && TextUtils.equals(encryptCoursewareId, model.getEncryptCoursewareId());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSuggest() {
        return suggest;
    }

    public boolean isTestCourseWare() {
        return isTestCourseWare;
    }

    public boolean isVScreen() {
        return templateStyle == 2;
    }

    public void setCoursewareCategary(int coursewareCategary) {
        this.coursewareCategary = coursewareCategary;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    /**
     * Writes both fields. setType alone leaves coursewareType unchanged, so getCoursewareType
     * ignores the new type once coursewareType has been set.
     */
    public void setCoursewareType(int coursewareType) {
        this.coursewareType = coursewareType;
        this.type = coursewareType;
    }

    public void setDocLessonType(String docLessonType) {
        this.docLessonType = docLessonType;
    }

    public void setEncryptCoursewareId(String encryptCoursewareId) {
        this.encryptCoursewareId = encryptCoursewareId;
    }

    public void setHasLessonPlan(boolean hasLessonPlan) {
        this.hasLessonPlan = hasLessonPlan;
    }

    public void setIla(boolean ila) {
        this.ila = ila;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setLinkedCourseware(PublicCourseWareModel linkedCourseware) {
        this.linkedCourseware = linkedCourseware;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setPreparedLessonId(int preparedLessonId) {
        this.preparedLessonId = preparedLessonId;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSkin(HashMap<String, Object> skin) {
        this.skin = skin;
    }

    public void setSuggest(boolean suggest) {
        this.suggest = suggest;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setTestCourseWare(boolean testCourseWare) {
        isTestCourseWare = testCourseWare;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null for folders, so callers must check the result. Only id, type, name, selection
     * and template style are copied. Because the result has no encrypted id,
     * isSamePublicCourseWare is false for it and isSameCourseWare falls back to coursewareId.
     */
    public static CourseWareModel convert(PrivateCourseWareModel model) {
        if (model.getDocType() == CourseWareModel.FOLDER) {
            return null;
        }
        CourseWareModel courseWareModel = new CourseWareModel();
        courseWareModel.setCoursewareId(model.getId());
        courseWareModel.setCoursewareType(model.getDocType());
        courseWareModel.setName(model.getName());
        courseWareModel.setOwnerType(PRIVATE_COURSE_WARE);
        courseWareModel.setSelected(model.isSelected());
        courseWareModel.setTemplateStyle(model.getTemplateStyle());
        return courseWareModel;
    }
}
