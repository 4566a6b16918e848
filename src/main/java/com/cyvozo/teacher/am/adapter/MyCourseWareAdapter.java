/*
 * Binds each PrivateCourseWareModel row of a course-ware list. It sets the name and picks an icon
 * from the entry's file type; for files, the icon comes from CourseWareModel.getFileType on the
 * doc type and name. The row is then wired for one of two modes fixed at construction: select mode
 * gives files a tappable select icon, and the other mode lets files swipe open rename and delete
 * buttons. Directories get neither.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.util.List;

/**
 * 我的课件 Adapter
 */

public class MyCourseWareAdapter extends BaseQuickAdapter<PrivateCourseWareModel, BaseViewHolder> {
    private boolean selectMode;//是否是选择模式,选择模式显示选择按钮,非选择模式侧滑可用

    public MyCourseWareAdapter(boolean selectMode, int layoutResId, List<PrivateCourseWareModel> dataLists) {
        super(layoutResId, dataLists);
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateCourseWareModel item) {
        helper.setText(R.id.tvName, item.getName());
        ImageView imageView = helper.getView(R.id.ivType);
        if (!selectMode) {
            SwipeHorizontalMenuLayout swipeLayout = helper.getView(R.id.shml);
            // Swipe is turned off for directories, so only files expose rename and delete. The
            // flag is set on every bind because row views are recycled.
            swipeLayout.setSwipeEnable(item.getFileType() != FileType.DIRECTORY);
            swipeLayout.m();
        }
        if (item.getFileType() == FileType.DIRECTORY) {
            imageView.setImageResource(R.mipmap.icon_course_ware_folder);
        } else if (item.getFileType() == FileType.FILE) {
            // Codes 1 to 4 each pick their own icon. A 5, or any other value such as 0, falls back
            // to the word icon.
            switch (CourseWareModel.getFileType(item.getDocType(), item.getName())) {
                case 1:
                    imageView.setImageResource(R.mipmap.icon_course_ware_zml);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.icon_course_ware_zmg);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.icon_course_ware_pdf);
                    break;
                case 4:
                    imageView.setImageResource(R.mipmap.icon_course_ware_ppt);
                    break;
                case 5:
                default:
                    imageView.setImageResource(R.mipmap.icon_course_ware_word);
                    break;
            }
        }

        if (selectMode) {
            // Visibility is set on each bind, so a recycled row that last showed a file does not
            // leave a select icon on a directory.
            helper.setVisible(R.id.ivSelect, item.getFileType() != FileType.DIRECTORY);
            if (item.getFileType() != FileType.DIRECTORY) {
                helper.setImageResource(R.id.ivSelect, item.isSelected() ? R.mipmap.draft_select_s : R.mipmap.draft_select_n)
                        .addOnClickListener(R.id.ivSelect);
            }

        } else {
            // Child clicks registered here reach the adapter's item-child click listener, which
            // tells rename from delete by view id.
            helper.addOnClickListener(R.id.tvRename)
                    .addOnClickListener(R.id.tvDel);
        }
    }
}
