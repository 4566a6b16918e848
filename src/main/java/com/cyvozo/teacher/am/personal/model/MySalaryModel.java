/*
 * Groups a teacher's salary summary with the list of per-lesson records behind it. SalaryDto
 * carries the totals and hour counts, and SalaryListdto wraps a list of SalaryDetailItem rows.
 * Every summary value is a String, so it can be shown as received, but any arithmetic must parse
 * it first. Accessors only store and return references, and both parts and the list stay null
 * until set.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;
import java.util.List;

public class MySalaryModel implements Serializable {

    private SalaryDto mySalaryDto;

    private SalaryListdto salaryListDto;

    public SalaryDto getMySalaryDto() {
        return mySalaryDto;
    }

    public SalaryListdto getSalaryListDto() {
        return salaryListDto;
    }

    public void setMySalaryDto(SalaryDto mySalaryDto) {
        this.mySalaryDto = mySalaryDto;
    }

    public void setSalaryListDto(SalaryListdto salaryListDto) {
        this.salaryListDto = salaryListDto;
    }

    public static class SalaryListdto implements Serializable {
        /**
         * The field is spelled recordes, and its getter and setter follow that spelling.
         * getRecordes returns the stored list itself, or null if none was set.
         */
        private List<SalaryDetailItem> recordes;

        public List<SalaryDetailItem> getRecordes() {
            return recordes;
        }

        public void setRecordes(List<SalaryDetailItem> recordes) {
            this.recordes = recordes;
        }
    }

    public static class SalaryDto implements Serializable {
        private String courseSalary;
        private String extraContent;
        private String lesCountTotalSalary;
        private String regularLessonHours;
        /**
         * This sumSalary is a String, while MyInfoModel.CourseInfo holds its sumSalary as a
         * double.
         */
        private String sumSalary;
        private String testLessonHours;

        public String getCourseSalary() {
            return courseSalary;
        }

        public String getExtraContent() {
            return extraContent;
        }

        public String getLesCountTotalSalary() {
            return lesCountTotalSalary;
        }

        public String getRegularLessonHours() {
            return regularLessonHours;
        }

        public String getSumSalary() {
            return sumSalary;
        }

        public String getTestLessonHours() {
            return testLessonHours;
        }

        public void setCourseSalary(String courseSalary) {
            this.courseSalary = courseSalary;
        }

        public void setExtraContent(String extraContent) {
            this.extraContent = extraContent;
        }

        public void setLesCountTotalSalary(String lesCountTotalSalary) {
            this.lesCountTotalSalary = lesCountTotalSalary;
        }

        public void setRegularLessonHours(String regularLessonHours) {
            this.regularLessonHours = regularLessonHours;
        }

        public void setSumSalary(String sumSalary) {
            this.sumSalary = sumSalary;
        }

        public void setTestLessonHours(String testLessonHours) {
            this.testLessonHours = testLessonHours;
        }
    }


}
