/*
 * Builds its content in onCreate from the medal name and picture URL held in fields, loads the
 * picture with Glide, and closes on the close icon or on a touch outside.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cyvozo.teacher.am.R;

/** Shows a medal the teacher has just earned: its picture and name. */
public class MedalDialog extends BaseOrderDialog {
    /**
     * Both fields are read only in onCreate, which runs on the first show, so both setters must be
     * called before that; later changes do not reach the shown views.
     */
    private String medalName;
    private String medalUrl;

    public MedalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_medal, null);
        ImageView medalImage = contentView.findViewById(R.id.iv_medal);
        TextView nameView = contentView.findViewById(R.id.tv_medal_name);
        nameView.setText(medalName);
        Glide.with(getContext()).load(medalUrl).into(medalImage);
        // dialog_medal must contain iv_close, iv_medal and tv_medal_name, or the lookups here
        // return null.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setContentView(contentView);
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }
}
