/*
 * Dialog with a title, a non-scrolling list of options and a confirm button, holding one selection
 * at a time. Tapping an item marks it selected and clears every other item. The confirm button
 * dismisses the dialog and passes the first selected item, or null when none is selected, to the
 * registered callback. Just before each show, the width is set to the screen width minus a margin
 * on each side.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SingleDialogAdapter;
import com.cyvozo.teacher.am.model.SingleDialogModel;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends Dialog {

    private TextView titleView;
    private RecyclerView recyclerView;
    private SingleDialogAdapter adapter;
    private Button positiveButton;
    private List<SingleDialogModel> mData = new ArrayList<>();

    /**
     * Margin in dp kept on each side of the dialog.
     */
    public static final int MARGIN_DP = 30;
    private Context mContext;

    public SingleSelectDialog(@NonNull Context context, List<SingleDialogModel> dataList) {

        // dataList is stored before initViews so that the adapter is built on it.
        super(context, R.style.customDialog);
        this.mData = dataList;
        mContext = context;
        initViews(context);
        bindClickListener();
    }

    public void setTitleText(String content) {

        titleView.setText(content);
    }

    @Override
    public void setTitle(int titleRes) {
        // Resolves the resource through the stored context and shows it in the custom title view,
        // not the window title.
        setTitleText(mContext.getString(titleRes));
    }

    @Override
    public void show() {
        // The width is applied before super.show() on every show.
        applyDialogWidth(this);
        super.show();
    }

    private void initViews(Context context) {
        View view = getLayoutInflater().inflate(R.layout.layout_custom_single_dialog, null);
        setContentView(view);
        titleView = view.findViewById(R.id.textViewDialogTitle);
        recyclerView = view.findViewById(R.id.content);
        positiveButton = view.findViewById(R.id.buttonPositive);
        adapter = new SingleDialogAdapter(R.layout.item_single_dialog_list, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定列表item点击事件
     */
    private void bindClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping a selected item leaves it selected, so a tap never clears the
                // selection. Every other item is then cleared, leaving exactly the tapped one
                // selected.
                SingleDialogModel dialogModel = SingleSelectDialog.this.adapter.getItem(position);
                if (!dialogModel.isSelected()) {
                    dialogModel.setSelected(true);
                }
                for (int i = 0; i < SingleSelectDialog.this.adapter.getData().size(); i++) {
                    if (i == position) {
                        continue;
                    }
                    SingleDialogModel item = SingleSelectDialog.this.adapter.getItem(i);
                    item.setSelected(false);
                }
                SingleSelectDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public interface SelectionCallback {
        void onSelected(SingleDialogModel selectedItem);
    }

    /**
     * 设置确定按钮文本
     */
    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    /**
     * 设置确定按钮文本
     */
    public void setPositiveTextRes(int textRes) {

        setPositiveText(mContext.getString(textRes));
    }

    /**
     * Replaces the list; any selection flags on the new items are kept as given.
     */
    public void setItems(List<SingleDialogModel> list) {
        adapter.setNewData(list);
    }

    public void setOnConfirmListener(SelectionCallback callback) {
        // Each call replaces the button's click listener. The dialog is dismissed before the
        // callback runs, and with a null callback the button only dismisses.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

                // Picks the first item flagged selected; after taps this is the only one, but
                // preset data could hold several.
                SingleDialogModel selectedItem = null;
                if (callback != null) {

                    for (SingleDialogModel item : adapter.getData()) {
                        if (item.isSelected()) {
                            selectedItem = item;
                            break;
                        }
                    }
                    callback.onSelected(selectedItem);
                }
            }
        });
    }

    private void applyDialogWidth(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        setWindowWidth(window);
    }

    private void setWindowWidth(Window window) {
        if (window == null) {
            return;
        }

        // Example: on a 1080px-wide screen at density 3, 30dp per side is 90px, giving 1080 - 180
        // = 900px.
        int width = (int) (ScreenUtils.getScreenWidth() -
                ScreenUtils2.dpToPxFloat(window.getContext(), MARGIN_DP * 2));
        // The value is written into the window's attribute object directly, ahead of super.show().
        window.getAttributes().width = width;
    }
}
