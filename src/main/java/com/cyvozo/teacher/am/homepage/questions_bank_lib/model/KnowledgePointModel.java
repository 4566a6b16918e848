/*
 * Serializable bean for one knowledge point with a two-step nested tree beneath it. The top model
 * lists ChildrenBeanX entries, which repeat the same scalar fields and in turn list ChildrenBean
 * entries. ChildrenBean declares no fields, so the third level holds no data of its own.
 * KnowledgePointPresenter passes lists of these models to the view according to the requested
 * level, and the expandable rows wrap single instances.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgePointModel implements Serializable {

    /**
     * Null until set; getChildren returns the field as it is, so callers must handle null before
     * iterating.
     */
    private List<ChildrenBeanX> children;
    /**
     * These ints default to 0, so a value that was never set reads as 0 rather than as absent.
     */
    private int comprehensiveDegree;
    private int examFrequency;
    private int id;
    private String name;
    private String path;
    private int phaseSubjectId;
    private int pid;
    /**
     * Declared as List<?>, so the element type is unknown here and callers see plain Object
     * elements; sceneList has the same type.
     */
    private List<?> labelList;
    private List<?> sceneList;

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    public int getComprehensiveDegree() {
        return comprehensiveDegree;
    }

    public void setComprehensiveDegree(int comprehensiveDegree) {
        this.comprehensiveDegree = comprehensiveDegree;
    }

    public int getExamFrequency() {
        return examFrequency;
    }

    public void setExamFrequency(int examFrequency) {
        this.examFrequency = examFrequency;
    }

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPhaseSubjectId() {
        return phaseSubjectId;
    }

    public void setPhaseSubjectId(int phaseSubjectId) {
        this.phaseSubjectId = phaseSubjectId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<?> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<?> labelList) {
        this.labelList = labelList;
    }

    public List<?> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<?> sceneList) {
        this.sceneList = sceneList;
    }

    /**
     * Second-level node with the same scalar fields as the outer class plus its own children list;
     * unlike the outer class it does not implement Serializable.
     */
    public static class ChildrenBeanX {

        private int comprehensiveDegree;
        private int examFrequency;
        private int id;
        private String name;
        private String path;
        private int phaseSubjectId;
        private int pid;
        /**
         * Holds ChildrenBean entries that have no fields, so this list conveys only how many
         * third-level nodes there are.
         */
        private List<ChildrenBean> children;
        private List<?> labelList;
        private List<?> sceneList;

        public int getComprehensiveDegree() {
            return comprehensiveDegree;
        }

        public void setComprehensiveDegree(int comprehensiveDegree) {
            this.comprehensiveDegree = comprehensiveDegree;
        }

        public int getExamFrequency() {
            return examFrequency;
        }

        public void setExamFrequency(int examFrequency) {
            this.examFrequency = examFrequency;
        }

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getPhaseSubjectId() {
            return phaseSubjectId;
        }

        public void setPhaseSubjectId(int phaseSubjectId) {
            this.phaseSubjectId = phaseSubjectId;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public List<?> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<?> labelList) {
            this.labelList = labelList;
        }

        public List<?> getSceneList() {
            return sceneList;
        }

        public void setSceneList(List<?> sceneList) {
            this.sceneList = sceneList;
        }


        /**
         * Empty type: properties of third-level nodes have no field to be stored in.
         */
        public static class ChildrenBean {
        }
    }
}
