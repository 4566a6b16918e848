/*
 * Binds courseware rows for lesson preparation: a file-type icon, the name, an always-visible
 * selection toggle and a lesson-plan flag. Taps on the toggle and on the flag are registered as
 * child clicks. The host handles them through the base adapter's item-child click listener and
 * decides what a selection does.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

public class PrepareCourseWareListAdapter extends BaseQuickAdapter<CourseWareModel, BaseViewHolder> {

    public PrepareCourseWareListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWareModel item) {
        ImageView ivType = helper.getView(R.id.ivType);
        switch (CourseWareModel.getFileType(item.getCoursewareType(), item.getName())) {
            case 1:
                ivType.setImageResource(R.mipmap.icon_course_ware_zml);
                break;
            case 2:
                // Code 2 uses icon_course_ware_zmg_new here, while the other lists use
                // icon_course_ware_zmg.
                ivType.setImageResource(R.mipmap.icon_course_ware_zmg_new);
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
        helper.setText(R.id.tvName, item.getName());

        helper.setVisible(R.id.ivSelect, true);
        // The toggle only shows the item's selected flag; toggling that flag is left to the host's
        // child click handler.
        helper.setImageResource(R.id.ivSelect, item.isSelected() ? R.mipmap.draft_select_s : R.mipmap.draft_select_n);
        helper.addOnClickListener(R.id.ivSelect);
        // The flag is shown only when the item has a lesson plan. Registering its click while it
        // is hidden has no effect on taps.
        helper.setGone(R.id.rtvLessonPlanFlag, item.isHasLessonPlan());
        helper.addOnClickListener(R.id.rtvLessonPlanFlag);
    }
}
