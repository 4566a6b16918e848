/*
 * Shows a vertical list of playback speed options as plain text rows, painting the selected one
 * red and the rest white. Tapping a row moves the selected flag onto every option with the tapped
 * speed, redraws the list and then reports the tapped option to the click listener. The flags live
 * on the SpeedOption objects themselves, so whoever owns the list sees the new selection without
 * asking the adapter.
 */
package com.cyvozo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SpeedAdapter extends RecyclerView.Adapter {

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(SpeedOption o, int position);
    }

    private Context context;
    private List<SpeedOption> items;
    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, not copied, so later changes to its options' selected flags
     * show up on the next redraw.
     */
    public SpeedAdapter(Context context, List<SpeedOption> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public List<SpeedOption> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        TextView tv = (TextView) holder.itemView;
        final SpeedOption o = items.get(position);
        tv.setText(o.getLabel());
        tv.setTextColor(Color.parseColor(o.selected ? "#EF4C4F" : "#FFFFFF"));
        // The click first clears every selected option and then selects those whose speed equals
        // the tapped one, so exactly the matching rows end up red. The whole list is redrawn
        // because up to two rows change. The reported position is the one captured when this row
        // was bound.
        tv.setOnClickListener(v -> {
            for (SpeedOption speed : items) {
                if (speed.selected) {
                    speed.selected = false;
                }
                if (speed.speed == o.speed) {
                    speed.selected = true;
                }
            }
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(o, position);
            }
        });
        // 调整字体大小
        int textSize, margin;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            textSize = 18;
            margin = 16;
        } else {
            textSize = 14;
            margin = 10;
        }
        // Converts dp to pixels, rounded to nearest: at density 2.75 a landscape margin of 16
        // gives 44 + 0.5 = 44.5, which truncates to 44 px.
        margin = (int) (context.getResources().getDisplayMetrics().density * margin + 0.5f);
        if (tv.getTextSize() != textSize) {
            tv.setTextSize(textSize);
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) tv.getLayoutParams();
        // Layout params are rewritten only when the margin really changed, since setLayoutParams
        // asks for a new layout pass.
        if (margin != lp.topMargin) {
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            tv.setLayoutParams(lp);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows start with the portrait values (14 sp text, 10 dp margins), and onBindViewHolder
        // switches them when the screen is in landscape.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(14);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        tv.setLayoutParams(lp);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView,
        // which serves as the row's only view.
        return new RecyclerView.ViewHolder(tv) {
        };
    }
}
