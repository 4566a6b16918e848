/*
 * Defines the view for the knowledge list: loading, content and error states for a list of
 * multi-type items, plus refreshing part of the list and showing the chosen path.
 */
package com.cyvozo.teacher.am.knowledge.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.ArrayList;

public interface KnowledgeView extends MvpLceView<ArrayList<MultiItemEntity>> {
    /**
     * 通知DataSetChanged
     * @param posStart 开始刷新的位置
     * @param count 刷新的数量
     */
    void onRangeChanged(int posStart, int count);

    /**
     * 显示顶部已选的知识点
     */
    void showSearchPath(String option);

}
