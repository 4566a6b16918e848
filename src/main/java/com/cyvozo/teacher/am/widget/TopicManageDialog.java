/*
 * Shows a bottom sheet of topic actions as two horizontal lists of text labels. The top list holds
 * moderation actions, built from the session's question type and the topic's flags. The bottom
 * list holds viewer actions, offered only for topics that are not the user's own. Tapping a label
 * closes the sheet and either opens a confirmation or report dialog, whose positive callback
 * forwards the topic or author id and a fixed status code to the registered TopicActionListener,
 * or calls the listener directly. Arguments come from newInstance, which packs the keys that
 * onCreate unpacks; onCreateView builds both lists from them and then wires the clicks, and
 * onStart pins the window to the screen bottom.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TopicManageDialogAdapter;
import com.cyvozo.teacher.am.model.SingleDialogModel;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.common.util.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicManageDialog extends DialogFragment implements View.OnClickListener {
    private TextView cancelButton;
    private RecyclerView recyclerTop;
    private RecyclerView recyclerBottom;
    private TopicManageDialogAdapter topAdapter;
    private TopicManageDialogAdapter bottomAdapter;
    private Context context;

    /**
     * Hold the last follow-up dialog created by a click; their positive callbacks read these
     * fields to dismiss them.
     */
    private CustomDialog confirmDialog;
    private SingleSelectDialog reportDialog;

    private TopicListInfo topicInfo;
    /**
     * Report reasons listed by the report dialog.
     */
    private List<SingleDialogModel> reportModels;
    private boolean fromCircle;
    /**
     * When seeTa is true the viewer list offers SHOW_AUTHOR, otherwise HIDE_AUTHOR.
     */
    private boolean seeTa;

    /**
     * These labels are both the text shown in the lists and the keys the click switches compare
     * against, so changing a label's text changes which case it reaches, and each must stay
     * distinct from the others.
     */
    public static final String CANCEL_HIDE = "取消隐藏";
    public static final String CANCEL_MUTE = "取消禁言";
    public static final String OPEN_COMMENT = "打开评论";
    public static final String CLOSE_COMMENT = "关闭评论";
    public static final String ESSENCE = "加精华贴";
    public static final String ANNOUNCEMENT = "设为公告";
    public static final String TOP = "置顶";
    public static final String HIDE = "隐藏";
    public static final String MUTE = "禁言";
    public static final String DELETE = "删除";
    public static final String HIDE_TOPIC = "隐藏此动态";
    public static final String HIDE_AUTHOR = "不看Ta动态";
    public static final String SHOW_AUTHOR = "打开Ta动态";
    public static final String REPORT = "举报";
    public static final String CANCEL_ESSENCE = "取消精华帖";
    public static final String CANCEL_ANNOUNCEMENT = "取消公告";
    public static final String CANCEL_TOP = "取消置顶";
    /**
     * Receives every action; each handler returns early when it is null, so without a listener a
     * tap only closes the sheet.
     */
    public TopicActionListener listener;

    /**
     * Registers handlers on both adapters and the cancel button, so topAdapter, bottomAdapter and
     * cancelButton must already be assigned; onCreateView calls it last for that reason.
     */
    private void initListener() {
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the current data, such as a click delivered after the list
            // changed.
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            String itemTxt = topAdapter.getItem(position);
            if (itemTxt == null) return;
            // A tap is ignored unless there is a context for the follow-up dialogs, a shown dialog
            // to dismiss, a non-empty label and a topicInfo.
            if (getContext() != null
                    && getDialog() != null
                    && !TextUtils.isEmpty(itemTxt)
                    && topicInfo != null) {
                // The sheet closes before any follow-up dialog is built; that dialog takes the
                // context just checked, not one from this fragment's window.
                getDialog().dismiss();
                switch (itemTxt) {
                    // Each confirmation case builds a fresh CustomDialog with its title and
                    // message, plus a positive callback that dismisses it and then calls the
                    // listener; the dialog is shown after the switch.
                    case DELETE:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("删除这个话题");
                        confirmDialog.setContentText("确定要删除吗?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.deleteTopic(topicInfo.getTopicId());
                        });
                        break;
                    case HIDE:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("隐藏");
                        confirmDialog.setContentText("隐藏后该条动态不会出现在所有用户(管理员除外)的星河圈动态中,是否继续?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            // The listener receives a numeric status instead of a boolean: 6 here
                            // for HIDE and 5 for CANCEL_HIDE, and the other toggles below use
                            // their own pairs of codes.
                            listener.setHidden(6, topicInfo.getTopicId());
                        });
                        break;
                    case CANCEL_HIDE:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("取消隐藏");
                        confirmDialog.setContentText("确定取消隐藏该条话题吗？");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.setHidden(5, topicInfo.getTopicId());
                        });
                        break;
                    case MUTE:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("禁言");
                        confirmDialog.setContentText("禁言后该用户不能继续使用发帖/私信/评论功能,是否继续？");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }

                            // Muting takes a second step: after confirming, a duration picker
                            // opens on the context cached in onCreate, and only its selection
                            // calls silenceUser with status 1 and the picked time.
                            SelectSilentTimeDialog silentTimeDialog = new SelectSilentTimeDialog(context);
                            silentTimeDialog.setOnTimeSelectedListener(time -> {
                                if (listener == null) return;
                                listener.silenceUser(1, topicInfo.getAuthorId(), Integer.valueOf(time));
                            });
                            silentTimeDialog.show();
                        });
                        break;
                    case CANCEL_MUTE:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("取消该用户禁言");
                        confirmDialog.setContentText("确定要解禁言该老师吗?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            // Unmuting passes status 0 with a null time, which is why silenceUser
                            // takes a boxed Integer.
                            listener.silenceUser(0, topicInfo.getAuthorId(), null);
                        });
                        break;
                    case TOP:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("置顶");
                        confirmDialog.setContentText("置顶后该条动态会出现在【推荐】列表中,是否继续？");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.setTop(8, topicInfo.getTopicId());
                        });
                        break;
                    case CANCEL_TOP:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("取消置顶");
                        confirmDialog.setContentText("确认取消置顶该帖吗?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.setTop(7, topicInfo.getTopicId());
                        });
                        break;
                    case ANNOUNCEMENT:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("设为公告");
                        confirmDialog.setContentText("设置为公告后, 该帖将出现在【公告】列表, 确认设置吗?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.setAnnouncement(2, topicInfo.getTopicId());
                        });
                        break;
                    case CANCEL_ANNOUNCEMENT:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("取消公告");
                        confirmDialog.setContentText("确认取消该帖为公告吗?");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.setAnnouncement(1, topicInfo.getTopicId());
                        });
                        break;
                    // The essence toggles here and the comment toggles below call the listener at
                    // once, with no confirmation step.
                    case ESSENCE:
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        if (listener == null) return;
                        listener.setEssence(4, topicInfo.getTopicId());
                        break;
                    case CANCEL_ESSENCE:
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        if (listener == null) return;
                        listener.setEssence(3, topicInfo.getTopicId());
                        break;
                    case CLOSE_COMMENT:
                        if (listener == null) return;
                        listener.setCommentState(11, topicInfo.getTopicId());
                        break;
                    case OPEN_COMMENT:
                        if (listener == null) return;
                        listener.setCommentState(12, topicInfo.getTopicId());
                        break;
                }
                // Shows the dialog set up by the chosen case; a case that returns early because
                // the listener is null skips this too.
                if (confirmDialog != null)
                    confirmDialog.show();
            }
        });
        // Same guards as the top list; this list handles the viewer actions.
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            String itemTxt = bottomAdapter.getItem(position);
            if (itemTxt == null) return;
            if (getContext() != null
                    && getDialog() != null
                    && !TextUtils.isEmpty(itemTxt)
                    && topicInfo != null) {
                getDialog().dismiss();
                switch (itemTxt) {
                    case HIDE_TOPIC:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("隐藏此条动态");
                        confirmDialog.setContentText("此条动态将不会出现在你的星河圈动态里");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.hideTopic(topicInfo.getTopicId());
                        });
                        break;
                    case HIDE_AUTHOR:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("不看他的动态");
                        confirmDialog.setContentText("他的动态将不会出现在你的星河圈动态里");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.hideAuthorTopics(topicInfo.getAuthorId());
                        });
                        break;
                    case SHOW_AUTHOR:
                        confirmDialog = new CustomDialog(getContext());
                        confirmDialog.setTitleText("打开他的动态");
                        confirmDialog.setContentText("他的动态将重新出现在你的星河圈动态里");
                        confirmDialog.setPositiveListener(v -> {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.showAuthorTopics(topicInfo.getAuthorId());
                        });
                        break;
                    // Reporting opens a single-choice list of reportModels instead of a
                    // confirmation; the chosen model's id goes to reportTopic as reportId,
                    // together with the topic and author ids.
                    case REPORT:
                        reportDialog = new SingleSelectDialog(getContext(), reportModels);
                        reportDialog.setTitleText("举报内容");
                        reportDialog.setOnConfirmListener(model -> {
                            if (reportDialog != null) {
                                reportDialog.dismiss();
                            }
                            if (listener == null) return;
                            listener.reportTopic(model.getId(), topicInfo.getTopicId(), topicInfo.getAuthorId());
                        });
                        break;
                }
                if (confirmDialog != null)
                    confirmDialog.show();
                // Both fields are checked because the report case fills reportDialog while the
                // other cases fill confirmDialog.
                if (reportDialog != null)
                    reportDialog.show();
            }
        });
        cancelButton.setOnClickListener(this);
    }

    /**
     * Question type 1 in the session gets seven labels, each toggle chosen by one topic flag; for
     * example, getHttpTop() of 0 offers ANNOUNCEMENT and any other value offers
     * CANCEL_ANNOUNCEMENT. Any other question type gets only DELETE, and only when getIsOneSelf()
     * is 1; otherwise the row is empty.
     */
    private List<String> buildOwnerActions() {
        List<String> ownerActions = new ArrayList<>();
        if (UserSession.getInstance().getQuestionType() == 1) {
            ownerActions.add(topicInfo.getHttpTop() == 0 ? ANNOUNCEMENT : CANCEL_ANNOUNCEMENT);
            ownerActions.add(topicInfo.getIsIndexTop() == 0 ? TOP : CANCEL_TOP);
            ownerActions.add(topicInfo.getRecommend() == 0 ? ESSENCE : CANCEL_ESSENCE);
            // getIsShow is compared as a string: only "0" offers CANCEL_HIDE, and a null or any
            // other value offers HIDE.
            ownerActions.add(!"0".equals(topicInfo.getIsShow()) ? HIDE : CANCEL_HIDE);
            ownerActions.add(topicInfo.getIsSilent() == 0 ? MUTE : CANCEL_MUTE);
            ownerActions.add(DELETE);
            // getReplyClosed() of 0 offers CLOSE_COMMENT; any other value offers OPEN_COMMENT.
            ownerActions.add(topicInfo.getReplyClosed() == 0 ? CLOSE_COMMENT : OPEN_COMMENT);
        } else {
            if (topicInfo.getIsOneSelf() == 1) {
                ownerActions.add(DELETE);
            }
        }
        return ownerActions;
    }

    /**
     * Whatever the question type, this offers HIDE_TOPIC, one of HIDE_AUTHOR or SHOW_AUTHOR
     * depending on seeTa, and REPORT, but only when the topic is not the user's own; for the
     * user's own topic the row is empty.
     */
    private List<String> buildViewerActions() {
        List<String> viewerActions = new ArrayList<>();
        if (UserSession.getInstance().getQuestionType() == 1) {
            if (topicInfo.getIsOneSelf() != 1) {
                viewerActions.add(HIDE_TOPIC);
                viewerActions.add(!seeTa ? HIDE_AUTHOR : SHOW_AUTHOR);
                viewerActions.add(REPORT);
            }
        } else {
            if (topicInfo.getIsOneSelf() != 1) {
                viewerActions.add(HIDE_TOPIC);
                viewerActions.add(!seeTa ? HIDE_AUTHOR : SHOW_AUTHOR);
                viewerActions.add(REPORT);
            }
        }
        return viewerActions;
    }

    public TopicListInfo getTopicInfo() {
        return topicInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener; the null check covers a click
        // that arrives after the dialog is gone.
        if (v.getId() == R.id.cancelButton && getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance: with none, topicInfo stays null and building the
        // action lists in onCreateView throws.
        if (getArguments() != null) {
            topicInfo = (TopicListInfo) getArguments().getSerializable("info");
            reportModels = (List<SingleDialogModel>) getArguments().getSerializable("reportModels");
            fromCircle = getArguments().getBoolean("fromCircle");
            seeTa = getArguments().getBoolean("seeTa");
        }
        // Cached so that the item decorations and the mute duration picker can use it without
        // calling getContext() again.
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before the dialog's content is set, and DialogFragment
        // sets that content after onCreateView returns.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_topic_manage, container, false);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        recyclerTop = rootView.findViewById(R.id.recyclerView);
        recyclerBottom = rootView.findViewById(R.id.recyclerView1);
        // Each top item gets 12dp on the left and 20dp above and below, and the last item also
        // gets 12dp on the right so the row ends with the margin it starts with; the bottom list
        // gets no right margin. The decoration reads topAdapter, assigned further down, but it
        // only runs at layout time.
        recyclerTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = (int) ScreenUtils2.dpToPxFloat(context, 12);
                outRect.top = (int) ScreenUtils2.dpToPxFloat(context, 20);
                if (parent.getChildLayoutPosition(view) == topAdapter.getItemCount() - 1) {
                    outRect.right = (int) ScreenUtils2.dpToPxFloat(context, 12);
                }
                outRect.bottom = (int) ScreenUtils2.dpToPxFloat(context, 20);
            }
        });
        recyclerBottom.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = (int) ScreenUtils2.dpToPxFloat(context, 12);
                outRect.top = (int) ScreenUtils2.dpToPxFloat(context, 20);
                outRect.bottom = (int) ScreenUtils2.dpToPxFloat(context, 20);
            }
        });
        // Adapters start empty and receive their label lists through setNewData after being
        // attached to their RecyclerViews.
        topAdapter = new TopicManageDialogAdapter(null);
        bottomAdapter = new TopicManageDialogAdapter(null);

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getContext());
        topLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTop.setLayoutManager(topLayoutManager);
        recyclerTop.setAdapter(topAdapter);
        topAdapter.setNewData(buildOwnerActions());

        LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(getContext());
        bottomLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerBottom.setLayoutManager(bottomLayoutManager);
        recyclerBottom.setAdapter(bottomAdapter);
        bottomAdapter.setNewData(buildViewerActions());
        initListener();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the window is anchored to the bottom at full width and content height, on
        // the background drawable set here.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null && getActivity() != null && getActivity().getWindowManager() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.select_date_time_bg);
            window.setAttributes(params);
        }
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // Exceptions from showing, such as the IllegalStateException FragmentManager throws once
        // the host has saved its state, are printed and swallowed, so the sheet simply does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keys must match the ones onCreate reads. The report list is stored through a
     * Serializable cast, so a list implementation that is not serializable throws
     * ClassCastException here.
     */
    public static TopicManageDialog newInstance(TopicListInfo info,
                                                List<SingleDialogModel> reportModels,
                                                boolean fromCircle,
                                                boolean seeTa) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putSerializable("reportModels", (Serializable) reportModels);
        bundle.putBoolean("fromCircle", fromCircle);
        bundle.putBoolean("seeTa", seeTa);
        TopicManageDialog dialog = new TopicManageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Replaces any earlier listener; only one receives the actions at a time.
     */
    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Status arguments carry the fixed codes chosen in initListener. Ids come from topicInfo,
     * except reportId, which is the chosen report model's id.
     */
    public interface TopicActionListener {
        void deleteTopic(int topicId);

        void setAnnouncement(int status, int topicId);

        void setHidden(int status, int topicId);

        void hideTopic(int topicId);

        void showAuthorTopics(int authorId);

        void hideAuthorTopics(int authorId);

        void reportTopic(int reportId, int topicId, int authorId);

        /**
         * time is null in the CANCEL_MUTE call (status 0) and holds the picked duration with
         * status 1.
         */
        void silenceUser(int status, int authorId, Integer time);

        void setCommentState(int status, int topicId);

        void setTop(int status, int topicId);

        void setEssence(int status, int topicId);
    }

    /** The older listener of the same actions; {@link #setListener(ManageClickListener)} maps it onto the new one. */
    public interface ManageClickListener {
        void essenceAction(int action, int topicId);

        void hideAction(int action, int topicId);

        void commentAction(int action, int topicId);

        void topAction(int action, int topicId);

        void announceAction(int action, int topicId);

        void deleteAction(int topicId);

        void unShieldUserAction(int authorId);

        void hideTopicAction(int topicId);

        void shieldUserAction(int authorId);

        void silentAction(int action, int authorId, Integer silentTime);

        void reportAction(int id, int topicId, int authorId);
    }

    /**
     * Wraps the given listener in a TopicActionListener that forwards each call with its arguments
     * unchanged. Some name pairs differ, such as showAuthorTopics to unShieldUserAction and
     * hideAuthorTopics to shieldUserAction. l must not be null, since every forwarded call
     * dereferences it.
     */
    public void setListener(ManageClickListener l) {
        setListener(new TopicActionListener() {
            @Override
            public void deleteTopic(int topicId) {
                l.deleteAction(topicId);
            }

            @Override
            public void setAnnouncement(int status, int topicId) {
                l.announceAction(status, topicId);
            }

            @Override
            public void setHidden(int status, int topicId) {
                l.hideAction(status, topicId);
            }

            @Override
            public void hideTopic(int topicId) {
                l.hideTopicAction(topicId);
            }

            @Override
            public void showAuthorTopics(int authorId) {
                l.unShieldUserAction(authorId);
            }

            @Override
            public void hideAuthorTopics(int authorId) {
                l.shieldUserAction(authorId);
            }

            @Override
            public void reportTopic(int reportId, int topicId, int authorId) {
                l.reportAction(reportId, topicId, authorId);
            }

            @Override
            public void silenceUser(int status, int authorId, Integer time) {
                l.silentAction(status, authorId, time);
            }

            @Override
            public void setCommentState(int status, int topicId) {
                l.commentAction(status, topicId);
            }

            @Override
            public void setTop(int status, int topicId) {
                l.topAction(status, topicId);
            }

            @Override
            public void setEssence(int status, int topicId) {
                l.essenceAction(status, topicId);
            }
        });
    }
}
