// Stand-in for Android-PickerView's WheelView: the wheel of the pickers, fed by a picker WheelAdapter.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * Bridges picker adapters onto the contrarywind wheel by wrapping each one in a forwarding
 * adapter, and shows IPickerViewData items by their picker text.
 */
public class WheelView extends com.contrarywind.view.WheelView {
    private WheelAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final WheelAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(new com.contrarywind.adapter.WheelAdapter<Object>() {
            public int getItemsCount() { return adapter.getItemsCount(); }
            public Object getItem(int index) { return adapter.getItem(index); }
            public int indexOf(Object o) { return adapter.indexOf(o); }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** The divider lines always span the wheel's width here. */
    public void setDividerType(DividerType dividerType) {
    }

    @Override
    protected String itemText(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : super.itemText(item);
    }

    public enum DividerType {
        FILL, WRAP
    }
}
