/*
 * Lists a lesson's students in a dialog, each row showing the student's avatar, a "<name>的班主任"
 * label and a call icon. The list given to the constructor is bound to the adapter in onCreate;
 * tapping a row's call icon dismisses the dialog and passes that row's charge-teacher mobile and
 * student id to the registered OnCallClickListener. show sizes the window after it appears: screen
 * width minus 38 dp per side, content height, transparent background.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CallTeacherDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Optional; while it is null, call taps do nothing and the dialog stays open.
     */
    public OnCallClickListener callListener;

    private Context context;
    private List<LessonDetailModel.LessonStudentInfoList> studentList;
    private RecyclerView recyclerView;
    private CallTeacherAdapter adapter;


    public CallTeacherDialog(@NonNull Context context, List<LessonDetailModel.LessonStudentInfoList> studentList) {
        super(context);
        this.context = context;
        this.studentList = studentList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_call_teacher, null);

        recyclerView = contentView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Created empty; the student list is attached with setNewData once the recycler has its
        // adapter.
        adapter = new CallTeacherAdapter(context, null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row but the first gets a 12 dp gap above it, so no space appears before
                // the first item.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(context, 12);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setNewData(studentList);
        adapter.setOnItemChildClickListener(this);


        setContentView(contentView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the call icon is registered as a child click target in convert, so this handles
        // call taps; the item is read from the dialog's own adapter by position.
        LessonDetailModel.LessonStudentInfoList lessonInfo = this.adapter.getItem(position);
        if (lessonInfo == null)
            return;
        if (null != callListener){
            // Dismisses before notifying, so the listener runs with the dialog already closing.
            dismiss();
            callListener.onCall(lessonInfo.getChargeTeacherMobile(), lessonInfo.getStudentId());
        }
    }

    @Override
    public void show() {
        super.show();
        // 弹出框宽度为屏幕宽度减去两侧边距
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // setGravity(BOTTOM) writes into the same attributes object, but gravity is then
            // overwritten with CENTER, which is what setAttributes applies.
            layoutParams.gravity = Gravity.CENTER;
            // On a 1080 px wide screen at 3x density, 38 dp is 114 px, so the width is 1080 - 228
            // = 852 px.
            layoutParams.width = (int) (ScreenUtils2.getDisplayMetrics(context).widthPixels - 2 * ScreenUtils2.dpToPxFloat(context, 38));
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(layoutParams);
        }
    }


    public void setCallListener(OnCallClickListener callListener){
        this.callListener = callListener;
    }

    public interface OnCallClickListener{
        /**
         * Receives the row's charge-teacher mobile first and its student id second.
         */
        void onCall(String teacherAjk, int studentId);
    }


    class CallTeacherAdapter extends BaseQuickAdapter<LessonDetailModel.LessonStudentInfoList, BaseViewHolder> {


        private Context context;

        public CallTeacherAdapter(Context context, @Nullable List<LessonDetailModel.LessonStudentInfoList> list) {
            super(R.layout.item_call_charge_teacher, list);
            this.context = context;

        }


        @Override
        protected void convert(BaseViewHolder helper, LessonDetailModel.LessonStudentInfoList item) {
            CircleImageView imageView = (CircleImageView) helper.getView(R.id.imageViewAvatar);
            // Only values starting with "http", which includes https, are loaded through Glide;
            // empty or other strings fall back to the default photo.
            if (!TextUtils.isEmpty(item.getStudentAvatar()) && item.getStudentAvatar().startsWith("http")) {
                GlideImageLoader.loadCropped(context, item.getStudentAvatar(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_default_photo);
            }
            // A missing name leaves just the suffix text.
            helper.setText(R.id.textViewName, ((!TextUtils.isEmpty(item.getStudentName()))?item.getStudentName():"") + "的班主任");

            helper.addOnClickListener(R.id.imageViewCall);
        }
    }


}
