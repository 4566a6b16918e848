/*
 * Binds plain public courseware rows: a file-type icon and the name. It registers no child-view
 * clicks and shows no selection or highlight of its own.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;

public class CourseWareListAdapter extends BaseQuickAdapter<PublicCourseWareModel, BaseViewHolder> {

    public CourseWareListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicCourseWareModel item) {
        ImageView ivType = helper.getView(R.id.ivType);
        // getFileType takes both the courseware type and the name. Codes 1 to 4 map to the zml,
        // zmg, pdf and ppt icons and every other code to the word icon, the same mapping the
        // search adapter uses.
        switch (CourseWareModel.getFileType(item.getCoursewareType(), item.getName())) {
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
        helper.setText(R.id.tvName, item.getName());
    }
}
