/*
 * Binds each remaining-lesson entry into a row showing the student's name and a remaining count.
 * BaseQuickAdapter calls convert for each row, and convert passes the work to the protected
 * bindLessonNumber.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.TimesLeftModel;

import java.util.List;

public class LessonNumberAdapter extends BaseQuickAdapter<TimesLeftModel.PartTimeTeaCancelTimeDtoListBean, BaseViewHolder>{

    public LessonNumberAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimesLeftModel.PartTimeTeaCancelTimeDtoListBean item) {
        bindLessonNumber(helper, item);
    }

    protected void bindLessonNumber(BaseViewHolder helper, TimesLeftModel.PartTimeTeaCancelTimeDtoListBean item) {
        helper.setText(R.id.tv_student_name, item.getStuName());
        // A cancel time of 3 is shown as "剩余:  3次" ("remaining: 3 times"), with two spaces after
        // the half-width colon.
        helper.setText(R.id.tv_lesson_number, "剩余:  "+item.getCancelTime()+"次");
    }
}
