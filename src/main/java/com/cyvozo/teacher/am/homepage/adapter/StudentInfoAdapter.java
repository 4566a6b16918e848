/*
 * Binds each StudentInfoModel to a list row showing a round avatar, the student's name and a count
 * of lessons still to attend. The adapter starts with no data, and the context it holds is only
 * passed to the image loader.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentInfoAdapter extends BaseQuickAdapter<StudentInfoModel, BaseViewHolder> {

    private Context context;

    public StudentInfoAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoModel item) {
        bindStudentItem(helper, item);

    }

    protected void bindStudentItem(BaseViewHolder holder, StudentInfoModel item) {
        final CircleImageView ivHead = (CircleImageView) holder.getView(R.id.imageViewHead);
        final TextView tvName = (TextView) holder.getView(R.id.tv_stu_name);
        final TextView tvNeedAttendLessonNum = (TextView) holder.getView(R.id.tv_perpre_lesson_num);
        // The default head image is passed for both fallback slots of loadSmart.
        GlideImageLoader.loadSmart(context, item.getAvatar(), ivHead, R.mipmap.default_head_image, R.mipmap.default_head_image);
        tvName.setText(item.getName());
        // Zero still shows, as "0节待上". A negative count clears the text so a recycled row shows no
        // old value.
        if (item.getNeedAttendLessonNum() >= 0) {
            tvNeedAttendLessonNum.setText(item.getNeedAttendLessonNum() + "节待上");
        } else {
            tvNeedAttendLessonNum.setText("");
        }


    }
}
