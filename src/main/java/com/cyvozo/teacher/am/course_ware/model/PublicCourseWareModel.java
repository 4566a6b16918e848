/*
 * Describes one public courseware entry: several ids, a type code, a name, four course-system
 * levels, edition, grade and subject with their ids, a template style, and selection, recommend
 * and lesson-plan flags. getCoursewareId returns the first of coursewareId, teachDocId and id that
 * is not -1. getCoursewareType likewise prefers coursewareType over type. CourseWareModel.convert
 * reads these getters, so changing the fallbacks also changes the converted values.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;

/**
 * @Description :  课件信息。
 */
public class PublicCourseWareModel implements Serializable {
    private boolean isSelected;
    /**
     * -1 marks coursewareId, id and teachDocId as unset. getCoursewareId skips any of them holding
     * -1 and returns -1 only when all three do.
     */
    private int coursewareId = -1;

    private String encryptCoursewareId;

    /**
     * Serializing an entry also serializes the entry it links to.
     */
    private PublicCourseWareModel linkedCourseware;

    private int id = -1;
    private int coursewareType = -1;
    private String name;
    /**
     * There are four course-system levels, first to fourth, each with an id and a name. Unset ids
     * read 0 and unset names read null.
     */
    private int courseSystemFirstId;
    private String courseSystemFirstName;
    private int courseSystemFourthId;
    private String courseSystemFourthName;
    private int courseSystemSecondId;
    private String courseSystemSecondName;
    private int courseSystemThirdId;
    private String courseSystemThirdName;

    public String getEncryptCoursewareId() {
        return encryptCoursewareId;
    }

    /**
     * recommendFlag is declared further down with the other flags; Java lets members use fields
     * declared later in the class body.
     */
    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public void setEncryptCoursewareId(String encryptCoursewareId) {
        this.encryptCoursewareId = encryptCoursewareId;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    private int coursewareTestId;
    private String edition;
    private int editionId;
    private String grade;
    private int gradeId;
    private String subject;
    private int subjectId;
    /**
     * Second choice in getCoursewareId, used when coursewareId is -1.
     */
    private int teachDocId = -1;
    //2/v_screen
    private int templateStyle;

    private int testLessonKnowledgeId;
    private boolean recommendFlag;
    private boolean hasLessonPlan;

    private int type = -1;

    public int getCourseSystemFirstId() {
        return courseSystemFirstId;
    }

    public String getCourseSystemFirstName() {
        return courseSystemFirstName;
    }

    public int getCourseSystemFourthId() {
        return courseSystemFourthId;
    }

    public String getCourseSystemFourthName() {
        return courseSystemFourthName;
    }

    public int getCourseSystemSecondId() {
        return courseSystemSecondId;
    }

    public String getCourseSystemSecondName() {
        return courseSystemSecondName;
    }

    public int getCourseSystemThirdId() {
        return courseSystemThirdId;
    }

    public String getCourseSystemThirdName() {
        return courseSystemThirdName;
    }

    /**
     * For example, coursewareId -1, teachDocId 42 and id 7 give 42; with teachDocId also -1 they
     * give 7. Only -1 counts as unset, so a coursewareId of 0 is returned as 0.
     */
    public int getCoursewareId() {
        if (coursewareId != -1) {
            return coursewareId;
        } else if (teachDocId != -1) {
            return teachDocId;
        } else {
            return id;
        }
    }

    public int getCoursewareTestId() {
        return coursewareTestId;
    }

    /**
     * Returns type only while coursewareType is -1. setCoursewareType fills both fields, so the
     * fallback matters only when just type was set.
     */
    public int getCoursewareType() {
        return coursewareType == -1 ? type : coursewareType;
    }

    public String getEdition() {
        return edition;
    }

    public int getEditionId() {
        return editionId;
    }

    public String getGrade() {
        return grade;
    }

    public int getGradeId() {
        return gradeId;
    }

    /**
     * Returns the raw id, without the fallbacks of getCoursewareId.
     */
    public int getId() {
        return id;
    }

    public PublicCourseWareModel getLinkedCourseware() {
        return linkedCourseware;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTeachDocId() {
        return teachDocId;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public int getTestLessonKnowledgeId() {
        return testLessonKnowledgeId;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLessonPlan() {
        return hasLessonPlan;
    }

    /**
     * Same rule as in CourseWareModel: template style 2 and a non-null link.
     */
    public boolean isPackaged() {
        return isVScreen() && linkedCourseware != null;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVScreen() {
        return templateStyle == 2;
    }

    public void setCourseSystemFirstId(int courseSystemFirstId) {
        this.courseSystemFirstId = courseSystemFirstId;
    }

    public void setCourseSystemFirstName(String courseSystemFirstName) {
        this.courseSystemFirstName = courseSystemFirstName;
    }

    public void setCourseSystemFourthId(int courseSystemFourthId) {
        this.courseSystemFourthId = courseSystemFourthId;
    }

    public void setCourseSystemFourthName(String courseSystemFourthName) {
        this.courseSystemFourthName = courseSystemFourthName;
    }

    public void setCourseSystemSecondId(int courseSystemSecondId) {
        this.courseSystemSecondId = courseSystemSecondId;
    }

    public void setCourseSystemSecondName(String courseSystemSecondName) {
        this.courseSystemSecondName = courseSystemSecondName;
    }

    public void setCourseSystemThirdId(int courseSystemThirdId) {
        this.courseSystemThirdId = courseSystemThirdId;
    }

    public void setCourseSystemThirdName(String courseSystemThirdName) {
        this.courseSystemThirdName = courseSystemThirdName;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setCoursewareTestId(int coursewareTestId) {
        this.coursewareTestId = coursewareTestId;
    }

    /**
     * Writes both fields so that getCoursewareType and getType agree.
     */
    public void setCoursewareType(int coursewareType) {
        this.coursewareType = coursewareType;
        this.type = coursewareType;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setHasLessonPlan(boolean hasLessonPlan) {
        this.hasLessonPlan = hasLessonPlan;
    }

    /**
     * Affects getCoursewareId only when coursewareId and teachDocId are both -1.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLinkedCourseware(PublicCourseWareModel linkedCourseware) {
        this.linkedCourseware = linkedCourseware;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Affects getCoursewareId only while coursewareId is -1.
     */
    public void setTeachDocId(int teachDocId) {
        this.teachDocId = teachDocId;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setTestLessonKnowledgeId(int testLessonKnowledgeId) {
        this.testLessonKnowledgeId = testLessonKnowledgeId;
    }

    /**
     * Affects getCoursewareType only while coursewareType is -1.
     */
    public void setType(int type) {
        this.type = type;
    }
}
