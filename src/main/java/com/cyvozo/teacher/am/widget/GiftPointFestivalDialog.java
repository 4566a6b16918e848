/*
 * Holiday points popup showing an image, a points line and a subtitle in a full-width, centered,
 * see-through window. The setters only store values; onCreate, which runs on the first show,
 * inflates the layout, writes the texts and loads the image. The image comes from the URL when one
 * is set, otherwise from the background resource. Values set after the first show do not reach the
 * views.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;

public class GiftPointFestivalDialog extends BaseOrderDialog {

    private Context context;
    private ImageView closeView;
    private ImageView bgImageView;
    private String imageUrl;
    /**
     * 0 means no resource, and loadImage then leaves the image view unchanged.
     */
    private int backgroundRes;
    private String pointsText;
    private String subTitle;

    public GiftPointFestivalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindCloseListener();
        // Must run after initViews, which assigns bgImageView.
        loadImage();
    }

    @Override
    public void show() {
        // super.show runs first so the window exists before its size and background are changed.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, height fitted to the content.
            layoutParams.width = -1;
            layoutParams.height = -2;
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            window.setAttributes(layoutParams);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The image shown when no URL is set (the holiday's picture). */
    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    public void setPointsText(String pointsText) {
        this.pointsText = pointsText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    private void loadImage() {
        // Any non-null URL goes to GlideImageLoader.loadSmart, with the two zeros passed as given,
        // and the resource is ignored; with neither set, the image view keeps what the layout
        // gives it.
        if (imageUrl != null) {
            GlideImageLoader.loadSmart(context, imageUrl, bgImageView, 0, 0);
        } else if (backgroundRes != 0) {
            bgImageView.setImageResource(backgroundRes);
        }
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_gift_points_festival_dialog, null, false);
        bgImageView = contentView.findViewById(R.id.imageViewGifBg);
        closeView = contentView.findViewById(R.id.imageViewClose);
        ((TextView) contentView.findViewById(R.id.tvGiftPoints)).setText(pointsText);
        ((TextView) contentView.findViewById(R.id.tvGiftSubTitle)).setText(subTitle);
        setContentView(contentView);
    }

    private void bindCloseListener() {
        // The close icon only dismisses; no callback reaches the caller.
        closeView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
