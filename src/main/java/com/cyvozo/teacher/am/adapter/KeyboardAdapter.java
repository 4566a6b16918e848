/*
 * Builds key cells for a keypad grid, one cell per label. Each cell fills its column width and is
 * 60 dp tall. Positions 9 and 11 get a fixed background color, and position 11 shows a delete icon
 * in place of its text.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class KeyboardAdapter extends BaseAdapter {

    Context context;
    String[] labels;
    public KeyboardAdapter(Context context,String[] labels){
        this.context = context;
        this.labels = labels;
    }
    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position, so click handlers must map a
        // position to labels themselves.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        // A fresh view is inflated on every call; the passed-in view is not reused.
        View keyView = View.inflate(context, R.layout.layout_key_board_item_view,null);

        TextView mTextView = keyView.findViewById(R.id.tvItemView);
        ImageView mImageView = keyView.findViewById(R.id.ivDel);
        RelativeLayout mRelativeLayout = keyView.findViewById(R.id.Content);
        // The bounds check leaves the text empty when there are fewer labels than the requested
        // position.
        if(labels != null && labels.length > i){
            mTextView.setText(labels[i]);
        }

        // A width of -1 is MATCH_PARENT.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1 , (int)ScreenUtils2.dpToPxFloat(context, 60f));

        keyView.setLayoutParams(params);
        if(i==9||i == 11){
            mTextView.setBackgroundColor(Color.parseColor("#D5D8DB"));
        }

        if(i==11){
            mTextView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            mRelativeLayout.setBackgroundResource(R.drawable.password_keyboard_del_item_selector);
        }
        return keyView;
    }
}
