/*
 * Shows a non-cyclic wheel picker over a list of strings and reports the picked index and text to
 * a listener. newInstance puts the start index and the list into the fragment's arguments.
 * onCreate reads the list back, and onCreateView builds the wheel, an adapter over that list and
 * the start position. selectItem and setWheelEnabled do nothing until onCreateView has set
 * wheelView.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyvozo.teacher.am.R;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectFragment extends Fragment {


    /**
     * Set only in onCreateView and null before then, which is why the public setters check it
     * first.
     */
    private WheelView wheelView;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * Filled from the arguments in onCreate; it stays null when the fragment was created without
     * arguments.
     */
    private List<String> options;

    public interface OnItemSelectedListener{
        void onItemSelected(int index,String text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            options = getArguments().getStringArrayList("optionList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_class_date, container, false);
        wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);

        WheelAdapter adapter = new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                // A missing list or an index outside it gives null rather than an exception, e.g.
                // index 3 on a three-item list, or index -1.
                if (options == null || options.size() <= index || index < 0) {
                    return null;
                }
                return options.get(index);
            }

            @Override
            public int getItemsCount() {
                return options.size();
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        };
        wheelView.setTextSize(22);
        wheelView.setGravity(Gravity.CENTER);

        // selectIndex defaults to 0 when absent, and a negative value falls back to the first
        // item, so -1 starts the wheel at index 0.
        if (getArguments() != null) {
            int selectIndex = getArguments().getInt("selectIndex",0);
            int index = 0;
            if (selectIndex >= 0) {
                index = selectIndex;
            }
            wheelView.setCurrentItem(index);
        }
        // The listener field is read on each selection, so a listener set after the view exists
        // still gets callbacks; the text comes from the same options list the adapter shows.
        wheelView.setOnItemSelectedListener(index -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index,options.get(index));
            }
        });
        wheelView.setDividerColor(Color.WHITE);
        wheelView.setAdapter(adapter);
        return view;
    }

    public void selectItem(int index) {
        if (wheelView == null) {
            return;
        }
        wheelView.setCurrentItem(index);
    }

    public void setWheelEnabled(boolean enable) {
        if (wheelView == null) {
            return;
        }
        wheelView.setEnabled(enable);
    }

    /**
     * Use this instead of the bare constructor: the Bundle it builds is what onCreate and
     * onCreateView read, under the keys optionList and selectIndex.
     */
    public static CommonSelectFragment newInstance(int selectIndex,ArrayList<String> optionList) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectIndex",selectIndex);
        bundle.putStringArrayList("optionList",optionList);
        CommonSelectFragment fragment = new CommonSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
