// Stand-in for Android-PickerView's OptionsPickerView: one wheel of options (id options1 in the caller's layout);
// returnData() hands the picked index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView options1;

    OptionsPickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, 0x66000000, null, b.isDialog);
        listener = b.listener;
        options1 = wheel("options1");
        if (options1 != null) options1.setCyclic(false);
    }

    public void setPicker(final List<?> items) {
        if (options1 == null) return;
        options1.setAdapter(new WheelAdapter<Object>() {
            public int getItemsCount() { return items.size(); }
            public Object getItem(int index) { return items.get(index); }
            public int indexOf(Object o) { return items.indexOf(o); }
        });
        options1.setCurrentItem(0);
    }

    /** Hands the picked option to the listener. */
    public void returnData() {
        // This stub has only the first wheel, so options2 and options3 always arrive as 0, unlike
        // Android-PickerView, whose options picker can link up to three wheels and report each
        // index.
        if (listener != null) listener.onOptionsSelect(options1 == null ? 0 : options1.getCurrentItem(), 0, 0, contentView);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            customListener = listener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
