/*
 * Shows a bottom-anchored sheet of management actions for one first-level reply, asks the user to
 * confirm, and reports the confirmed action with the reply's id through CommentActionListener.
 * newInstance puts the reply in the arguments under "info", and onCreate reads it back together
 * with the user's role. onCreateView then builds the horizontal action list from both. A tap maps
 * the label to one of five actions, dismisses the sheet and shows a CustomDialog whose positive
 * button calls the listener. The listener is held only in a field, not in the arguments, so it
 * must be set on each instance.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TopicManageDialogAdapter;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CommentManageDialog extends DialogFragment implements   BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * These labels are both what the list shows and the keys onItemClick matches the tapped text
     * against.
     */
    public static final String  ACTION_PIN = "置顶";
    public static final String  ACTION_HIDE = "隐藏";
    public static final String  ACTION_DELETE = "删除" ;
    public static final String  ACTION_UNPIN = "取消置顶" ;
    public static final String  ACTION_UNHIDE = "取消隐藏";

    private FirstLevelReplyListBean reply;
    private RecyclerView recyclerView ;
    private TopicManageDialogAdapter adapter ;
    /**
     * While this is null, tapping an item does nothing, not even dismiss the sheet.
     */
    public CommentActionListener listener ;
    private TextView closeView ;
    /**
     * Holds the latest confirmation dialog; the positive-button lambdas read this field to dismiss
     * it.
     */
    private CustomDialog confirmDialog ;
    private List<String > menuItems ;
    /**
     * Read from UserSession in onCreate; only the value 1 adds the pin and hide toggles.
     */
    private int userRole ;

    public static CommentManageDialog newInstance(FirstLevelReplyListBean bean){
        Bundle bundle = new Bundle() ;
        // The reply must be Serializable, because it travels in the arguments bundle that onCreate
        // reads.
        bundle.putSerializable("info" , bean );

        CommentManageDialog dg = new CommentManageDialog() ;
        dg.setArguments(bundle);

        return dg ;
    }


    /**
     * 构建menuList
     */
    private List<String> buildMenuItems() {
        // For role 1 each toggle offers the opposite of the reply's current flag: top 0 and hidden
        // 1 give ACTION_PIN, ACTION_UNHIDE, ACTION_DELETE. Any other role gets only ACTION_DELETE,
        // and reply is read only for role 1.
        menuItems = new ArrayList<>() ;
        if(userRole == 1) { // 显示置顶和隐藏功能
            menuItems.add(reply.getTop() ==0 ? ACTION_PIN : ACTION_UNPIN);
            menuItems.add(reply.getHidden() ==0 ? ACTION_HIDE : ACTION_UNHIDE);
        }
        menuItems.add(ACTION_DELETE);
        return menuItems;
    }

    @Override
    public void onClick(View v) {
        // Only the close label is registered with this listener, in onCreateView.
        if (v.getId() == R.id.tv_close){
            Dialog dg = getDialog() ;
            if(dg!=null){
                dg.dismiss() ;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The role is read once here, so the menu reflects the role at the time the fragment is
        // created.
        userRole = UserSession.getInstance().getQuestionType() ;

        Bundle bd = getArguments() ;
        if(bd!=null){
            // reply stays null without arguments, and onItemClick then ignores taps.
            reply = (FirstLevelReplyListBean) bd.getSerializable("info") ;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must come before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_topic_manage, container, false);

        closeView = v.findViewById(R.id.tv_close);
        recyclerView = v.findViewById(R.id.list_container);

        LinearLayout llContainer = v.findViewById(R.id.llContainer) ;
        // Hidden so that only the action list and the close label show.
        llContainer.setVisibility(View.GONE) ;

        if(getContext()!=null) {
            // Each action item gets 12 dp on its left and 20 dp above and below, converted to
            // pixels for the current screen.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(getContext(), 12.0f);
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(getContext(), 20.0f);
                    outRect.bottom = (int) ScreenUtils2.dpToPxFloat(getContext(), 20.0f);
                }
            });
        }
        // The adapter starts empty; setNewData fills it from buildMenuItems once the list is wired
        // up.
        adapter = new TopicManageDialogAdapter(null) ;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(buildMenuItems());
        adapter.setOnItemClickListener(this);

        closeView.setOnClickListener(this);
        return v ;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> data = adapter.getData();
        // Bounds are checked on the adapter passed in, while the label comes from the field; both
        // are the same adapter, because this listener is registered only on it.
        if(position>=0 &&  position<data.size()){
            String name = this.adapter.getItem(position);
            if(getContext()!=null && getDialog() !=null){
                if(!TextUtils.isEmpty(name))
                    if(listener!=null&& reply!=null) {
                        // The sheet closes before the confirmation appears, and the lambdas below
                        // still use listener and reply afterwards.
                        getDialog().dismiss();
                        int index = -1;
                        // The first switch turns the label into an index from 0 to 4, and the
                        // second builds the matching dialog; any other label leaves the index at
                        // -1 and builds nothing.
                        switch (name){
                            case ACTION_PIN:
                                index = 0 ;
                                break;
                            case ACTION_UNPIN:
                                index = 1 ;
                                break;
                            case ACTION_HIDE:
                                index = 2 ;
                                break;
                            case ACTION_UNHIDE:
                                index = 3 ;
                                break;
                            case ACTION_DELETE:
                                index = 4 ;
                                break;
                        }
                        switch (index) {
                            case 0: // 置顶
                                confirmDialog = new CustomDialog(getContext());
                                confirmDialog.setTitleText("置顶评论");
                                confirmDialog.setContentText("是否置顶该评论?");
                                confirmDialog.setPositiveListener(v -> {
                                    if(confirmDialog!=null){
                                        confirmDialog.dismiss();
                                    }
                                    // Type 1 pins and type 0 unpins; hide and unhide pass 1 and 0
                                    // to setHidden2 the same way.
                                    listener.setReplyTop( 1, reply.getId());
                                });

                                break;
                            case 1: // 取消置顶
                                confirmDialog = new CustomDialog(getContext());
                                confirmDialog.setTitleText("取消置顶评论");
                                confirmDialog.setContentText("确定取消置顶该条评论吗?");
                                confirmDialog.setPositiveListener(v -> {
                                    if(confirmDialog!=null){
                                        confirmDialog.dismiss();
                                    }
                                    listener.setReplyTop( 0, reply.getId());
                                });
                                break;
                            case 2: // 隐藏
                                confirmDialog = new CustomDialog(getContext());
                                confirmDialog.setTitleText("隐藏评论");
                                confirmDialog.setContentText("隐藏后该条评论不会出现在对应的帖子中，是否继续?");
                                confirmDialog.setPositiveListener(v -> {
                                    if(confirmDialog!=null){
                                        confirmDialog.dismiss();
                                    }
                                    listener.setHidden2( 1, reply.getId());
                                });
                                break;
                            case 3: // 取消隐藏
                                confirmDialog = new CustomDialog(getContext());
                                confirmDialog.setTitleText("取消隐藏评论");
                                confirmDialog.setContentText("确定取消隐藏该条评论吗?");
                                confirmDialog.setPositiveListener(v -> {
                                    if(confirmDialog!=null){
                                        confirmDialog.dismiss();
                                    }
                                    listener.setHidden2( 0, reply.getId());
                                });
                                break;
                            case 4:// 删除
                                confirmDialog = new CustomDialog(getContext());
                                confirmDialog.setTitleText("删除");
                                confirmDialog.setContentText("是否删除该评论?");
                                confirmDialog.setPositiveListener(v -> {
                                    if(confirmDialog!=null){
                                        confirmDialog.dismiss();
                                    }
                                    listener.deleteComment(reply.getId());
                                });

                                break;
                            default:break;

                        }

                        // The dialog is shown only after its title, text and positive action are
                        // set.
                        if(confirmDialog!=null){
                            confirmDialog.show();
                        }

                    }
            }



        }

    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dg = getDialog() ;
        // The window exists by onStart, so its settings are applied here: it is anchored at the
        // bottom, spans the full width and wraps its height.
        Window w = dg.getWindow() ;
        if(w!=null) {
            if(getActivity()!=null && getActivity().getWindowManager()!=null) {
                WindowManager.LayoutParams groupLayoutParams = w.getAttributes();
                groupLayoutParams.gravity = Gravity.BOTTOM;
                groupLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                groupLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                w.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // This replaces the transparent drawable set on the line before, so the resource
                // is the background that shows.
                w.setBackgroundDrawableResource(R.drawable.select_date_time_bg);
                w.setAttributes(groupLayoutParams);
            }
        }
    }

    public void setListener(CommentActionListener l){
        this.listener = l ;
    }
    /**
     * Implemented by the host to carry out confirmed actions; each call gets the reply's id from
     * getId.
     */
    public interface CommentActionListener {
        /**
         * 设置置顶状态,比如置顶和取消置顶
         */
        void setReplyTop(int type , int replyId) ;

        /**
         * 设置是否隐藏状态。比如隐藏和取消隐藏等
         */
        void setHidden2(int type, int replyId) ;

        /**
         * 删除评论
         */
        void deleteComment(int replyId) ;
    }
}
