/*
 * Anniversary popup that shows a background image, an entry-day text and a points text in a
 * full-width, centered, see-through window. Callers store values through setBackgroundRes and
 * setDayInfo; onCreate, which runs when the dialog is first shown, builds the views and copies
 * those values into them. Values set after that first show are not applied to the views.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

public class EntryAnniversaryDialog extends BaseOrderDialog {

    private ImageView closeView;
    private RelativeLayout giftPointBg;
    private RelativeLayout entryDayLayout;
    private TextView entryDayDescView;
    private TextView pointsDescView;
    private Context context;
    /**
     * 0 until set, which leaves the background empty.
     */
    private int bgRes;
    private String entryDayDesc;
    private String pointsDesc;

    public EntryAnniversaryDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindCloseListener();
        // Must run after initViews, which assigns the views it writes to.
        updateViews();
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
            // A transparent background lets the layout's own shape and margins show through.
            window.setBackgroundDrawable(colorDrawable);
            window.setAttributes(layoutParams);
        }
    }

    public void setBackgroundRes(int res) {
        this.bgRes = res;
    }

    public void setDayInfo(String dayDesc, String pointsDesc) {
        this.entryDayDesc = dayDesc;
        this.pointsDesc = pointsDesc;
    }

    private void updateViews() {
        giftPointBg.setBackgroundResource(bgRes);
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
        // there is no entry-day text.
        entryDayLayout.setVisibility(TextUtils.isEmpty(entryDayDesc) ? View.INVISIBLE : View.VISIBLE);
        entryDayDescView.setText(entryDayDesc);
        pointsDescView.setText(pointsDesc);
    }

    private void bindCloseListener() {
        closeView.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initViews() {
        // The layout is inflated here rather than in the constructor, so views exist only after
        // the first show.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_entry_anniversary_dialog, null, false);
        giftPointBg = contentView.findViewById(R.id.relativeLayoutGiftPointBg);
        entryDayLayout = contentView.findViewById(R.id.relativeLayoutEntryDay);
        entryDayDescView = contentView.findViewById(R.id.textViewEntryDayDesc);
        pointsDescView = contentView.findViewById(R.id.textViewEntryDayPointsDesc);
        closeView = contentView.findViewById(R.id.imageViewClose);
        setContentView(contentView);
    }
}
