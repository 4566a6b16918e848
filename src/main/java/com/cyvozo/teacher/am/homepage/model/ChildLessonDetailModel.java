/*
 * Carries the details of one lesson together with a list of per-student entries. It is a mutable
 * bean with getters and setters and no logic, so each field keeps whatever was last set. Unset
 * object fields stay null and unset int fields stay 0. Student rows live in the nested
 * StudentInfosBean, which implements HolderData so each entry can be used wherever that type is
 * expected.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.lib.common.adapter.HolderData;

import java.io.Serializable;
import java.util.List;

public class ChildLessonDetailModel implements Serializable
{
    /**
     * This id is a boxed Long and may be null. Unboxing a null into a long, for example by
     * assigning the getter's result to a primitive, throws NullPointerException.
     */
    private Long beforeLessonId;
    /**
     * Class rank, grade, content and type are kept as plain strings, with no parsing or checking.
     */
    private String classRank;
    private String grade;
    private String lessonContent;
    /**
     * Start and end times are stored as strings. Nothing here parses or orders them, so their
     * format is whatever the source provided.
     */
    private String lessonEndTime;
    /**
     * Like beforeLessonId, this id is a nullable Long. A caller needing a primitive must check for
     * null first.
     */
    private Long lessonId;
    private String lessonStartTime;
    private String lessonType;
    /**
     * Because this is a primitive int, a missing value reads as 0. A 0 from the getter therefore
     * cannot be told apart from an explicit 0.
     */
    private int prepareLessonState;
    /**
     * The state code and state name are separate strings that are set independently. Nothing keeps
     * the two in step.
     */
    private String stateCode;
    private String stateName;
    private String studentName;
    /**
     * Teach type is an int that defaults to 0 when unset. Its values are not checked here.
     */
    private int teachType;
    /**
     * May be null until set. The getter and setter hand over the list reference itself, so changes
     * a caller makes to the list also show up in this model.
     */
    private List<StudentInfosBean> studentInfos;

    public Long getBeforeLessonId()
    {
        return beforeLessonId;
    }

    public String getClassRank()
    {
        return classRank;
    }

    public String getGrade()
    {
        return grade;
    }

    public String getLessonContent()
    {
        return lessonContent;
    }

    public String getLessonEndTime()
    {
        return lessonEndTime;
    }

    public Long getLessonId()
    {
        return lessonId;
    }

    public String getLessonStartTime()
    {
        return lessonStartTime;
    }

    public String getLessonType()
    {
        return lessonType;
    }

    public int getPrepareLessonState()
    {
        return prepareLessonState;
    }

    public String getStateCode()
    {
        return stateCode;
    }

    public String getStateName()
    {
        return stateName;
    }

    public String getStudentName()
    {
        return studentName;
    }

    public int getTeachType()
    {
        return teachType;
    }

    /**
     * Returns the stored list as is, not a copy, and returns null if it was never set.
     */
    public List<StudentInfosBean> getStudentInfos()
    {
        return studentInfos;
    }

    public void setBeforeLessonId(Long beforeLessonId)
    {
        this.beforeLessonId = beforeLessonId;
    }

    public void setClassRank(String classRank)
    {
        this.classRank = classRank;
    }

    public void setGrade(String grade)
    {
        this.grade = grade;
    }

    public void setLessonContent(String lessonContent)
    {
        this.lessonContent = lessonContent;
    }

    public void setLessonEndTime(String lessonEndTime)
    {
        this.lessonEndTime = lessonEndTime;
    }

    public void setLessonId(Long lessonId)
    {
        this.lessonId = lessonId;
    }

    public void setLessonStartTime(String lessonStartTime)
    {
        this.lessonStartTime = lessonStartTime;
    }

    public void setLessonType(String lessonType)
    {
        this.lessonType = lessonType;
    }

    public void setPrepareLessonState(int prepareLessonState)
    {
        this.prepareLessonState = prepareLessonState;
    }

    public void setStateCode(String stateCode)
    {
        this.stateCode = stateCode;
    }

    public void setStateName(String stateName)
    {
        this.stateName = stateName;
    }

    public void setStudentName(String studentName)
    {
        this.studentName = studentName;
    }

    public void setTeachType(int teachType)
    {
        this.teachType = teachType;
    }

    /**
     * Stores the caller's list reference directly. Later changes to that list are visible through
     * getStudentInfos.
     */
    public void setStudentInfos(List<StudentInfosBean> studentInfos)
    {
        this.studentInfos = studentInfos;
    }

    /**
     * Being a static nested class, it holds no reference to an outer ChildLessonDetailModel and
     * can be created on its own.
     */
    public static class StudentInfosBean  implements HolderData
    {
        /**
         * afterClassReportState   课后报告
         * inClassPracticeState    课中练习
         * previewState            课件预习
         * workbookState           作业
         */

        private int afterClassReportState;
        /**
         * The four state fields listed above are plain ints that default to 0. No mapping from
         * value to meaning is applied in this class.
         */
        private int inClassPracticeState;
        private String label;
        /**
         * The label, lesson state, avatar and student name are stored as given strings, any of
         * which may be null.
         */
        private String lessonState;
        private int previewState;
        private String studentAvatar;
        /**
         * studentId and studentUserId are two independent int fields that default to 0. Neither is
         * derived from the other, so callers must pick the one they need.
         */
        private int studentId;
        private String studentName;
        /**
         * The student state code and state name are set separately, and nothing checks that they
         * match.
         */
        private String studentStateCode;
        private String studentStateName;
        private int studentUserId;
        private int workbookState;

        public int getAfterClassReportState()
        {
            return afterClassReportState;
        }

        public int getInClassPracticeState()
        {
            return inClassPracticeState;
        }

        public String getLabel()
        {
            return label;
        }

        public String getLessonState()
        {
            return lessonState;
        }

        public int getPreviewState()
        {
            return previewState;
        }

        public String getStudentAvatar()
        {
            return studentAvatar;
        }

        public int getStudentId()
        {
            return studentId;
        }

        public String getStudentName()
        {
            return studentName;
        }

        public String getStudentStateCode()
        {
            return studentStateCode;
        }

        public String getStudentStateName()
        {
            return studentStateName;
        }

        public int getStudentUserId()
        {
            return studentUserId;
        }

        public int getWorkbookState()
        {
            return workbookState;
        }

        /**
         * Each setter overwrites its field with no validation, so negative ints or null strings
         * are accepted as given.
         */
        public void setAfterClassReportState(int afterClassReportState)
        {
            this.afterClassReportState = afterClassReportState;
        }

        public void setInClassPracticeState(int inClassPracticeState)
        {
            this.inClassPracticeState = inClassPracticeState;
        }

        public void setLabel(String label)
        {
            this.label = label;
        }

        public void setLessonState(String lessonState)
        {
            this.lessonState = lessonState;
        }

        public void setPreviewState(int previewState)
        {
            this.previewState = previewState;
        }

        public void setStudentAvatar(String studentAvatar)
        {
            this.studentAvatar = studentAvatar;
        }

        public void setStudentId(int studentId)
        {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName)
        {
            this.studentName = studentName;
        }

        public void setStudentStateCode(String studentStateCode)
        {
            this.studentStateCode = studentStateCode;
        }

        public void setStudentStateName(String studentStateName)
        {
            this.studentStateName = studentStateName;
        }

        public void setStudentUserId(int studentUserId)
        {
            this.studentUserId = studentUserId;
        }

        public void setWorkbookState(int workbookState)
        {
            this.workbookState = workbookState;
        }
    }
}
