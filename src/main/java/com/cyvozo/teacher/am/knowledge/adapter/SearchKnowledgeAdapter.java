/*
 * Binds knowledge search results into list rows. For each row it shows the name with the first
 * case-insensitive match of the keyword colored red, a breadcrumb path built from the item's level
 * list, and a check icon when the item is selected. setKeyword must be called before rows bind, or
 * the rows must be rebound, for the highlight to change.
 */
package com.cyvozo.teacher.am.knowledge.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;

import java.util.List;

public class SearchKnowledgeAdapter extends BaseQuickAdapter<SearchKnowledgeModel.KnowledgeInfo, BaseViewHolder> {

    private String keyword;

    public SearchKnowledgeAdapter(int layoutResId, @Nullable List<SearchKnowledgeModel.KnowledgeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKnowledgeModel.KnowledgeInfo item) {
        TextView textView = helper.getView(R.id.tvContent);
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            if (keyword != null) {
                SpannableString spanString = new SpannableString(item.getName());
                String lowerCaseName = name.toLowerCase();
                String lowCaseKeyword = keyword.toLowerCase();
                // Both strings are lowercased so the match ignores case, while the span is applied
                // to the original name. For the name "Fractions" and the keyword "frac",
                // startIndex is 0 and endIndex is 4, so "Frac" turns red.
                int startIndex = lowerCaseName.indexOf(lowCaseKeyword);
                if (startIndex == -1) {
                    textView.setText(item.getName());
                } else {
                    int endIndex = startIndex + keyword.length();

                    ForegroundColorSpan fCSpan = new ForegroundColorSpan(Color.parseColor("#EF4C4F"));
                    // Only the first occurrence is colored, because indexOf returns the earliest
                    // match.
                    spanString.setSpan(fCSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(spanString);
                }
            } else {
                textView.setText(name);
            }
        } else {
            textView.setText("");
        }
        // Every level except the last is joined with " · ", so the last entry, which is the item
        // itself, is not part of the path.
        StringBuilder path = new StringBuilder();
        if (item.getList() != null) {
            // Null entries are skipped. A list with one entry breaks out at once and leaves the
            // path empty.
            for (int i = 0; i < item.getList().size(); i++) {
                if (i == (item.getList().size() - 1)) {
                    // 删除最后一目录的 ···
                    if (path.length() > 0) {
                        // Removes the final " ·" but keeps the trailing space. For the levels A, B
                        // and C, "A · B · " becomes "A · B ".
                        path.delete(path.length() - 3, path.length() - 1);
                    }
                    break;
                }
                SearchKnowledgeModel.KnowledgeInfo.KnowledgeLevel info = item.getList().get(i);
                if (info != null) {
                    path.append(info.getName());
                    path.append(" · ");
                }
            }
        }
        helper.setText(R.id.tvPath, path.toString());
        // The check icon follows the item's own selected flag.
        helper.setVisible(R.id.ivDone, item.isSelected());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
