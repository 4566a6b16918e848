/*
 * Binds each private course-ware entry to a list row: its name, badges for templateStyle 2 and
 * self-made items, a folder or per-format icon, and a swipe menu with rename and remove-collect
 * buttons that only non-directory rows can open. Clicks on those two buttons go through the
 * adapter's child-click dispatch, while the swipe listener separately reports remove-collect
 * positions to OnRemoveCollectListener. The name's maximum width is recomputed for each row from
 * the screen width minus the space reserved for the icon and any badges.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.util.List;

/**
 * 我的课件适配器
 *
 */

public class MyCourseWareLibAdapter extends BaseQuickAdapter<PrivateCourseWareModel, BaseViewHolder> {

    public static interface OnRemoveCollectListener {
        void onRemoveCollect(int position);
    }

    /**
     * Public and also settable through setRemoveCollectListener; while it is null, remove-collect
     * events from the swipe listener are dropped.
     */
    public OnRemoveCollectListener removeCollectListener;

    public MyCourseWareLibAdapter(@Nullable List<PrivateCourseWareModel> data) {
        super(R.layout.item_my_course_ware_lib_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateCourseWareModel item) {
        int flag = item.getTemplateStyle();
        helper.setGone(R.id.rtvVScreenFlag, flag == 2);

        helper.setGone(R.id.rtvCustomFlag, item.getSelfMade() == 1);

        helper.setText(R.id.textViewName, item.getName());

        // For FILE rows the icon comes from the code returned by CourseWareModel.getFileType:
        // codes 1 to 4 pick specific icons, and any other code falls back to the word-document
        // icon.
        if (item.getFileType() == FileType.DIRECTORY) {
            helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_folder_small);
        } else if (item.getFileType() == FileType.FILE) {
            int type = CourseWareModel.getFileType(item.getDocType(), item.getName());
            switch (type) {
                case 1:
                    helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_zml_small);
                    break;
                case 2:
                    helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_zmg_small);
                    break;
                case 3:
                    helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_pdf_small);
                    break;
                case 4:
                    helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_ppt_small);
                    break;
                default:
                    helper.setImageResource(R.id.imageViewCourseWareIcon, R.mipmap.icon_word_small);
                    break;
            }
        }

        helper.addOnClickListener(R.id.textViewRename)
                .addOnClickListener(R.id.textViewRemoveCollect);
        SwipeHorizontalMenuLayout swipeLayout = helper.getView(R.id.shml);
        // Swiping is turned off for directories, so their rename and remove-collect buttons cannot
        // be reached by swiping.
        swipeLayout.setSwipeEnable(item.getFileType() != FileType.DIRECTORY);
        swipeLayout.m();
        swipeLayout.setSwipeListener(new SwipeSwitchListener() {
            @Override
            public void a(SwipeMenuLayout swipeMenuLayout) {

            }

            @Override
            public void b(SwipeMenuLayout swipeMenuLayout) {

            }

            @Override
            public void c(SwipeMenuLayout swipeMenuLayout) {
                // Restores both buttons to their default visible labels.
                helper.setVisible(R.id.textViewRename, true)
                        .setText(R.id.textViewRename, "重命名");

                helper.setVisible(R.id.textViewRemoveCollect, true)
                        .setText(R.id.textViewRemoveCollect, "取消收藏");

            }

            @Override
            public void d(SwipeMenuLayout swipeMenuLayout) {
                if (null != removeCollectListener) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row was
                    // removed or is mid-layout, and that value is passed to the listener as is.
                    removeCollectListener.onRemoveCollect(helper.getAdapterPosition());
                }

                // 点击取消收藏时，不管状态如何都恢复成正常的样子
                if ("确认取消收藏".equals(((TextView) helper.getView(R.id.textViewRemoveCollect)).getText().toString())) {
                    helper.setVisible(R.id.textViewRename, true)
                            .setText(R.id.textViewRename, "重命名");

                    helper.setVisible(R.id.textViewRemoveCollect, true)
                            .setText(R.id.textViewRemoveCollect, "取消收藏");
                }
            }
        });

        // Example: on a 1080-px-wide screen where 81, 37 and 47 dp convert to 243, 111 and 141 px,
        // a self-made row with templateStyle 2 reserves 495 px, so its name may use at most 585
        // px; a plain row gets 1080 − 243 = 837 px.
        int widthAll = ScreenUtils2.getDisplayMetrics(ZmTeacherApplication.getAppContext()).widthPixels;
        int widthNeed = ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 81.0F);
        if (item.getTemplateStyle() == 2) {
            widthNeed += ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 37.0F);
        }

        if (item.getSelfMade() == 1) {
            widthNeed += ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 47.0F);
        }

        TextView textViewName = helper.getView(R.id.textViewName);
        textViewName.setMaxWidth(widthAll - widthNeed);
    }

    public void setRemoveCollectListener(OnRemoveCollectListener listener) {
        this.removeCollectListener = listener;
    }

}
