/*
 * Describes list filters as two groups of labels, held in fullCondList and currentCondList. Each
 * label has a name and a list of id/name values. No field carries a @SerializedName, so the JSON
 * keys must equal the field names exactly. LabelValueBean defines equality by content, so values
 * from the two groups compare by id and name rather than by identity.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

public class FilterConditionModel implements Serializable {

    private List<FullCondListBean> fullCondList;
    private List<CurrentCondListBean> currentCondList;

    public List<FullCondListBean> getFullCondList() {
        return fullCondList;
    }

    public void setFullCondList(List<FullCondListBean> fullCondList) {
        this.fullCondList = fullCondList;
    }

    public List<CurrentCondListBean> getCurrentCondList() {
        return currentCondList;
    }

    public void setCurrentCondList(List<CurrentCondListBean> currentCondList) {
        this.currentCondList = currentCondList;
    }

    /**
     * One label with its list of values. It has the same shape as CurrentCondListBean, but the two
     * are distinct types and cannot be assigned to each other.
     */
    public static class FullCondListBean {
        /**
         * labelName : 年级
         * labelValue : [{"id":3,"name":"二年级"},{"id":4,"name":"三年级"},{"id":5,"name":"四年级"}]
         */

        private String labelName;
        private List<LabelValueBean> labelValue;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<LabelValueBean> getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(List<LabelValueBean> labelValue) {
            this.labelValue = labelValue;
        }
    }

    /**
     * Has the same fields as FullCondListBean and is kept as a separate type for the
     * currentCondList entries.
     */
    public static class CurrentCondListBean {
        /**
         * labelName : 年级
         * labelValue : [{"id":3,"name":"二年级"},{"id":4,"name":"三年级"},{"id":5,"name":"四年级"}]
         */

        private String labelName;
        private List<LabelValueBean> labelValue;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<LabelValueBean> getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(List<LabelValueBean> labelValue) {
            this.labelValue = labelValue;
        }
    }

    public static class LabelValueBean {
        /**
         * id : 3
         * name : 二年级
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Combines id and name. For id 3 the result is 31 * (31 * 17 + 3) + name.hashCode(), which
         * is 16430 + name.hashCode(). A null name throws NullPointerException here.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + id;
            result = 31 * result + name.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof LabelValueBean)) return false;
            LabelValueBean item = (LabelValueBean) o;
            return item.getId() == this.id && item.getName().equals(this.name);
        }
    }
}
