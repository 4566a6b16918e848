/*
 * Binds one course-ware search result per row: a type icon, the name with the first match of the
 * search keyword coloured, and selection controls. Which controls appear depends on a user-session
 * flag read once at construction. Selection clicks are registered on the row's select view and
 * handled by whoever listens to this adapter's child clicks.
 */
package com.cyvozo.teacher.am.teaching_data.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.List;

public class PersonalWareSearchAdapter extends BaseQuickAdapter<PersonalCourseWareSearchModel, BaseViewHolder> {
    private String searchKeyword;
    private Context context;
    private boolean selectMode;
    /**
     * Cached from the session in the constructor, so a change to the current user afterwards does
     * not change how this adapter binds rows.
     */
    private boolean childrenBu;

    public PersonalWareSearchAdapter(Context context, boolean selectMode, int layoutResId, @Nullable List<PersonalCourseWareSearchModel> data) {
        super(layoutResId, data);
        this.context = context;
        this.selectMode = selectMode;
        childrenBu = UserSession.getCurrentUser().isChildrenBU();
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCourseWareSearchModel item) {
        ImageView ivType = helper.getView(R.id.ivType);
        // Codes 1 to 4 each get their own icon; any other code, including unknown ones, falls back
        // to the word-document icon.
        switch (CourseWareModel.getFileType(item.getDocType(), item.getName())) {
            case 1:

                ivType.setImageResource(R.mipmap.icon_course_ware_zml);
                break;
            case 2:
                ivType.setImageResource(R.mipmap.icon_course_ware_zmg);
                break;
            case 3:
                ivType.setImageResource(R.mipmap.icon_course_ware_pdf);
                break;
            case 4:
                ivType.setImageResource(R.mipmap.icon_course_ware_ppt);
                break;
            default:
                ivType.setImageResource(R.mipmap.icon_course_ware_word);
                break;
        }
        SpannableString spannableString = new SpannableString(item.getName());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color));
        // With name "Math lesson" and keyword "lesson", index is 5 and the span covers [5, 11).
        // A name without the keyword (a hit on its path) is left uncoloured.
        int index = 0;
        // The keyword must be set to a non-null value before binding, because String.contains
        // throws on null. An empty keyword matches at index 0 and produces an empty span, so
        // nothing is coloured. Only the first occurrence is highlighted.
        if (item.getName().contains(getSearchKeyword())) {
            index = item.getName().indexOf(getSearchKeyword());
            spannableString.setSpan(colorSpan, index, index + getSearchKeyword().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tvTitle, spannableString);
        // In this mode the row shows the item's path and toggles its own ivSelect view. The other
        // mode only updates ivAdd and never touches ivSelect or tvFileName.
        if (childrenBu) {
            helper.setText(R.id.tvFileName, item.getNamePath());
            if (selectMode) {
                helper.setVisible(R.id.ivSelect, true);
                helper.setImageResource(R.id.ivSelect, item.isSelected()?R.mipmap.draft_select_s:R.mipmap.draft_select_n);
                helper.addOnClickListener(R.id.ivSelect);
            } else {
                helper.setVisible(R.id.ivSelect, false);
            }
        } else {
            if (selectMode) {
                helper.setImageResource(R.id.ivAdd,item.isSelected()?R.mipmap.draft_select_s:R.mipmap.draft_select_n);
                helper.addOnClickListener(R.id.flBtn);
            }
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * Only stores the value; rows already on screen keep their old highlighting until the caller
     * notifies the adapter.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
