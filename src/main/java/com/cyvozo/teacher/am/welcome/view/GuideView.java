/*
 * Builds one guide page from an image resource, a title, body text and a bottom margin. The
 * five-argument constructor stores these values and inflates view_guide into the public guideView
 * field, which callers add to their own container. The GuideView object itself draws nothing. The
 * one-argument constructor skips inflation, so guideView stays null.
 */
package com.cyvozo.teacher.am.welcome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.teacher.am.R;

public class GuideView extends View {
    private String title;
    private String content;
    private int bottomMargin;
    private int backgroundRes;
    private Context context;

    public View guideView;

    public GuideView(Context context) {
        super(context);

    }

    private void initView() {
        guideView = LayoutInflater.from(context).inflate(com.cyvozo.teacher.am.R.layout.view_guide, null);
        TextView tvTitle = guideView.findViewById(R.id.tvTitle);
        TextView tvContent = guideView.findViewById(com.cyvozo.teacher.am.R.id.tvContent);
        ImageView ivImage = guideView.findViewById(com.cyvozo.teacher.am.R.id.imageView);
        tvTitle.setText(title);
        tvContent.setText(content);
        ivImage.setBackgroundResource(backgroundRes);
        // The cast requires tvContent's parent in view_guide to be a ConstraintLayout. Only the
        // bottom margin comes from the caller, and the other three margins are set to zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, bottomMargin);
        tvContent.setLayoutParams(marginLayoutParams);
    }

    public GuideView(Context context, int backgroundRes, String title, String content, int bottomMargin) {
        super(context);
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.title = title;
        this.content = content;
        this.bottomMargin = bottomMargin;
        initView();
    }

}
