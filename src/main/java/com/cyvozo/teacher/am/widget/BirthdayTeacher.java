/*
 * Shows one birthday teacher as an item in the dialog's list. The attribute-set constructor, used
 * when the item is inflated from XML, inflates layout_birthday_item into itself and finds the
 * avatar, name, same-year and followed views. setTeacherInfos then fills those views from one list
 * entry. The one-argument constructor inflates nothing, so its view fields stay null.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class BirthdayTeacher extends LinearLayout {

    private TextView followedText;
    private CircleImageView headImage;
    private TextView sameYearText;
    private TextView nameText;


    public BirthdayTeacher(Context context) {
        super(context);
    }

    public BirthdayTeacher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_birthday_item, this);
        headImage = findViewById(R.id.iv_birthday_teacher_head);
        nameText = findViewById(R.id.tv_name_and_gender);
        sameYearText = findViewById(R.id.tv_same_year);
        followedText = findViewById(R.id.tv_followed);
    }

    /**
     * A null entry is ignored. sameYear 1 shows the badge, and any other value hides it but keeps
     * its space. Gender 1 picks the boy icon, and any other value picks the girl icon. The name,
     * icon and followed badge change only when the user name is non-empty, so otherwise they keep
     * whatever an earlier entry set.
     */
    public void setTeacherInfos(BirthdayDayUsersModel.BirthDayUserListBean userBean) {
        if (userBean == null) {
            return;
        }
        int sameYear = userBean.getSameYear();
        sameYearText.setVisibility(1 == sameYear ? VISIBLE : INVISIBLE);
        GlideImageLoader.loadWithPlaceholder(getContext(), userBean.getHeadImg(), headImage, R.mipmap.default_head_image, R.mipmap.default_head_image);
        if (!TextUtils.isEmpty(userBean.getUserName())) {
            nameText.setText(userBean.getUserName());
            Drawable drawable = userBean.getGender() == 1
                    ? getResources().getDrawable(R.mipmap.icon_boy)
                    : getResources().getDrawable(R.mipmap.icon_girl);
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            nameText.setCompoundDrawablePadding(4);
            followedText.setVisibility(userBean.getFollowed() == 1 ? VISIBLE : INVISIBLE);
        }
    }
}
