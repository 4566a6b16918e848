// Stand-in for Android-PickerView's NumericWheelAdapter: the whole numbers from min to max.
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        // Values outside min..max give -1 in this stub; the library only subtracts min.
        return o == null || o < min || o > max ? -1 : o - min;
    }
}
