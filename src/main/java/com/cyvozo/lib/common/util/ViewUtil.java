/*
 * Measures list and grid views, resizes them to their full content height, and walks view trees to
 * attach click listeners or collect children by class. measureListContentHeight creates and
 * measures every adapter item, measureListHeight adds ListView dividers on top, and the fit
 * methods pass the result to setViewHeight.
 */
package com.cyvozo.lib.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ViewUtil {
    /**
     * Private GridView field read by reflection in getGridVerticalSpacing.
     */
    private static final String VERTICAL_SPACING_FIELD = "mVerticalSpacing";
    private static final String GRID_VIEW_CLASS_NAME = "android.widget.GridView";

    /**
     * 计算ListView的实际高度（包括所有的Item和分隔线）
     *
     * @param listView ListView
     * @return ListView实际高度
     */
    public static int measureListHeight(ListView listView) {
        // 获取列表Item的高度
        int height = measureListContentHeight(listView);
        // 如果ListView为空，则返回0
        if (listView == null) {
            // measureListContentHeight has already returned 0 in this case.
            return height;
        }
        // 获取ListView Adapter，如果为空，则返回0
        ListAdapter adapter = listView.getAdapter();
        // With an adapter, dividers add (count - 1) × divider height: 3 items with a 2 px divider
        // add 4 px, and zero items add nothing.
        if (adapter == null) {
            return height;
        }
        // 列表需要显示的Item数量
        int count = adapter.getCount();
        // 分隔线的总高度（Item数量减一条分隔线）
        int dividerHeight = listView.getDividerHeight() * (count > 0 ? count - 1 : count);
        // 返回列表Item和分隔线高度的总和
        return height + dividerHeight;
    }

    /**
     * 将ListView的高度设为其实际高度（包括所有的Item和分隔线）
     *
     * @param listView ListView
     */
    public static void fitListViewHeight(ListView listView) {
        int height = measureListHeight(listView);
        setViewHeight(listView, height);
    }

    /**
     * Unlike fitListViewHeight, no divider heights are added.
     */
    public static void fitAbsListViewHeight(AbsListView listView) {
        int height = measureListContentHeight(listView);
        setViewHeight(listView, height);
    }

    /**
     * 获取GridView的垂直方向上各个元素的间隔距离
     *
     * @param gridView GridView
     * @return 垂直方向上各个元素的间隔距离
     */
    public static int getGridVerticalSpacing(GridView gridView) {
        // Stays 0 if the reflective read fails, for example when the field is absent on the
        // running platform.
        int verticalSpacing = 0;
        try {
            // The field is looked up on GridView itself, because getDeclaredField does not search
            // superclasses and a GridView subclass would not declare it.
            Class<?> clazz = Class.forName(GRID_VIEW_CLASS_NAME);
            Field field = clazz.getDeclaredField(VERTICAL_SPACING_FIELD);
            field.setAccessible(true);
            verticalSpacing = (int) field.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verticalSpacing;
    }

    /**
     * 计算AbsListView所有Item高度之和（含上下padding）
     *
     * @param listView AbsListView
     * @return AbsListView所有元素的总高度
     */
    public static int measureListContentHeight(AbsListView listView) {
        // 如果ListView为空，则返回0
        if (listView == null) {
            return 0;
        }
        // 获取ListView的Adapter，如果为空，则返回0
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // Every item is created anew with no recycled view, and ViewGroup items get their
            // LayoutParams replaced by wrap_content RelativeLayout params.
            return 0;
        }
        // ListView的内容高度
        int contentHeight = 0;
        // 遍历计算AbsListView的每一项的高度
        for (int i = 0; i < adapter.getCount(); i++) {
            // Item高度需要先将view实例化
            View view = adapter.getView(i, null, listView);
            // 处理ViewGroup
            if (view instanceof ViewGroup) {
                // 调整ViewGroup的LayoutParams
                view.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // 计算item高度
            view.measure(0, 0);
            // measure(0, 0) passes UNSPECIFIED specs on both axes, so each item reports its
            // natural height whatever the list's width. Example: items of 48 and 60 px with 8 px
            // top and bottom padding give 124.
            contentHeight += view.getMeasuredHeight();
        }
        // 加上ListView上下的padding
        return contentHeight + (listView.getPaddingTop() + listView.getPaddingBottom());
    }

    /**
     * 直接调整View高度
     *
     * @param view view
     * @param height 高度
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The new height is applied through setLayoutParams, which requests a new layout pass. A
        // view without LayoutParams gets new ones with a wrap_content width.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 给view附加点击事件, 递归循环ViewGroup控件,
     */
    public static void setClickListenerRecursive(View view, View.OnClickListener listener) {
        // Only descendants get the listener, never the view passed in; a view that is not a
        // ViewGroup is left untouched.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = viewGroup.getChildAt(i);
                // Recursion enters only LinearLayout and RelativeLayout children; other ViewGroups
                // such as FrameLayout get the listener, but their own children do not.
                if (v instanceof LinearLayout || v instanceof RelativeLayout) {
                    setClickListenerRecursive(v, listener);
                }
                // Every TextView subclass, including Button and EditText, is made unfocusable.
                if (v instanceof TextView) {
                    ((TextView) v).setFocusable(false);
                }
                v.setOnClickListener(listener);
            }
        }
    }

    /**
     * 获取子view
     *
     * @param parent               父view
     * @param strictMode           true 表示匹配该类型及其子类，false 表示只匹配完全相同的类型
     * @param listenerWidgetMatcher 要查找的子view类型
     * @return 满足匹配的子view的集合
     */
    public static <T extends View> List<T> findChildViews(ViewGroup parent, Class<T> listenerWidgetMatcher, boolean strictMode) {
        List<T> children = new ArrayList<T>();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            Class<?> childClass = child.getClass();
            // strictMode true matches the class and its subclasses, false only the exact class.
            // Example: searching for TextView with strictMode true also returns Buttons, with
            // false it does not.
            if ((strictMode && listenerWidgetMatcher.isAssignableFrom(childClass)) || (!strictMode && childClass == listenerWidgetMatcher)) {
                // 匹配成功，添加到列表中
                children.add(listenerWidgetMatcher.cast(child));
            }
            // Depth-first: a child is added before its own matching descendants, and a matching
            // ViewGroup is still searched.
            if (child instanceof ViewGroup) {
                // 递归查找
                children.addAll(findChildViews((ViewGroup) child, listenerWidgetMatcher, strictMode));
            }
        }
        return children;
    }
}
