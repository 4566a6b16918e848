/*
 * Serializable two-level tree of phase options: a root with six string fields, plus a list of
 * ChildrenBean entries that carry the same six fields but no further children.
 * KnowledgePointPresenter passes it to showPhase in one of two forms. It is either the object
 * received from the phase-by-BU request, or one built by loadChildPhase, which fills only each
 * child's label and value and leaves the root's own fields null.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import java.io.Serializable;
import java.util.List;

public class PhaseModel implements Serializable {

    private String childNodeCode;
    private String childNodeName;
    private String value;
    private String label;
    private String extendLabel;
    private String extendValue;
    /**
     * Null until set. loadChildPhase sets it on every success, using an empty list when the
     * response list is null.
     */
    private List<ChildrenBean> children;

    public String getChildNodeCode() {
        return childNodeCode;
    }

    public void setChildNodeCode(String childNodeCode) {
        this.childNodeCode = childNodeCode;
    }

    public String getChildNodeName() {
        return childNodeName;
    }

    public void setChildNodeName(String childNodeName) {
        this.childNodeName = childNodeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtendLabel() {
        return extendLabel;
    }

    public void setExtendLabel(String extendLabel) {
        this.extendLabel = extendLabel;
    }

    public String getExtendValue() {
        return extendValue;
    }

    public void setExtendValue(String extendValue) {
        this.extendValue = extendValue;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Leaf option with no children field, so the tree stops at two levels.
     */
    public static class ChildrenBean {

        private String childNodeCode;
        private String childNodeName;
        /**
         * In loadChildPhase this field receives the option's code and label receives its name. The
         * other four fields stay null in that path.
         */
        private String value;
        private String label;
        private String extendLabel;
        private String extendValue;

        public String getChildNodeCode() {
            return childNodeCode;
        }

        public void setChildNodeCode(String childNodeCode) {
            this.childNodeCode = childNodeCode;
        }

        public String getChildNodeName() {
            return childNodeName;
        }

        public void setChildNodeName(String childNodeName) {
            this.childNodeName = childNodeName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getExtendLabel() {
            return extendLabel;
        }

        public void setExtendLabel(String extendLabel) {
            this.extendLabel = extendLabel;
        }

        public String getExtendValue() {
            return extendValue;
        }

        public void setExtendValue(String extendValue) {
            this.extendValue = extendValue;
        }
    }
}
