/*
 * Bottom dialog with a wheel of silent-time options loaded from the network. onCreate starts the
 * request; a successful, non-empty result fills the wheel labels and only then builds the content
 * view and its listeners. Confirm dismisses the dialog and passes the key of the chosen option to
 * the registered listener. onStop disposes a pending request, and onStart requests again if that
 * happened before any data arrived; a failed request dismisses the dialog.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.model.SilentTimeModel;

import com.contrarywind.adapter.WheelAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SelectSilentTimeDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView confirmButton;
    private WheelView wheelView;

    /**
     * Wheel labels kept parallel to silentTimes: wheel index i stands for silentTimes.get(i).
     */
    private List<String> items = new ArrayList<>();
    private List<SilentTimeModel> silentTimes;
    /**
     * Null until data loads. The content view and the confirm button only exist after a successful
     * load, which also sets this field, so confirm never reads it while it is null.
     */
    private Integer selectedKey;
    private WheelAdapter adapter;
    private Context context;
    private Disposable silentTimeDisposable;
    public OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int key);
    }

    public SelectSilentTimeDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        this.context = context;
    }

    private void loadSilentTimes() {
        fetchSilentTimes();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Maps the wheel index back to the model at the same position to get its key.
        wheelView.setOnItemSelectedListener(index -> {
            selectedKey = silentTimes.get(index).getKey();
        });

    }

    /**
     * Called only from onSilentTimesLoaded, after items has been filled.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_silent_time, null);

        closeButton = view.findViewById(R.id.imageViewClose);
        confirmButton = view.findViewById(R.id.textViewConfirm);
        wheelView = view.findViewById(R.id.wheelView);

        // A colour value of 0 is fully transparent, which hides the divider lines.
        wheelView.setDividerColor(0);
        wheelView.setTextSize(22);
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.title_text_color));
        wheelView.setTextColorOut(context.getResources().getColor(R.color.color_BBBBBB));
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);

        // Reads items directly, so the count and labels follow the list's current contents.
        adapter = new WheelAdapter() {

            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object o) {
                // Returns 0 for any object.
                return 0;
            }
        };
        wheelView.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewClose:
                dismiss();
                break;
            case R.id.textViewConfirm:
                dismiss();
                if (listener != null) {
                    // Unboxes selectedKey to the int the callback expects.
                    listener.onTimeSelected(selectedKey);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSilentTimes();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests again only when no data has arrived yet and the earlier request was disposed,
        // as onStop does. On a first show, the request from onCreate is still live, so nothing is
        // repeated.
        if (silentTimes == null && silentTimeDisposable != null && silentTimeDisposable.isDisposed()) {
            loadSilentTimes();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a pending response from building views or dismissing the dialog after it is
        // hidden.
        if (silentTimeDisposable != null) {
            silentTimeDisposable.dispose();
        }
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = width;
            layoutParams.height = height;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.top_coner_bg);
            window.setAttributes(layoutParams);
        }
    }

    private void onSilentTimesLoaded(List<SilentTimeModel> models) {
        // An empty list, or a null first entry, returns before anything is built, so the dialog
        // stays without content.
        if (models == null || models.size() == 0) {
            return;
        }
        if (models.get(0) == null) {
            return;
        }

        silentTimes = models;
        // Defaults to the first option, matching the wheel's starting item 0.
        selectedKey = models.get(0).getKey();
        for (int i = 0; i < models.size(); i++) {
            items.add(models.get(i).getValue());
        }

        // The views must exist before bindListeners attaches to them.
        initViews();
        bindListeners();
    }

    private void fetchSilentTimes() {
        NetApiWrapper.getSilentTime()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<List<SilentTimeModel>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetWorkError) throws Exception {
                        // A failed request closes the dialog instead of leaving it empty.
                        dismiss();
                    }

                    @Override
                    protected void onSuccess(List<SilentTimeModel> models) throws Exception {
                        onSilentTimesLoaded(models);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onStop can cancel the request and onStart can tell that it was
                        // cancelled.
                        silentTimeDisposable = disposable;
                    }
                });

    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
