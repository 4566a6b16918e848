/*
 * Item for a sectioned, multi-type adapter list. The four-argument constructor makes a section
 * header with a title, a "more" label and tips. The two content constructors wrap either a
 * WorkArrangeBean or a test paper entry and record which one through itemType (HOMEWORK or
 * EXAM_PAPER). selected is per-item UI state and is false until set.
 */
package com.cyvozo.teacher.am.homework.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;

public class AssignHwMultipleItem<T> extends SectionMultiEntity<T> implements MultiItemEntity {
    public static final int HOMEWORK = 0;
    public static final int EXAM_PAPER = 1;

    private WorkArrangeBean workArrangeBean;
    private String moreTitle;
    private boolean selected;
    private String tips;
    private int itemType;
    private TestPaperModel.ListBean testPaperBean;

    /**
     * Header items never set itemType, so it stays 0, the same value as HOMEWORK; headers are told
     * apart by the header flag passed to super, not by itemType.
     */
    public AssignHwMultipleItem(boolean isHeader, String header, String moreTitle, String tips) {
        super(isHeader, header);
        this.moreTitle = moreTitle;
        this.tips = tips;
    }

    public AssignHwMultipleItem(int itemType, WorkArrangeBean workArrangeBean) {
        // The cast to T is unchecked under erasure, so a mismatched T fails only where the content
        // is later read as T.
        super((T) workArrangeBean);
        this.itemType = itemType;
        this.workArrangeBean = workArrangeBean;
    }

    public AssignHwMultipleItem(int itemType, TestPaperModel.ListBean testPaperBean) {
        super((T) testPaperBean);
        this.itemType = itemType;
        this.testPaperBean = testPaperBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public TestPaperModel.ListBean getTestPaperBean() {
        return testPaperBean;
    }

    public String getTips() {
        return tips;
    }

    public WorkArrangeBean getWorkArrangeBean() {
        return workArrangeBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTestPaperBean(TestPaperModel.ListBean testPaperBean) {
        this.testPaperBean = testPaperBean;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWorkArrangeBean(WorkArrangeBean workArrangeBean) {
        this.workArrangeBean = workArrangeBean;
    }

}
