/*
 * Screen that shows one topic, its paged list of first-level replies, a comment input with a face
 * panel in two groups, and a menu of moderation actions. A header view made by createHeaderView
 * sits above the replies in topicAdapter, so reply index i is drawn at adapter position i + 1.
 * loadData fetches page one through TopicPresenter, bindTopicDetails stores the result in
 * topicDetails and draws the header, and the load-more listener goes on from startIndex until
 * isLastPage is 1. Presenter results come back through TopicDetailsView callbacks that change
 * topicDetails in place, redraw through bindTopicView and often post a NumberMessageEvent carrying
 * position and topicId. Reply actions work on the row saved in currentReplyIndex, and unsent text
 * is kept per topic in ZmTeacherApplication.getPushExtras() until it is sent.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.lzy.ninegrid.ImageInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sobot.chat.widget.LinkMovementClickMethod;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.TopicDetailsAdapter;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.DeleteTopicMessageEvent;
import com.cyvozo.teacher.am.model.MessageEvent;
import com.cyvozo.teacher.am.model.NumberMessageEvent;
import com.cyvozo.teacher.am.model.SingleDialogModel;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.am.play.video.player.VideoPlayerLauncher;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelFragment;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelPageAdapter;
import com.cyvozo.teacher.am.teacherscircle.follow.PendingIdStore;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeSuccessEvent;
import com.cyvozo.teacher.am.teacherscircle.model.TopicBean;
import com.cyvozo.teacher.am.teacherscircle.model.TopicDetailsBean;
import com.cyvozo.teacher.am.teacherscircle.presenter.TopicPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.TopicDetailsView;
import com.cyvozo.teacher.am.user.crypto.RsaUtil;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.teacher.common.util.SoftInputListener;
import com.cyvozo.teacher.common.util.TopicHelper;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommentManageDialog;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CustomEditText;
import com.cyvozo.teacher.am.widget.DeleteReplyDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.RoundImageView;
import com.cyvozo.teacher.am.widget.ShareDialog;
import com.cyvozo.teacher.am.widget.TopicManageDialog;
import com.cyvozo.teacher.am.widget.ngv.ZmNineGridView;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class TopicDetailsActivity extends BaseMvpLceActivity<RefreshLayout, TopicDetailsBean, TopicDetailsView, TopicPresenter> implements TopicDetailsView, BaseQuickAdapter.OnItemChildClickListener, CommentManageDialog.CommentActionListener, TopicManageDialog.TopicActionListener, ShareDialog.ShareCallback, FacePanelFragment.FaceSelectListener, ActionLoading {
    /**
     * How long scrollToFromReply highlights the reply.
     */
    public static final long HIGHLIGHT_DURATION = 1500L;

    /**
     * The longest comment CommentTextWatcher lets through.
     */
    private static final int MAX_COMMENT_LENGTH = 500;

    /**
     * The page size of the normal loads.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * This and the other views without BindView are looked up in the header layout by
     * createHeaderView, so they stay null until initView has set the header.
     */
    private ImageView imageViewLabel;
    private ImageView imageViewEssence;
    private ImageView imageViewAdvertisement;

    private TextView textViewTimeAddress;

    private RadiusTextView textViewFollow;

    private SVGAImageView svgaGiftBox;

    private TextView textViewTopicContent;

    private RelativeLayout rlVideoContainer;

    private RoundImageView imageViewVideo;

    private ZmNineGridView nineGridView;

    private TextView textViewBrowseCount;

    private TextView textViewCommentCount;

    private TextView textViewLikeCount;

    private TextView textViewReplyCount;

    private RelativeLayout rlSeeAll;

    private RadiusTextView textViewSeeAll;

    /**
     * Id of the shown topic. It comes from the "topicId" extra, or from the data Uri's "topicId"
     * query parameter when that parses as an int, and is -1 if neither is given. It keys the saved
     * draft and is sent RSA-encrypted with every load.
     */
    private int topicId;

    /**
     * Reply to jump to when the screen is opened from a community message. It is passed to the
     * notify loads and matched by scrollToFromReply, and is -1 when the extra is absent.
     */
    private int fromReplyId;

    /**
     * Holds the reply rows under the header; it is created in initView, and initData and
     * initListener both need it to exist.
     */
    private TopicDetailsAdapter topicAdapter;

    /**
     * Last full result from bindTopicDetails. The moderation callbacks change its topic flags in
     * place and then redraw from it, and processClick ignores every click while it is still null.
     */
    private TopicDetailsBean topicDetails;

    /**
     * True once the user has picked a reply target. Submit then sends a second-level reply to the
     * reply at currentReplyIndex, and saveDraftComment keeps nothing. Both success callbacks set
     * it back to false.
     */
    private boolean isReplying;

    /**
     * Index handed in by the caller, -1 when not given. It is sent back in every
     * NumberMessageEvent and DeleteTopicMessageEvent so a subscriber can match its own row.
     */
    private int position;

    /**
     * Data index (header not counted) last touched in onItemChildClick. The delete, hide, like and
     * reply callbacks read it later, so it must still point at the same row when the result
     * arrives.
     */
    private int currentReplyIndex;

    /**
     * Action string of the last points request, kept so showPointsAdded can choose the matching
     * toast prefix.
     */
    private String pointAction;

    @BindView(R.id.customEmojiButton)
    RadiusLinearLayout customEmojiButton;

    /**
     * While true, loads go through the notify endpoints with fromReplyId and a count of 50, and
     * the first result scrolls to that reply. A refresh and the see-all button both set it to
     * false, and onDestroy posts no exit event while it is true.
     */
    private boolean fromCommunityMessage;

    @BindView(R.id.editTextComment)
    CustomEditText editTextComment;

    /**
     * Taken from getReplyIsAtFirstPage, true when that is null. False shows the see-all bar and
     * makes scrollToFromReply leave room above the target row.
     */
    private boolean replyAtFirstPage;

    /**
     * 1 means the server has no more replies, so the load-more listener ends paging instead of
     * sending another request.
     */
    private int isLastPage;

    @BindView(R.id.imageViewCollection)
    ImageView imageViewCollection;
    @BindView(R.id.imageViewFace)
    ImageView imageViewFace;
    @BindView(R.id.imageViewMore)
    ImageView imageViewMore;
    @BindView(R.id.imageViewNavigationHead)
    CircleImageView imageViewNavigationHead;
    @BindView(R.id.imageViewShare)
    ImageView imageViewShare;
    @BindView(R.id.imageViewSubmit)
    ImageView imageViewSubmit;
    @BindView(R.id.indicator1)
    LinearLayout indicator1;
    @BindView(R.id.indicator2)
    LinearLayout indicator2;

    /**
     * Question type from UserSession. It sets the adapter's manage mode, and 1 sends deletes
     * through adminDeleteReply instead of deleteReply.
     */
    private int userType;

    private CustomDialog unfollowDialog;

    @BindView(R.id.llPublishComment)
    LinearLayout llPublishComment;
    @BindView(R.id.llViewPager)
    LinearLayout llViewPager;
    @BindView(R.id.loadingAction)
    RelativeLayout loadingAction;

    private TopicManageDialog topicManageDialog;
    private CommentManageDialog commentManageDialog;
    private ShareDialog shareDialog;
    private DeleteReplyDialog commentActionMenu;
    /**
     * Set in bindTopicView from getReplyClosed() == 1. While true, touches on the input are
     * consumed, the face and submit buttons are hidden and taps that would start a reply are
     * ignored.
     */
    private boolean replyClosed;
    /**
     * Kept by the SoftInputListener callback; dispatchTouchEvent reads it to hide the keyboard on
     * the next touch.
     */
    private boolean keyboardShown;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextView textViewTop;

    @BindView(R.id.systemEmojiButton)
    RadiusLinearLayout systemEmojiButton;

    private TextView textViewHide;

    @BindView(R.id.textViewEditNum)
    TextView textViewEditNum;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextView textViewSilent;

    private CircleImageView imageViewAvatar;

    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    ViewPager viewPager;

    private SVGAImageView svgaBirthdayHat;

    private ImageView imageViewGender;

    private TranslateAnimation faceAnimation;

    private TextView textViewName;

    private ImageView imageViewLevel;

    /**
     * Makes scrollToFromReply run for the first bound result only, not for later refreshes.
     */
    private boolean firstLoad = true;

    /**
     * Cleared once the topic is deleted, so onDestroy does not also post its exit event for that
     * topic.
     */
    private boolean shouldNotifyOnExit = true;

    /**
     * Paging cursor taken from each response's getStartIndex and sent with the next load-more
     * request.
     */
    private int startIndex = 0;

    /**
     * Report reasons built by showReportReasons and handed to TopicManageDialog; it is empty until
     * that load returns.
     */
    private List<SingleDialogModel> reportItems = new ArrayList<>();

    /**
     * Dots for the two custom-face pages (indicator1) and, on the next line, for the four system
     * pages (indicator2). createIndicatorDots fills both lists and onPageSelected lights one dot
     * in the list of the current group.
     */
    private ArrayList<ImageView> indicatorDots1 = new ArrayList<>();
    private ArrayList<ImageView> indicatorDots2 = new ArrayList<>();

    private int indicatorSelectedRes = R.drawable.indicator_selected;
    private int indicatorUnselectedRes = R.drawable.indicator_unselected;

    private int currentIndicatorPage = 0;

    /**
     * Loads the named SVGA asset and puts it on the matching header view, with the file name
     * choosing the target inside the callback. Playback starts only if that view is visible when
     * the result arrives, so a view that bindTopicView hid gets the drawable but does not move. An
     * unknown name or a failed load leaves both views as they were.
     */
    private void playSvgaAnimation(String fileName) {
        new SVGAParser(this).a(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                switch (fileName) {
                    case "birthday_hat.svga": {
                        if (TopicDetailsActivity.this.svgaBirthdayHat == null) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        TopicDetailsActivity.this.svgaBirthdayHat.setImageDrawable(drawable);
                        // bindTopicView sets the visibility before it starts this load, so only a
                        // topic whose flags show the hat gets it animated.
                        if (TopicDetailsActivity.this.svgaBirthdayHat.getVisibility() == View.VISIBLE) {
                            TopicDetailsActivity.this.svgaBirthdayHat.startAnimation();
                        }
                        break;
                    }
                    case "gift_box.svga": {
                        if (TopicDetailsActivity.this.svgaGiftBox == null) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        TopicDetailsActivity.this.svgaGiftBox.setImageDrawable(drawable);
                        // Same rule as the hat: the gift box animates only when bindTopicView has
                        // left it visible for this topic.
                        if (TopicDetailsActivity.this.svgaGiftBox.getVisibility() == View.VISIBLE) {
                            TopicDetailsActivity.this.svgaGiftBox.startAnimation();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Stores count in the topic and redraws both reply labels from it. A count of 0 or less shows
     * the plain label in both places; with 3, the header count shows the formatted 3 and the list
     * title shows 3 inside its template. Callers pass the current count plus or minus one.
     */
    private void updateReplyCount(int count) {
        topicDetails.getTopic().setReplyCount(count);
        this.textViewCommentCount.setText(MessageFormat.format("{0}", topicDetails.getTopic().getReplyCount() > 0 ? NumberFormatUtils.formatCount(topicDetails.getTopic().getReplyCount()) : "评论"));
        if (topicDetails.getTopic().getReplyCount() > 0) {
            this.textViewReplyCount.setText(MessageFormat.format("评论({0}条)", Integer.valueOf(topicDetails.getTopic().getReplyCount())));
        } else {
            this.textViewReplyCount.setText("评论");
        }
    }

    /**
     * Inflates the header layout without a parent and stores its child views in fields. initView
     * calls it before the header is set on the adapter, and every bind and listener method depends
     * on these fields afterwards.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_topic_details_header, null);
        this.textViewTop = (TextView) header.findViewById(R.id.textViewTop);
        this.textViewHide = (TextView) header.findViewById(R.id.textViewHide);
        this.textViewSilent = (TextView) header.findViewById(R.id.textViewSilent);
        this.imageViewAvatar = (CircleImageView) header.findViewById(R.id.imageViewAvatar);
        this.svgaBirthdayHat = (SVGAImageView) header.findViewById(R.id.svgaBirthdayHat);
        this.svgaGiftBox = (SVGAImageView) header.findViewById(R.id.svgaGiftBox);
        this.imageViewGender = (ImageView) header.findViewById(R.id.imageViewGender);
        this.textViewName = (TextView) header.findViewById(R.id.textViewName);
        this.imageViewLevel = (ImageView) header.findViewById(R.id.imageViewLevel);
        this.imageViewLabel = (ImageView) header.findViewById(R.id.imageViewLabel);
        this.imageViewEssence = (ImageView) header.findViewById(R.id.imageViewEssence);
        this.imageViewAdvertisement = (ImageView) header.findViewById(R.id.imageViewAdvertisement);
        this.textViewTimeAddress = (TextView) header.findViewById(R.id.textViewTimeAddress);
        this.textViewFollow = (RadiusTextView) header.findViewById(R.id.textViewFollow);
        this.textViewTopicContent = (TextView) header.findViewById(R.id.textViewTopicContent);
        this.nineGridView = (ZmNineGridView) header.findViewById(R.id.nineGridView);
        this.rlVideoContainer = (RelativeLayout) header.findViewById(R.id.rlVideoContainer);
        this.imageViewVideo = (RoundImageView) header.findViewById(R.id.imageViewVideo);
        this.textViewBrowseCount = (TextView) header.findViewById(R.id.textViewBrowseCount);
        this.textViewCommentCount = (TextView) header.findViewById(R.id.textViewCommentCount);
        this.textViewLikeCount = (TextView) header.findViewById(R.id.textViewLikeCount);
        this.textViewReplyCount = (TextView) header.findViewById(R.id.textViewReplyCount);
        this.rlSeeAll = (RelativeLayout) header.findViewById(R.id.rlSeeAll);
        this.textViewSeeAll = (RadiusTextView) header.findViewById(R.id.textViewSeeAll);
        return header;
    }

    /**
     * Reports a finished share to the presenter with the author id and topic id; onShareSuccess
     * calls it.
     */
    private void refreshTopicStatus() {
        this.presenter.recordShare(this.topicDetails.getTopic().getAuthorId(), this.topicDetails.getTopic().getId());
    }

    /**
     * Keeps unsent text in the app-wide map under topicId, or removes the entry when the field is
     * empty, so initData can restore it next time. Nothing is stored while a reply target is
     * picked, so a half-written reply never comes back as a top-level comment.
     */
    private void saveDraftComment() {
        if (this.isReplying || this.editTextComment.getText() == null) {
            return;
        }
        String draft = this.editTextComment.getText().toString();
        if (draft.length() == 0) {
            ZmTeacherApplication.getPushExtras().remove(Integer.valueOf(this.topicId));
            return;
        }
        ZmTeacherApplication.getPushExtras().put(this.topicId, draft);
    }

    /**
     * Adds the empty-reply footer when the list is null or empty, and removes all footers
     * otherwise. The footer-count check stops repeated calls from stacking footers. The footer's
     * height is a third of the screen, e.g. 640 px on a display 1920 px tall.
     */
    private void updateEmptyReplyView(List<FirstLevelReplyListBean> list) {
        if (list == null || list.size() == 0) {
            if (this.topicAdapter.getFooterLayoutCount() == 0) {
                View footer = LayoutInflater.from(this).inflate(R.layout.empty_reply, null);
                this.topicAdapter.addFooterView(footer);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footer.getLayoutParams();
                layoutParams.height = ScreenUtils2.getDisplayMetrics(this).heightPixels / 3;
                footer.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        this.topicAdapter.removeAllFooterView();
    }

    /**
     * Stores the action before asking for points (amount 1), so the later showPointsAdded toast
     * names this action. A second request before the first answers replaces the stored action.
     */
    private void requestPointsForAction(String action) {
        this.pointAction = action;
        this.presenter.loadPoints(action, 1);
    }

    /**
     * Sets isIndexTop to 1, which makes bindTopicView show the top badge, then posts code 7 with
     * position and topicId.
     */
    @Override
    public void showReportDone() {
        ToastUtil.showToast(this, "置顶成功");
        this.topicDetails.getTopic().setIsIndexTop(1);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(7, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    @Override
    public void showReportError(Throwable throwable, boolean isNetworkError) {
        if (isNetworkError) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast("评论失败");
        }
    }

    /**
     * Flips following between 0 and 1 and restyles the follow button from the new value. The
     * points action comes from the old value: 0 (not yet following) gives teacher_bbs_follow, 1
     * gives teacher_bbs_no_follow. The statistics event fires only when the new value is 1.
     */
    @Override
    public void showFollowStart() {
        int following = this.topicDetails.getTopic().getFollowing();
        this.topicDetails.getTopic().setFollowing(1 - following);
        this.textViewFollow.setText(this.topicDetails.getTopic().getFollowing() == 0 ? "关注" : "已关注");
        int color = this.topicDetails.getTopic().getFollowing() == 0 ? getResources().getColor(R.color.color_F32735) : getResources().getColor(R.color.custom_border_color);
        int followColor = this.topicDetails.getTopic().getFollowing() == 0 ? getResources().getColor(R.color.color_F32735) : getResources().getColor(R.color.common_text_dark_gray_color);
        this.textViewFollow.getDelegate().setStrokeColor(color);
        this.textViewFollow.setTextColor(followColor);
        requestPointsForAction(following == 0 ? "teacher_bbs_follow" : "teacher_bbs_no_follow");
        if (this.topicDetails.getTopic().getFollowing() == 1) {
            EventStatisticUtils.onEvent(this, "话题详情页-关注");
        }
    }

    /**
     * Sets recommend to 0, so the essence badge disappears on the redraw.
     */
    @Override
    public void showFollowDone() {
        showToast("取消加精成功");
        this.topicDetails.getTopic().setRecommend(0);
        bindTopicView(this.topicDetails);
    }

    /**
     * Removes the reply at currentReplyIndex, brings back the empty footer if it was the last one,
     * lowers the shown count by one and posts code 2 with false.
     */
    @Override
    public void onDeleteSuccess() {
        this.topicAdapter.remove(this.currentReplyIndex);
        updateEmptyReplyView(this.topicAdapter.getData());
        showToast("删除评论成功");
        updateReplyCount(this.topicDetails.getTopic().getReplyCount() - 1);
        EventBus.getDefault().post(new NumberMessageEvent(2, Integer.valueOf(this.position), Integer.valueOf(this.topicId), false));
    }

    @Override
    public void showShareStart() {
        ToastUtil.showToast(this, "取消禁言失败");
    }

    @Override
    public void showShareError(Throwable throwable, boolean isNetworkError) {
        if (isNetworkError) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast("删除话题失败");
        }
    }

    /**
     * Picks the message from the current following value: 1 or 3 give the unfollow-failure text
     * and any other value the follow-failure text. A network error replaces both with the network
     * message.
     */
    @Override
    public void showFollowFailed(Throwable throwable, boolean isNetworkError) {
        int following = this.topicDetails.getTopic().getFollowing();
        String message = following != 1 && following != 3 ? "关注失败" : "取消关注失败";
        showToast(isNetworkError ? getString(R.string.net_exception) : message);
    }

    /**
     * Shows a toast and reloads the whole topic as a pull-to-refresh.
     */
    @Override
    public void showCollectStart() {
        showToast("置顶成功");
        loadData(true);
    }

    /**
     * Runs on the main thread for any posted SendCakeSuccessEvent and hides the gift box; the
     * event is not checked against this topic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendCakeSuccessEvent(SendCakeSuccessEvent sendCakeSuccessEvent) {
        this.svgaGiftBox.setVisibility(View.GONE);
    }

    /**
     * Sets isShow to 0, which shows the hidden badge on the redraw, and posts code 5.
     */
    @Override
    public void showCollectDone() {
        ToastUtil.showToast(this, "隐藏成功");
        this.topicDetails.getTopic().setIsShow(0);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(5, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    /**
     * Toggles liked and moves likeCount with it: liked 0 with 4 likes becomes liked 1 with 5, and
     * liked 1 with 5 becomes 0 with 4. The icon and label are redrawn here directly instead of
     * through bindTopicView. An unlike logs one event; a like logs one of two events, chosen by
     * whether the current user is null or in the children business unit.
     */
    @Override
    public void showTopicDeleted() {
        int liked = this.topicDetails.getTopic().getLiked();
        this.topicDetails.getTopic().setLiked(1 - liked);
        this.topicDetails.getTopic().setLikeCount(this.topicDetails.getTopic().getLiked() == 1 ? this.topicDetails.getTopic().getLikeCount() + 1 : this.topicDetails.getTopic().getLikeCount() - 1);
        boolean nowLiked = this.topicDetails.getTopic().getLiked() == 1;
        Drawable drawable = getResources().getDrawable(this.topicDetails.getTopic().getLiked() == 1 ? R.mipmap.topic_icon_liked : R.mipmap.topic_icon_like);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.textViewLikeCount.setCompoundDrawables(drawable, null, null, null);
        this.textViewLikeCount.setText(MessageFormat.format("{0}", this.topicDetails.getTopic().getLikeCount() > 0 ? Integer.valueOf(this.topicDetails.getTopic().getLikeCount()) : "赞"));
        if (!nowLiked) {
            EventStatisticUtils.onEvent(this, "zhangmenquan_hautixiangqing_dianzan_un");
        } else if (UserSession.getCurrentUser() == null || UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-掌门圈-点赞话题", null);
        } else {
            EventStatisticUtils.onEventWithLabelAndPageId(this, "zmq_liketopic", null, TopicDetailsActivity.class.getName());
        }
    }

    /**
     * Removes the reply at currentReplyIndex and lowers the count by one, without the empty-footer
     * check or the event that onDeleteSuccess adds.
     */
    @Override
    public void showTopicLoadStart() {
        showToast("删除成功");
        this.topicAdapter.remove(this.currentReplyIndex);
        updateReplyCount(this.topicDetails.getTopic().getReplyCount() - 1);
    }

    /**
     * Leaves the screen, posts DeleteTopicMessageEvent with the "delete" action, and clears
     * shouldNotifyOnExit so onDestroy posts no exit event as well.
     */
    @Override
    public void showTopicLoadDone() {
        back2Pre();
        EventBus.getDefault().post(new DeleteTopicMessageEvent(this.position, "delete", Integer.valueOf(this.topicId)));
        this.shouldNotifyOnExit = false;
    }

    @Override
    public void onShareCancel() {
        showToast(" 分享取消了");
    }

    @Override
    public void showTopicLoadError(Throwable throwable, boolean isNetworkError) {
        int messageId;
        if (isNetworkError) {
            messageId = R.string.net_exception;
        } else {
            messageId = R.string.like_reply_failure;
        }
        showToast(getString(messageId));
    }

    @Override
    public void onShareError() {
        showToast("分享出错啦");
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public View getMActionLoadingView() {
        return this.loadingAction;
    }

    /**
     * Sets isTop to 1, redraws the header and posts code 9.
     */
    @Override
    public void showRewardStart() {
        ToastUtil.showToast(this, "设置公告成功");
        this.topicDetails.getTopic().setIsTop(1);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(9, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    /**
     * Sets recommend to 1, so bindTopicView shows the essence badge.
     */
    @Override
    public void showRewardDone() {
        showToast("加精成功");
        this.topicDetails.getTopic().setRecommend(1);
        bindTopicView(this.topicDetails);
    }

    /**
     * Toggles collected. The icon and toast come from the old value: 1 turns into 0 and shows the
     * empty icon, while 0 turns into 1 and shows the filled icon. The statistics event is chosen
     * from the new value.
     */
    @Override
    public void showRewardPoints() {
        int collected = this.topicDetails.getTopic().getCollected();
        this.topicDetails.getTopic().setCollected(1 - collected);
        this.imageViewCollection.setImageResource(collected == 1 ? R.mipmap.topic_icon_collect : R.mipmap.topic_icon_collected);
        showToast(collected == 1 ? "已取消收藏" : "收藏成功");
        if (this.topicDetails.getTopic().getCollected() == 1) {
            EventStatisticUtils.onEvent(this, "话题详情页-收藏");
        } else {
            EventStatisticUtils.onEvent(this, "zhangmenquan_hautixiangqing_dainjishoucang_un");
        }
    }

    /**
     * Points are asked for only when the viewer is not the author (getIsAuthor() != 1); the share
     * is recorded either way.
     */
    @Override
    public void onShareSuccess() {
        showToast("分享成功啦");
        if (this.topicDetails.getTopic().getIsAuthor().intValue() != 1) {
            requestPointsForAction("teacher_bbs_share");
        }
        refreshTopicStatus();
    }

    /**
     * Marks the reply at currentReplyIndex as hidden and redraws its row. A null item, as the
     * adapter gives for an index out of range, stops here after the toast.
     */
    @Override
    public void showTopicEmpty() {
        showToast("隐藏成功");
        FirstLevelReplyListBean item = this.topicAdapter.getItem(this.currentReplyIndex);
        if (item == null) {
            return;
        }
        item.setHidden(1);
        // +1 skips the header view
        this.topicAdapter.notifyItemChanged(this.currentReplyIndex + 1);
    }

    /**
     * Sets replyClosed to 1; the redraw then disables the input and hides the face and submit
     * buttons.
     */
    @Override
    public void hideTopicEmpty() {
        showToast("关闭评论成功");
        this.topicDetails.getTopic().setReplyClosed(1);
        bindTopicView(this.topicDetails);
    }

    @Override
    public void showReplyStart() {
        getPresenter().showMedalDialogs(this, 3);
    }

    /**
     * Any finger-down while the keyboard is open hides it first. The event is still dispatched
     * afterwards, so the touched view receives it too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.keyboardShown) {
            InputUtils.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Sets isSilent to 1 so the silent badge shows, then posts code 11.
     */
    @Override
    public void showReplyListEmpty() {
        ToastUtil.showToast(this, "禁言成功");
        this.topicDetails.getTopic().setIsSilent(1);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(11, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    @Override
    public void showDeleteStart() {
        ToastUtil.showToast(this, "禁言失败");
    }

    /**
     * Sets isShow back to 1, hiding the hidden badge, and posts code 6.
     */
    @Override
    public void showDeleteDone() {
        ToastUtil.showToast(this, "取消隐藏成功");
        this.topicDetails.getTopic().setIsShow(1);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(6, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    /**
     * Reads the launch arguments, starts the first load and the report-reason load, then builds
     * the six face pages and restores any saved draft. It uses topicAdapter and the bound views,
     * so initView must already have run.
     */
    @Override
    public void initData() {
        // The -1 defaults stay when the extras are absent.
        this.topicId = getIntent().getIntExtra("topicId", -1);
        this.fromReplyId = getIntent().getIntExtra("fromReplyId", -1);
        this.position = getIntent().getIntExtra("position", -1);
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        ALog.c("scheme:" + scheme);
        // A data Uri takes over from the extra. A missing or non-numeric topicId parameter makes
        // Integer.valueOf throw NumberFormatException, which is caught, so the extra's value
        // stays.
        if (data != null) {
            String host = data.getHost();
            ALog.c("host" + host + "dataString=" + intent.getDataString());
            String queryParameter = data.getQueryParameter("topicId");
            try {
                this.topicId = Integer.valueOf(queryParameter).intValue();
            } catch (NumberFormatException e) {
                ALog.c("topicId:" + queryParameter);
            }
            ALog.c(queryParameter);
        }
        this.fromCommunityMessage = getIntent().getBooleanExtra("fromCommunityMessage", false);
        // userType has to be set before the adapter gets its manage mode and before any delete can
        // be requested.
        this.userType = UserSession.getInstance().getQuestionType();
        this.topicAdapter.setManageMode(this.userType);
        // First load as a normal (not pull-to-refresh) request; it uses fromCommunityMessage,
        // which was read just above.
        loadData(false);
        this.presenter.loadReportList();
        // The lists are cleared because createIndicatorDots only appends, so a second run would
        // otherwise double the dots.
        this.indicatorDots1.clear();
        this.indicatorDots2.clear();
        List<Fragment> list = new ArrayList<>();
        FacePanelFragment facePanel1 = FacePanelFragment.newInstance(1);
        list.add(facePanel1);
        FacePanelFragment facePanel2 = FacePanelFragment.newInstance(2);
        list.add(facePanel2);
        FacePanelFragment facePanel3 = FacePanelFragment.newInstance(3);
        list.add(facePanel3);
        FacePanelFragment facePanel4 = FacePanelFragment.newInstance(4);
        list.add(facePanel4);
        FacePanelFragment facePanel5 = FacePanelFragment.newInstance(5);
        list.add(facePanel5);
        FacePanelFragment facePanel6 = FacePanelFragment.newInstance(6);
        list.add(facePanel6);
        // Two dots for the custom group and four for the system group, matching the six pages
        // added above.
        createIndicatorDots(this.indicator1, this.indicatorDots1, 2);
        createIndicatorDots(this.indicator2, this.indicatorDots2, 4);
        // Each panel reports picks back through FaceSelectListener to onFaceSelected,
        // onCustomFaceSelected or onDeleteSelected.
        facePanel1.setFaceSelectListener(this);
        facePanel2.setFaceSelectListener(this);
        facePanel3.setFaceSelectListener(this);
        facePanel4.setFaceSelectListener(this);
        facePanel5.setFaceSelectListener(this);
        facePanel6.setFaceSelectListener(this);
        FacePanelPageAdapter adapter = new FacePanelPageAdapter(getSupportFragmentManager(), list);
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // the first two pages are custom faces, the remaining four are system emoji
                if (position < 2) {
                    for (ImageView dot : TopicDetailsActivity.this.indicatorDots1) {
                        dot.setImageResource(TopicDetailsActivity.this.indicatorUnselectedRes);
                    }
                    // (position + 2) % 2 equals position for pages 0 and 1, so page 1 lights the
                    // second dot.
                    TopicDetailsActivity.this.indicatorDots1.get((position + 2) % 2).setImageResource(TopicDetailsActivity.this.indicatorSelectedRes);
                    TopicDetailsActivity.this.currentIndicatorPage = position;
                    TopicDetailsActivity.this.indicator1.setVisibility(View.VISIBLE);
                    TopicDetailsActivity.this.indicator2.setVisibility(View.GONE);
                    TopicDetailsActivity.this.customEmojiButton.getDelegate().setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.color_EAEAEC));
                    TopicDetailsActivity.this.systemEmojiButton.getDelegate().setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.white));
                    return;
                }
                // Page index is converted to a position within the system group. For example, page
                // 4 gives systemPage = 2, which lights dot (2 + 4) % 4 = 2.
                int systemPage = position - 2;
                for (ImageView dot : TopicDetailsActivity.this.indicatorDots2) {
                    dot.setImageResource(TopicDetailsActivity.this.indicatorUnselectedRes);
                }
                TopicDetailsActivity.this.indicatorDots2.get((systemPage + 4) % 4).setImageResource(TopicDetailsActivity.this.indicatorSelectedRes);
                TopicDetailsActivity.this.currentIndicatorPage = systemPage;
                TopicDetailsActivity.this.indicator2.setVisibility(View.VISIBLE);
                TopicDetailsActivity.this.indicator1.setVisibility(View.GONE);
                TopicDetailsActivity.this.customEmojiButton.getDelegate().setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.white));
                TopicDetailsActivity.this.systemEmojiButton.getDelegate().setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.color_EAEAEC));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setPageName("2_htxq");
        // Restores the text saved by saveDraftComment for this topicId; null means nothing was
        // saved.
        String draft = ZmTeacherApplication.getPushExtras().get(this.topicId);
        if (draft != null) {
            this.editTextComment.setText(draft);
        }
    }

    /**
     * Wires the click, scroll, refresh, paging, touch and keyboard listeners. It reads the header
     * fields and topicAdapter, so initView must have run first.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void initListener() {
        // EventBus throws when the same subscriber registers twice, so the registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pull-to-refresh leaves notify mode for good and turns off load-more while page one
        // reloads; showError turns it back on if the refresh fails.
        this.contentView.setOnRefreshListener(() -> {
            TopicDetailsActivity.this.fromCommunityMessage = false;
            TopicDetailsActivity.this.topicAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        // With isLastPage 1 paging ends; in notify mode it asks for 50 more with fromReplyId from
        // startIndex; otherwise it asks for PAGE_SIZE more from startIndex. showTopicDetails
        // appends what comes back.
        this.topicAdapter.setOnLoadMoreListener(() -> {
            View contentView = TopicDetailsActivity.this.contentView;
            if (contentView != null) {
                if (TopicDetailsActivity.this.isLastPage == 1) {
                    ((RefreshLayout) contentView).setEnabled(true);
                    TopicDetailsActivity.this.topicAdapter.loadMoreEnd(true);
                } else if (TopicDetailsActivity.this.fromCommunityMessage) {
                    TopicDetailsActivity.this.presenter.loadTopicInfoFromNotify(Integer.valueOf(TopicDetailsActivity.this.fromReplyId), Integer.valueOf(50), Integer.valueOf(TopicDetailsActivity.this.startIndex), null, RsaUtil.encrypt(String.valueOf(TopicDetailsActivity.this.topicId)));
                } else {
                    TopicDetailsActivity.this.presenter.loadTopicInfo(RsaUtil.encrypt(String.valueOf(TopicDetailsActivity.this.topicId)), TopicDetailsActivity.this.startIndex, PAGE_SIZE);
                }
            }
        }, this.recyclerView);
        this.imageViewNavigationHead.setOnClickListener(this);
        this.imageViewAvatar.setOnClickListener(this);
        this.imageViewCollection.setOnClickListener(this);
        this.imageViewShare.setOnClickListener(this);
        this.imageViewMore.setOnClickListener(this);
        this.textViewFollow.setOnClickListener(this);
        this.svgaGiftBox.setOnClickListener(this);
        this.textViewLikeCount.setOnClickListener(this);
        this.toolbar.setOnClickListener(this);
        this.rlVideoContainer.setOnClickListener(this);
        this.topicAdapter.setOnItemChildClickListener(this);
        // Setting a null listener still makes both overlays clickable, so they take the taps
        // instead of letting them reach the views behind.
        this.loadingView.setOnClickListener(null);
        this.loadingAction.setOnClickListener(null);
        this.editTextComment.addTextChangedListener(new CommentTextWatcher());
        this.imageViewFace.setOnClickListener(this);
        this.imageViewSubmit.setOnClickListener(this);
        this.textViewSeeAll.setOnClickListener(this);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll with dy > 0 puts the author avatar in place of the title; any other
                // value, including 0, brings the title back.
                if (dy > 0) {
                    TopicDetailsActivity.this.textViewTitle.setText("");
                    TopicDetailsActivity.this.imageViewNavigationHead.setVisibility(View.VISIBLE);
                    return;
                }
                TopicDetailsActivity.this.textViewTitle.setText("帖子详情");
                TopicDetailsActivity.this.imageViewNavigationHead.setVisibility(View.GONE);
            }
        });
        new SoftInputListener(this, this).setCallback(new SoftInputListener.KeyboardCallback() {
            @Override
            public void onKeyboardShown(Rect rect) {
                TopicDetailsActivity.this.keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                TopicDetailsActivity.this.keyboardShown = false;
            }
        });
        // While replies are closed, returning true consumes the touch so tapping cannot focus the
        // field. Otherwise an open face panel is closed, and false lets the field handle the touch
        // as usual.
        this.editTextComment.setOnTouchListener((view, motionEvent) -> {
            if (TopicDetailsActivity.this.replyClosed) {
                return true;
            }
            if (TopicDetailsActivity.this.llViewPager != null && TopicDetailsActivity.this.llViewPager.getVisibility() == View.VISIBLE) {
                TopicDetailsActivity.this.llViewPager.setVisibility(View.GONE);
                updateEmojiToggleIcon(false);
            }
            return false;
        });
        this.customEmojiButton.setOnClickListener(this);
        this.systemEmojiButton.setOnClickListener(this);
    }

    /**
     * Sets up the toolbar, the reply list with its header and the disabled submit button, and logs
     * the page-open event.
     */
    @Override
    public void initView() {
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with no data; bindTopicDetails gives it the replies.
        this.topicAdapter = new TopicDetailsAdapter(this, null);
        // The list keeps 50 dp of empty space at its bottom.
        this.recyclerView.setPadding(0, 0, 0, (int) ScreenUtils2.dpToPxFloat(this, 50.0f));
        this.recyclerView.setAdapter(this.topicAdapter);
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The header takes adapter position 0, which is why reply index i is redrawn at i + 1
        // throughout this class.
        this.topicAdapter.setHeaderView(createHeaderView());
        // Stays disabled until CommentTextWatcher sees between 1 and 500 characters.
        this.imageViewSubmit.setEnabled(false);
        if (UserSession.getCurrentUser() == null || UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-掌门圈-话题详情打开", null);
        } else {
            EventStatisticUtils.onEvent(this, "topicdetail_click");
        }
    }

    /**
     * Sets replyClosed back to 0; the redraw brings back the input, face and submit buttons.
     */
    @Override
    public void showShareDone() {
        showToast("打开评论成功");
        this.topicDetails.getTopic().setReplyClosed(0);
        bindTopicView(this.topicDetails);
    }

    /**
     * Besides the base content view, stops the refresh spinner and shows the input bar and the
     * three toolbar actions that showError hides.
     */
    @Override
    public void showContent() {
        super.showContent();
        this.contentView.setRefreshing(false);
        this.llPublishComment.setVisibility(View.VISIBLE);
        this.imageViewCollection.setVisibility(View.VISIBLE);
        this.imageViewShare.setVisibility(View.VISIBLE);
        this.imageViewMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentsEmpty() {
        showToast("隐藏此条动态成功");
    }

    @Override
    public void showReplyError(Throwable throwable, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : throwable.getMessage());
    }

    /**
     * Sets isTop back to 0, redraws and posts code 10.
     */
    @Override
    public void showRewardError() {
        ToastUtil.showToast(this, "取消公告成功");
        this.topicDetails.getTopic().setIsTop(0);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(10, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    @Override
    public void showLikeError(Throwable throwable, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : throwable.getMessage());
    }

    /**
     * The draft is read before super.onDestroy() runs the base teardown. Then presenter
     * subscriptions are cleared and both dialogs are dismissed so no dialog window outlives the
     * activity, and the exit event is posted unless this was a notify visit or the topic was
     * deleted.
     */
    @Override
    protected void onDestroy() {
        saveDraftComment();
        super.onDestroy();
        MvpPresenter presenter = this.presenter;
        if (presenter != null) {
            ((TopicPresenter) presenter).clearDisposables();
        }
        Dialog unfollowDialog = this.unfollowDialog;
        if (unfollowDialog != null) {
            unfollowDialog.dismiss();
            this.unfollowDialog = null;
        }
        Dialog shareDialog = this.shareDialog;
        if (shareDialog != null) {
            shareDialog.dismiss();
            this.shareDialog = null;
        }
        if (!this.fromCommunityMessage && this.shouldNotifyOnExit) {
            EventBus.getDefault().post(new NumberMessageEvent(1, Integer.valueOf(this.position), Integer.valueOf(this.topicId), true));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        TranslateAnimation faceAnimation = this.faceAnimation;
        if (faceAnimation != null) {
            faceAnimation.cancel();
        }
    }

    /**
     * index is the data index, without the header. It is range-checked and stored in
     * currentReplyIndex before the switch, so every presenter call started here reports back
     * against this row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        if (index < 0 || index >= adapter.getData().size()) {
            return;
        }
        this.currentReplyIndex = index;
        FirstLevelReplyListBean reply = this.topicAdapter.getItem(index);
        if (reply == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imageViewCommentAvatar:
                AppNavigator.openUserHome(this, reply.getReplyUserId());
                break;
            // Opens the reply's single image as a one-item gallery starting at item 0; a reply
            // without an image does nothing.
            case R.id.imageViewComment: {
                if (TextUtils.isEmpty(reply.getCommentImageUrl())) {
                    return;
                }
                Bundle bundle = new Bundle();
                ArrayList<ImageInfo> list = new ArrayList<>();
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(reply.getCommentImageUrl());
                info.setThumbnailUrl(reply.getCommentImageUrl());
                list.add(info);
                bundle.putSerializable("IMAGE_INFO", list);
                bundle.putInt("CURRENT_ITEM", 0);
                launchActivity(ImageBrowseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            }
            case R.id.imageViewCommentAction:
            case R.id.textViewCommentContent: {
                // Tapping the reply text or its action icon first closes an open face panel and
                // resets the toggle icon.
                LinearLayout llViewPager = this.llViewPager;
                if (llViewPager != null && llViewPager.getVisibility() == View.VISIBLE) {
                    this.llViewPager.setVisibility(View.GONE);
                    updateEmojiToggleIcon(false);
                }
                // For the user's own reply (getIsOneSelf() == 1) one DeleteReplyDialog is reused
                // across taps. Its listener is replaced on every tap so it refers to the reply
                // just tapped.
                if (reply.getIsOneSelf() == 1) {
                    if (this.commentActionMenu == null) {
                        this.commentActionMenu = new DeleteReplyDialog(this);
                    }
                    // The menu is told whether replies are closed before it shows.
                    this.commentActionMenu.setReplyHidden(this.replyClosed);
                    this.commentActionMenu.setOnActionListener(new DeleteReplyDialog.OnActionListener() {
                        @Override
                        public void onReply() {
                            TopicDetailsActivity.this.isReplying = true;
                            TopicDetailsActivity.this.editTextComment.setHint("回复" + reply.getRepayUserName());
                            TopicDetailsActivity activity = TopicDetailsActivity.this;
                            InputUtils.showKeyboard(activity.editTextComment, activity);
                        }

                        @Override
                        public void onDelete() {
                            if (TopicDetailsActivity.this.userType == 1) {
                                TopicDetailsActivity.this.presenter.adminDeleteReply(reply.getId());
                            } else {
                                TopicDetailsActivity.this.presenter.deleteReply(reply.getId(), 1);
                            }
                        }
                    });
                    this.commentActionMenu.show();
                    break;
                }
                // For another user's reply, a closed topic ignores the tap; otherwise the field is
                // pointed at that reply and the keyboard opens.
                if (this.replyClosed) {
                    return;
                }
                this.isReplying = true;
                this.editTextComment.setHint("回复" + reply.getRepayUserName());
                InputUtils.showKeyboard(this.editTextComment, this);
                break;
            }
            case R.id.imageViewCommentManage:
                // A new CommentManageDialog is made per tap; onPause dismisses it and drops the
                // reference.
                this.commentManageDialog = CommentManageDialog.newInstance(reply);
                this.commentManageDialog.setListener(this);
                this.commentManageDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.llReplyArea: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                // Opens the comment detail screen with the tapped index, the topic and author ids,
                // and the whole topicDetails bean.
                bundle.putInt("topicId", this.topicDetails.getTopic().getId());
                bundle.putInt("authorId", this.topicDetails.getTopic().getAuthorId());
                bundle.putSerializable("comment", this.topicDetails);
                launchActivity(CommentDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEventWithLabelAndPageId(this, "topicdetail_clickreply", null, TopicDetailsActivity.class.getName());
                break;
            }
            case R.id.textViewLike:
                // Sends 1 to like or 0 to unlike, chosen from the reply's current liked flag;
                // onLikeSuccess flips the local state afterwards.
                this.presenter.likeReply(reply.getId(), reply.getReplyUserId(), reply.getLiked() != 1 ? 1 : 0);
                break;
            default:
                break;
        }
    }

    /**
     * Both manage dialogs are dismissed with dismissAllowingStateLoss, which does not throw if the
     * state has already been saved, and the references are dropped so the next tap builds new
     * ones.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DialogFragment dialogFragment = this.topicManageDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            this.topicManageDialog = null;
        }
        DialogFragment commentDialogFragment = this.commentManageDialog;
        if (commentDialogFragment != null) {
            commentDialogFragment.dismissAllowingStateLoss();
            this.commentManageDialog = null;
        }
    }

    @Override
    public void showFollowError(Throwable throwable, boolean isNetworkError) {
        if (isNetworkError) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast("删除评论失败");
        }
    }

    @Override
    public void onPermissionDenied() {
        showToast("请到设置中添加相关权限");
    }

    @Override
    public void processClick(View view) {
        // All clicks are ignored until the first load has set topicDetails.
        if (this.topicDetails == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.customEmojiButton:
                // Jumps to the first custom-face page and sets the two group button colours
                // directly.
                this.viewPager.setCurrentItem(0);
                this.customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                this.systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.imageViewAvatar:
            case R.id.imageViewNavigationHead:
                AppNavigator.openUserHome(this, this.topicDetails.getTopic().getAuthorId());
                break;
            case R.id.imageViewCollection:
                if (this.topicDetails.getTopic() == null) {
                    return;
                }
                this.presenter.collectTopic(this.topicDetails.getTopic().getId(), this.topicDetails.getTopic().getCollected() == 1 ? 0 : 1);
                break;
            // Toggles the face panel. Closing it brings the keyboard back; opening it hides the
            // keyboard and slides the input bar up from its own height over 400 ms. The toggle
            // icon follows the resulting visibility, and the custom-face button is highlighted
            // either way.
            case R.id.imageViewFace: {
                LinearLayout llViewPager = this.llViewPager;
                if (llViewPager == null) {
                    return;
                }
                if (llViewPager.getVisibility() == View.VISIBLE) {
                    this.llViewPager.setVisibility(View.GONE);
                    InputUtils.showKeyboard(this.editTextComment, this);
                } else {
                    // slide the input bar up from below while the face panel opens
                    this.faceAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    this.faceAnimation.setDuration(400L);
                    InputUtils.hideKeyboardFromView(this.editTextComment, this);
                    this.llPublishComment.startAnimation(this.faceAnimation);
                    this.llViewPager.setVisibility(View.VISIBLE);
                }
                updateEmojiToggleIcon(this.llViewPager.getVisibility() == View.VISIBLE);
                this.customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                this.systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            }
            case R.id.imageViewMore: {
                // Copies the topic's manage flags into a TopicListInfo, turning nulls into
                // defaults (0 for the flags, "1" for isShow). It passes the report reasons and
                // whether the author is in PendingIdStore to the dialog. Without a topic nothing
                // opens.
                TopicListInfo info = new TopicListInfo();
                TopicDetailsBean bean = this.topicDetails;
                if (bean != null && bean.getTopic() != null) {
                    info.setTopicId(this.topicDetails.getTopic().getId());
                    info.setAuthorId(this.topicDetails.getTopic().getAuthorId());
                    if (this.topicDetails.getTopic().getIsTop() != null) {
                        info.setHttpTop(this.topicDetails.getTopic().getIsTop());
                    } else {
                        info.setHttpTop(0);
                    }
                    if (this.topicDetails.getTopic().getIsIndexTop() != null) {
                        info.setIsIndexTop(this.topicDetails.getTopic().getIsIndexTop());
                    } else {
                        info.setIsIndexTop(0);
                    }
                    info.setRecommend(this.topicDetails.getTopic().getRecommend());
                    if (this.topicDetails.getTopic().getIsShow() != null) {
                        info.setIsShow(String.valueOf(this.topicDetails.getTopic().getIsShow()));
                    } else {
                        info.setIsShow("1");
                    }
                    if (this.topicDetails.getTopic().getIsSilent() != null) {
                        info.setIsSilent(this.topicDetails.getTopic().getIsSilent());
                    } else {
                        info.setIsSilent(0);
                    }
                    if (this.topicDetails.getTopic().getReplyClosed() != null) {
                        info.setReplyClosed(this.topicDetails.getTopic().getReplyClosed());
                    } else {
                        info.setReplyClosed(0);
                    }
                    info.setIsOneSelf(this.topicDetails.getTopic().getIsOneSelf());
                    boolean authorHidden = PendingIdStore.containsId(info.getAuthorId());
                    this.topicManageDialog = TopicManageDialog.newInstance(info, this.reportItems, true, authorHidden);
                    this.topicManageDialog.setListener(this);
                    this.topicManageDialog.show(getSupportFragmentManager(), "");
                    break;
                }
                return;
            }
            case R.id.imageViewShare: {
                TopicDetailsBean bean = this.topicDetails;
                if (bean != null && bean.getTopic() != null) {
                    // The share title and description are built from the content with face codes
                    // removed; an empty result falls back to an author-based title, or a generic
                    // one when the author name is empty too.
                    String topicShareUrl = WebPageUrlService.getTopicShareUrl(this.topicDetails.getTopic().getTopicIdStr());
                    String shareTitle = FaceUtils.removeFaceCodes(this.topicDetails.getTopic().getContent());
                    if (TextUtils.isEmpty(shareTitle)) {
                        if (!TextUtils.isEmpty(this.topicDetails.getTopic().getAuthorName())) {
                            shareTitle = this.topicDetails.getTopic().getAuthorName() + "的掌门动态";
                        } else {
                            shareTitle = "掌门动态";
                        }
                    }
                    // A title longer than 50 characters keeps only its first 49, e.g. 80 becomes
                    // 49; a title of exactly 50 stays whole.
                    if (shareTitle.length() > 50) {
                        shareTitle = shareTitle.substring(0, 49);
                    }
                    String shareDesc = FaceUtils.removeFaceCodes(this.topicDetails.getTopic().getContent());
                    if (TextUtils.isEmpty(shareDesc)) {
                        shareDesc = "快打开看看吧";
                    }
                    // The dialog is built on the first share only, so later shares reuse the url,
                    // title and description from that build; only the image and the callback are
                    // set again.
                    if (this.shareDialog == null) {
                        this.shareDialog = new ShareDialog(this, topicShareUrl, shareTitle, shareDesc);
                    }
                    // With pictures, the first one is loaded as a bitmap and set when ready, which
                    // may be after the dialog is already showing. Without pictures a bundled
                    // default image is set right away.
                    if (this.topicDetails.getTopic().getPictureList() != null && this.topicDetails.getTopic().getPictureList().size() > 0) {
                        Glide.with(this).asBitmap().load(this.topicDetails.getTopic().getPictureList().get(0))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        TopicDetailsActivity.this.shareDialog.setImage(new UMImage(TopicDetailsActivity.this, bitmap));
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable drawable) {
                                    }
                                });
                    } else {
                        this.shareDialog.setImage(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_default)));
                    }
                    this.shareDialog.callback = this;
                    this.shareDialog.show();
                    EventStatisticUtils.onEvent(this, "话题详情页-分享");
                    break;
                }
                return;
            }
            case R.id.imageViewSubmit: {
                // Sends the field text. With a reply target it sends a type-2 reply that passes
                // the reply's id in both of its two id arguments together with that reply's user;
                // otherwise it sends a type-1 comment on the topic.
                String text = this.editTextComment.getText().toString();
                if (this.isReplying) {
                    FirstLevelReplyListBean item = this.topicAdapter.getItem(this.currentReplyIndex);
                    if (item == null) {
                        return;
                    }
                    this.presenter.replyComment(2, this.topicId, this.topicDetails.getTopic().getAuthorId(), text, item.getId(), item.getId(), item.getReplyUserId(), item.getRepayUserName());
                    break;
                }
                this.presenter.loadFirstLevelReplies(1, this.topicDetails.getTopic().getId(), this.topicDetails.getTopic().getAuthorId(), text, null);
                break;
            }
            case R.id.svgaGiftBox:
                // Hands the author, the avatar and the gift-box view to TopicHelper; a later
                // SendCakeSuccessEvent hides the box.
                TopicHelper.sendBirthdayCake(this, Integer.valueOf(this.topicDetails.getTopic().getAuthorId()), this.topicDetails.getTopic().getAuthorName(), this.imageViewAvatar, this.svgaGiftBox);
                break;
            case R.id.rlVideoContainer:
                // videoAddress is read as a numeric video id; a value that is not an int makes
                // Integer.valueOf throw NumberFormatException.
                if (this.topicDetails.getTopic() != null && !TextUtils.isEmpty(this.topicDetails.getTopic().getVideoAddress())) {
                    int videoId = Integer.valueOf(this.topicDetails.getTopic().getVideoAddress());
                    VideoPlayerLauncher.start(this, null, videoId, "掌门圈视频", Boolean.valueOf(false), false);
                    break;
                }
                return;
            case R.id.systemEmojiButton:
                // Page 2 is the first page of the system-emoji group.
                this.viewPager.setCurrentItem(2);
                this.customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                this.systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                break;
            case R.id.textViewFollow:
                // With following 0 it follows at once; any other value asks first, and the
                // unfollow request goes out only from the dialog's positive button. The dialog is
                // reused and its texts are set again on every tap.
                if (this.topicDetails.getTopic().getFollowing() == 0) {
                    this.presenter.followUser(this.topicDetails.getTopic().getAuthorId(), 1);
                    break;
                }
                if (this.unfollowDialog == null) {
                    this.unfollowDialog = new CustomDialog(this);
                }
                this.unfollowDialog.setContentText("确认取消关注吗？");
                this.unfollowDialog.setContentSize(16);
                this.unfollowDialog.setCancelText("取消");
                this.unfollowDialog.setPositiveText("确认");
                this.unfollowDialog.setPositiveListener(dialogView -> {
                    Dialog dialog = this.unfollowDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.presenter.followUser(this.topicDetails.getTopic().getAuthorId(), 0);
                });
                this.unfollowDialog.show();
                break;
            case R.id.textViewLikeCount:
                // Requests the opposite of the current liked state: 1 when not liked, 0 when
                // liked.
                this.presenter.likeTopic(this.topicDetails.getTopic().getId(), this.topicDetails.getTopic().getLiked() == 1 ? 0 : 1);
                break;
            case R.id.textViewSeeAll:
                // Leaves notify mode, reloads the regular first page and hides the see-all bar.
                this.fromCommunityMessage = false;
                loadData(true);
                this.rlSeeAll.setVisibility(View.GONE);
                break;
            case R.id.toolbar:
                if (this.topicDetails.getTopic() == null) {
                    return;
                }
                // Position 1 is the first reply under the header; with no replies the tap does
                // nothing.
                if (this.topicDetails.getTopic().getReplyCount() > 0) {
                    this.recyclerView.smoothScrollToPosition(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This and the other TopicManageDialog and CommentManageDialog callbacks below only forward
     * their arguments to the presenter; the outcome arrives through the view callbacks.
     */
    @Override
    public void deleteTopic(int topicId) {
        this.presenter.deleteTopic(topicId);
    }

    @Override
    public void showCollectEmpty() {
        showToast("举报成功");
    }

    @Override
    public void showReplyLoadError(Throwable throwable, boolean isNetworkError) {
        if (isNetworkError) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast(getString(R.string.like_reply_failure));
        }
    }

    @Override
    public void showUnlikeError(Throwable throwable, boolean isNetworkError) {
        String message;
        if (isNetworkError) {
            message = getString(R.string.net_exception);
        } else {
            // For a non-network failure the message comes from the current collected flag: 1 gives
            // the uncollect failure and any other value the collect failure.
            message = getResources().getString(this.topicDetails.getTopic().getCollected() == 1 ? R.string.uncollect_failure : R.string.collect_failure);
        }
        showToast(message);
    }

    /**
     * Counterpart of showTopicEmpty: sets the reply's hidden flag back to 0 and redraws row
     * currentReplyIndex + 1.
     */
    @Override
    public void hideReplyEmpty() {
        showToast("取消隐藏");
        FirstLevelReplyListBean item = this.topicAdapter.getItem(this.currentReplyIndex);
        if (item == null) {
            return;
        }
        item.setHidden(0);
        this.topicAdapter.notifyItemChanged(this.currentReplyIndex + 1);
    }

    @Override
    public void hideAuthorTopics(int authorId) {
        this.presenter.shieldUser(authorId);
    }

    /**
     * Shows a toast and reloads the topic as a pull-to-refresh.
     */
    @Override
    public void showPointsError() {
        showToast("取消置顶");
        loadData(true);
    }

    /**
     * Sets isIndexTop back to 0, which hides the top badge, and posts code 8.
     */
    @Override
    public void showTopicRefresh() {
        ToastUtil.showToast(this, "取消置顶成功");
        this.topicDetails.getTopic().setIsIndexTop(0);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(8, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    @Override
    public void showSubscribeError(Throwable throwable, boolean isNetworkError) {
        if (isNetworkError) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast(throwable.getMessage());
        }
    }

    /**
     * Sets isSilent back to 0, which hides the silent badge, and posts code 12.
     */
    @Override
    public void hideTopicLoading() {
        ToastUtil.showToast(this, "取消禁言成功");
        this.topicDetails.getTopic().setIsSilent(0);
        bindTopicView(this.topicDetails);
        EventBus.getDefault().post(new NumberMessageEvent(12, Integer.valueOf(this.position), Integer.valueOf(this.topicId)));
    }

    /**
     * Finds the first reply whose id equals fromReplyId and scrolls it into view; with no match,
     * or a null or empty list, nothing moves.
     */
    private void scrollToFromReply(@Nullable TopicDetailsBean topicDetailsBean) {
        if (topicDetailsBean == null || topicDetailsBean.getReplyList() == null || topicDetailsBean.getReplyList().size() == 0) {
            return;
        }
        for (int i = 0; i < topicDetailsBean.getReplyList().size(); i++) {
            if (this.fromReplyId == topicDetailsBean.getReplyList().get(i).getId()) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                // measure(0, 0) passes UNSPECIFIED specs, so these views report their natural
                // heights even before layout has run.
                this.textViewReplyCount.measure(0, 0);
                this.rlSeeAll.measure(0, 0);
                // Position i + 1 skips the header. When the reply is not on the first page the row
                // is placed under the see-all bar and list title, e.g. 48 px plus 40 px puts it 88
                // px down; on the first page the offset is 0.
                linearLayoutManager.scrollToPositionWithOffset(i + 1, !this.replyAtFirstPage ? this.rlSeeAll.getMeasuredHeight() + this.textViewReplyCount.getMeasuredHeight() : 0);
                final int replyIndex = i;
                // briefly highlight the reply the user came from
                this.recyclerView.post(() -> {
                    // Posting waits until the scroll's layout pass has run, so findViewByPosition
                    // can find the row; if the row is still not laid out, no highlight happens.
                    final View replyView = TopicDetailsActivity.this.recyclerView.getLayoutManager().findViewByPosition(replyIndex + 1);
                    if (replyView != null) {
                        replyView.setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.color_FFF8F8));
                        replyView.postDelayed(() -> {
                            View view = replyView;
                            if (view != null) {
                                view.setBackgroundColor(TopicDetailsActivity.this.getResources().getColor(R.color.white));
                            }
                        }, HIGHLIGHT_DURATION);
                    }
                });
                return;
            }
        }
    }

    /**
     * Redraws every header widget and the comment input from topicDetailsBean. The moderation
     * callbacks call it after changing one flag, so running it again must give the same screen.
     * Integer flags that are null count as off, and a null bean or topic leaves everything as it
     * was.
     */
    private void bindTopicView(@Nullable TopicDetailsBean topicDetailsBean) {
        if (topicDetailsBean == null || topicDetailsBean.getTopic() == null) {
            return;
        }
        // Top and silent badges show only for a value of exactly 1, the hidden badge only for
        // isShow exactly 0.
        this.textViewTop.setVisibility(topicDetailsBean.getTopic().getIsIndexTop() != null && topicDetailsBean.getTopic().getIsIndexTop().intValue() == 1 ? View.VISIBLE : View.GONE);
        this.textViewHide.setVisibility(topicDetailsBean.getTopic().getIsShow() != null && topicDetailsBean.getTopic().getIsShow().intValue() == 0 ? View.VISIBLE : View.GONE);
        this.textViewSilent.setVisibility(topicDetailsBean.getTopic().getIsSilent() != null && topicDetailsBean.getTopic().getIsSilent().intValue() == 1 ? View.VISIBLE : View.GONE);
        // Only a URL starting with "http" (which includes https) is loaded; anything else shows
        // the default photo.
        if (!TextUtils.isEmpty(topicDetailsBean.getTopic().getHeadImg()) && topicDetailsBean.getTopic().getHeadImg().startsWith("http")) {
            GlideImageLoader.loadCropped(this, topicDetailsBean.getTopic().getHeadImg(), this.imageViewAvatar);
        } else {
            this.imageViewAvatar.setImageResource(R.mipmap.img_default_photo);
        }
        int gender = topicDetailsBean.getTopic().getGender();
        // Gender 1 and 2 each pick an icon; any other value hides it.
        if (gender == 1) {
            this.imageViewGender.setImageResource(R.mipmap.circle_icon_man);
            this.imageViewGender.setVisibility(View.VISIBLE);
        } else if (gender != 2) {
            this.imageViewGender.setVisibility(View.GONE);
        } else {
            this.imageViewGender.setImageResource(R.mipmap.circle_icon_woman);
            this.imageViewGender.setVisibility(View.VISIBLE);
        }
        this.textViewName.setText(topicDetailsBean.getTopic().getAuthorName());
        TopicHelper.setRatingIcon(topicDetailsBean.getTopic().getRating(), this.imageViewLevel, true);
        if (!TextUtils.isEmpty(topicDetailsBean.getTopic().getTeacherLabel())) {
            this.imageViewLabel.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCropped(this, topicDetailsBean.getTopic().getTeacherLabel(), this.imageViewLabel);
        } else {
            this.imageViewLabel.setVisibility(View.GONE);
        }
        this.imageViewEssence.setVisibility(topicDetailsBean.getTopic().getRecommend() == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(topicDetailsBean.getTopic().getAdvertisingUrl())) {
            this.imageViewAdvertisement.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithPlaceholder(this, topicDetailsBean.getTopic().getAdvertisingUrl(), this.imageViewAdvertisement, 0, 0);
        } else {
            // INVISIBLE rather than GONE, so the advertisement slot keeps its space.
            this.imageViewAdvertisement.setVisibility(View.INVISIBLE);
        }
        String showTime = topicDetailsBean.getTopic().getShowTime();
        String school = topicDetailsBean.getTopic().getSchool();
        this.textViewTimeAddress.setText(MessageFormat.format("{0}  {1}", showTime, school));
        // The follow button is hidden when the viewer is the author (getIsAuthor() == 1).
        this.textViewFollow.setVisibility(topicDetailsBean.getTopic().getIsAuthor().intValue() == 1 ? View.GONE : View.VISIBLE);
        this.textViewFollow.setText(topicDetailsBean.getTopic().getFollowing() == 1 ? "已关注" : "关注");
        int color = topicDetailsBean.getTopic().getFollowing() == 1 ? getResources().getColor(R.color.custom_border_color) : getResources().getColor(R.color.color_F32735);
        int followColor = topicDetailsBean.getTopic().getFollowing() == 1 ? getResources().getColor(R.color.common_text_dark_gray_color) : getResources().getColor(R.color.color_F32735);
        this.textViewFollow.getDelegate().setStrokeColor(color);
        this.textViewFollow.setTextColor(followColor);
        String tagText = "";
        // tagText becomes "#name#" when the topic has a tag with a non-empty name and stays empty
        // otherwise; it is put in front of the content.
        if (!(topicDetailsBean.getTopic().getTag() == null || TextUtils.isEmpty(topicDetailsBean.getTopic().getTag().getName()))) {
            tagText = "#" + topicDetailsBean.getTopic().getTag().getName() + "#";
        }
        String contentText = tagText + topicDetailsBean.getTopic().getContent();
        // Link icons are added only when getIsParseUrl() is 1; emoji spans are then added at the
        // content view's text size.
        Spannable linkedText = topicDetailsBean.getTopic().getIsParseUrl() == 1 ? TopicHelper.applyLinkIcons(this, contentText) : new SpannableString(contentText);
        Spannable contentSpans = EmojiUtils.addEmojiSpans(getResources(), linkedText, (int) this.textViewTopicContent.getTextSize());
        ClickableSpan tagSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The tag is read again at click time from the bean captured here, so a null topic
                // or tag at that point makes the click do nothing.
                TopicBean topic = topicDetailsBean.getTopic();
                if (topic == null) {
                    return;
                }
                TopicBean.TagBean tag = topic.getTag();
                if (tag == null) {
                    return;
                }
                AppNavigator.openZmCircleTagDetail(TopicDetailsActivity.this, tag.getId(), tag.getName());
                EventStatisticUtils.onEvent(TopicDetailsActivity.this, "2_dianhtbq");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Keeps the blue tag text without the underline that ClickableSpan draws by
                // default.
                textPaint.setUnderlineText(false);
            }
        };
        // The "#tag#" prefix is always at offset 0 because contentText is built as tagText +
        // content. For "#math#hi" both spans cover 0..6.
        if (!TextUtils.isEmpty(tagText) && !TextUtils.isEmpty(contentText) && contentText.contains(tagText)) {
            int length = tagText.length();
            contentSpans.setSpan(tagSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentSpans.setSpan(new ForegroundColorSpan(Color.parseColor("#2385EE")), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        this.textViewTopicContent.setText(contentSpans);
        // ClickableSpan receives taps only when the TextView has a movement method that handles
        // links.
        this.textViewTopicContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        this.textViewTopicContent.setOnClickListener(null);
        // The content view shows when there is a named tag or non-empty content.
        this.textViewTopicContent.setVisibility((topicDetailsBean.getTopic().getTag() != null && !TextUtils.isEmpty(topicDetailsBean.getTopic().getTag().getName())) || !TextUtils.isEmpty(topicDetailsBean.getTopic().getContent()) ? View.VISIBLE : View.GONE);
        // videoType 1 shows the video cover, taken from the first picture or a placeholder, and
        // hides the picture grid; any other value, including null, shows the grid.
        if (topicDetailsBean.getTopic().getVideoType() == null || topicDetailsBean.getTopic().getVideoType().intValue() != 1) {
            this.rlVideoContainer.setVisibility(View.GONE);
            this.nineGridView.setVisibility(View.VISIBLE);
            TopicHelper.setPictureList(this, topicDetailsBean.getTopic().getPictureList(), this.nineGridView, Integer.valueOf(topicDetailsBean.getTopic().getImageWidth()), Integer.valueOf(topicDetailsBean.getTopic().getImageHeight()), topicDetailsBean.getTopic().getVideoType());
        } else {
            if (topicDetailsBean.getTopic().getPictureList() == null || topicDetailsBean.getTopic().getPictureList().size() <= 0) {
                this.imageViewVideo.setImageResource(R.mipmap.icon_picker_photo_placeholder);
            } else {
                this.imageViewVideo.setVisibility(View.VISIBLE);
                GlideImageLoader.loadCropped(this, topicDetailsBean.getTopic().getPictureList().get(0), this.imageViewVideo);
            }
            this.rlVideoContainer.setVisibility(View.VISIBLE);
            this.nineGridView.setVisibility(View.GONE);
        }
        this.textViewBrowseCount.setText(NumberFormatUtils.formatCount(topicDetailsBean.getTopic().getViewCount()));
        this.textViewCommentCount.setText(topicDetailsBean.getTopic().getReplyCount() > 0 ? NumberFormatUtils.formatCount(topicDetailsBean.getTopic().getReplyCount()) : "评论");
        this.textViewLikeCount.setText(topicDetailsBean.getTopic().getLikeCount() > 0 ? NumberFormatUtils.formatCount(topicDetailsBean.getTopic().getLikeCount()) : "赞");
        Drawable drawable = getResources().getDrawable(topicDetailsBean.getTopic().getLiked() == 1 ? R.mipmap.topic_icon_liked : R.mipmap.topic_icon_like);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.textViewLikeCount.setCompoundDrawables(drawable, null, null, null);
        if (topicDetailsBean.getTopic().getReplyCount() > 0) {
            this.textViewReplyCount.setText(MessageFormat.format("评论({0}条)", Integer.valueOf(topicDetailsBean.getTopic().getReplyCount())));
        } else {
            this.textViewReplyCount.setText("评论");
        }
        // A null flag counts as the first page, which hides the see-all bar.
        if (topicDetailsBean.getReplyIsAtFirstPage() != null) {
            this.replyAtFirstPage = topicDetailsBean.getReplyIsAtFirstPage().intValue() == 1;
        } else {
            this.replyAtFirstPage = true;
        }
        this.rlSeeAll.setVisibility(this.replyAtFirstPage ? View.GONE : View.VISIBLE);
        // The input hint, cursor, face and submit buttons and counter all follow replyClosed, and
        // the adapter redraws every row with the new value.
        this.replyClosed = topicDetailsBean.getTopic().getReplyClosed() != null && topicDetailsBean.getTopic().getReplyClosed().intValue() == 1;
        this.editTextComment.setHint(this.replyClosed ? "暂不支持评论" : "写评论");
        this.editTextComment.setHintTextColor(this.replyClosed ? getResources().getColor(R.color.editText_hint_text_color) : getResources().getColor(R.color.common_text_dark_gray_color));
        this.editTextComment.setCursorVisible(!this.replyClosed);
        this.imageViewFace.setVisibility(this.replyClosed ? View.GONE : View.VISIBLE);
        this.imageViewSubmit.setVisibility(this.replyClosed ? View.GONE : View.VISIBLE);
        this.textViewEditNum.setVisibility(this.replyClosed ? View.GONE : View.VISIBLE);
        this.topicAdapter.setShowAction(this.replyClosed);
        this.topicAdapter.notifyDataSetChanged();
        // The hat shows on birthday topics; the gift box also needs the topic not to be the
        // viewer's own and no cake sent yet. Both assets are loaded again on every bind.
        this.svgaBirthdayHat.setVisibility(topicDetailsBean.getTopic().getIsBirthday() == 1 ? View.VISIBLE : View.GONE);
        this.svgaGiftBox.setVisibility(topicDetailsBean.getTopic().getIsBirthday() == 1 && topicDetailsBean.getTopic().getIsOneSelf() == 0 && topicDetailsBean.getTopic().getSentCake() == 0 ? View.VISIBLE : View.GONE);
        playSvgaAnimation("birthday_hat.svga");
        playSvgaAnimation("gift_box.svga");
    }

    /**
     * The button shows a keyboard icon while the panel is open and a face icon while it is closed.
     */
    private void updateEmojiToggleIcon(boolean panelShown) {
        if (this.imageViewFace == null) {
            return;
        }
        this.imageViewFace.setImageResource(panelShown ? R.mipmap.publish_topic_icon_key_board : R.mipmap.publish_topic_icon_face);
    }

    @Override
    @NonNull
    public TopicPresenter createPresenter() {
        return new TopicPresenter();
    }

    /**
     * setAnnouncement, setHidden, setCommentState, setEssence and setTopicSilent forward the same
     * way, so all of them end up in the single manageTopic call with their own status value.
     */
    @Override
    public void setTop(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    /**
     * Shows the retry text, re-enables the refresh layout and marks the adapter's load-more as
     * failed, which lets the user tap to try again.
     */
    @Override
    public void showReplyDone() {
        showToast("加载异常，点击重试");
        this.contentView.setEnabled(true);
        this.topicAdapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full load asks from index 0. bindTopicDetails then takes the next startIndex from
        // the response; a failed refresh leaves the shown list's startIndex as it was.
        if (this.fromCommunityMessage) {
            // The notify path passes fromReplyId and a count of 50 as well as the encrypted topic
            // id.
            this.presenter.loadTopicFromNotify(Integer.valueOf(this.fromReplyId), Integer.valueOf(50), Integer.valueOf(0), null, RsaUtil.encrypt(String.valueOf(this.topicId)), pullToRefresh);
        } else {
            this.presenter.loadTopicDetails(RsaUtil.encrypt(String.valueOf(this.topicId)), 0, PAGE_SIZE, pullToRefresh);
        }
    }

    /**
     * Shows the overlay only when it is gone; hideBusy below does the reverse.
     */
    @Override
    public void showBusy() {
        if (this.loadingAction.getVisibility() == View.GONE) {
            this.loadingAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAnnouncement(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    /**
     * Replaces reportItems with the new reasons in order: the first is built with the extra true
     * argument, the rest without. A null or empty list keeps the earlier items.
     */
    @Override
    public void showReportReasons(List<ReportModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.reportItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ReportModel reportModel = list.get(i);
            if (i == 0) {
                this.reportItems.add(new SingleDialogModel(reportModel.getReportId(), reportModel.getReportName(), true));
            } else {
                this.reportItems.add(new SingleDialogModel(reportModel.getReportId(), reportModel.getReportName()));
            }
        }
    }

    /**
     * Applies a full page-one result: stores the bean in topicDetails, draws the header and
     * toolbar avatar, resets the paging cursor and replaces the reply list. A null bean is ignored
     * and the old state stays.
     */
    public void bindTopicDetails(TopicDetailsBean topicDetailsBean) {
        if (topicDetailsBean == null) {
            return;
        }
        this.topicDetails = topicDetailsBean;
        if (!TextUtils.isEmpty(topicDetailsBean.getTopic().getHeadImg()) && topicDetailsBean.getTopic().getHeadImg().startsWith("http")) {
            GlideImageLoader.loadCropped(this, topicDetailsBean.getTopic().getHeadImg(), this.imageViewNavigationHead);
        } else {
            this.imageViewNavigationHead.setImageResource(R.mipmap.img_default_photo);
        }
        this.imageViewCollection.setImageResource(topicDetailsBean.getTopic().getCollected() == 1 ? R.mipmap.topic_icon_collected : R.mipmap.topic_icon_collect);
        bindTopicView(topicDetailsBean);
        this.startIndex = topicDetailsBean.getStartIndex();
        this.isLastPage = topicDetailsBean.getIsLastPage();
        this.topicAdapter.setNewData(topicDetailsBean.getReplyList());
        // Turns load-more off when the first page does not fill the list.
        this.topicAdapter.disableLoadMoreIfNotFullPage();
        this.llPublishComment.setVisibility(View.VISIBLE);
        // When replies are not allowed at all, the list is emptied and the input bar and list
        // title are hidden; otherwise the empty footer and comment count follow the data.
        if (topicDetailsBean.getTopic().getNotAllowReply() == 1) {
            this.textViewCommentCount.setText("评论");
            this.textViewReplyCount.setVisibility(View.GONE);
            this.llPublishComment.setVisibility(View.GONE);
            this.topicAdapter.setNewData(null);
        } else {
            updateEmptyReplyView(topicDetailsBean.getReplyList());
            this.textViewCommentCount.setText(MessageFormat.format("{0}", topicDetailsBean.getTopic().getReplyCount() > 0 ? NumberFormatUtils.formatCount(topicDetailsBean.getTopic().getReplyCount()) : "评论"));
        }
        // The jump to fromReplyId happens for the first result only; later refreshes in notify
        // mode do not scroll again.
        if (this.fromCommunityMessage && this.firstLoad) {
            scrollToFromReply(topicDetailsBean);
            this.firstLoad = false;
        }
    }

    /**
     * Same routing as the own-reply menu: userType 1 uses the admin delete, every other value
     * deleteReply with 1.
     */
    @Override
    public void deleteComment(int replyId) {
        if (this.userType == 1) {
            this.presenter.adminDeleteReply(replyId);
        } else {
            this.presenter.deleteReply(replyId, 1);
        }
    }

    @Override
    public void hideTopic(int topicId) {
        this.presenter.shieldTopic(topicId);
    }

    @Override
    public void showTopicError(Throwable throwable, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : throwable.getMessage());
    }

    /**
     * Flips the liked state of the reply at currentReplyIndex and moves its count with it, e.g.
     * liked 0 with 2 likes becomes liked 1 with 3. It reads the reply from topicDetails' list
     * rather than the adapter and redraws adapter row index + 1.
     */
    @Override
    public void onLikeSuccess() {
        FirstLevelReplyListBean firstLevelReplyListBean = this.topicDetails.getReplyList().get(this.currentReplyIndex);
        int liked = firstLevelReplyListBean.getLiked();
        int likeCount = firstLevelReplyListBean.getLikeCount();
        if (liked == 0) {
            likeCount++;
        } else {
            likeCount--;
        }
        firstLevelReplyListBean.setLikeCount(likeCount);
        firstLevelReplyListBean.setLiked(1 - liked);
        this.topicAdapter.notifyItemChanged(this.currentReplyIndex + 1);
        if (liked == 0) {
            EventStatisticUtils.onEvent(this, "话题详情页-评论点赞");
        } else {
            EventStatisticUtils.onEvent(this, "2_pl_dz_qx");
        }
    }

    @Override
    public void setData(TopicDetailsBean data) {
        bindTopicDetails(data);
    }

    @Override
    public void showDeleteError(Throwable throwable, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : throwable.getMessage());
    }

    /**
     * Adds authorId to PendingIdStore, which the more menu passes on as authorHidden;
     * showLikeCount removes it again.
     */
    @Override
    public void showReplyCount(int authorId) {
        showToast("您将不会看到ta动态");
        PendingIdStore.addId(authorId);
    }

    @Override
    public void setHidden(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    @Override
    public void showAuthorTopics(int authorId) {
        this.presenter.unshieldUser(authorId);
    }

    /**
     * Besides the base error view, stops the spinner, turns load-more back on after a failed
     * refresh and hides the input bar and toolbar actions.
     */
    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        super.showError(throwable, pullToRefresh);
        this.contentView.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            this.topicAdapter.setEnableLoadMore(true);
        }
        this.llPublishComment.setVisibility(View.GONE);
        this.imageViewCollection.setVisibility(View.GONE);
        this.imageViewShare.setVisibility(View.GONE);
        this.imageViewMore.setVisibility(View.GONE);
    }

    @Override
    public void showLikeCount(int authorId) {
        showToast("您将看到ta动态");
        PendingIdStore.removeId(authorId);
    }

    @Override
    public void setCommentState(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    /**
     * Replaces the layout's children with count dots, 3 dp of margin on each side and the first
     * one lit. It appends to the list without clearing it, so callers clear the list first.
     */
    private void createIndicatorDots(LinearLayout linearLayout, ArrayList<ImageView> arrayList, int count) {
        if (linearLayout == null || arrayList == null) {
            return;
        }
        linearLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) ScreenUtils2.dpToPxFloat(this, 3.0f);
            layoutParams.rightMargin = (int) ScreenUtils2.dpToPxFloat(this, 3.0f);
            if (i == 0) {
                imageView.setImageResource(this.indicatorSelectedRes);
            } else {
                imageView.setImageResource(this.indicatorUnselectedRes);
            }
            arrayList.add(imageView);
            linearLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * The refresh spinner runs only for a pull-to-refresh load.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        this.contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void setReplyTop(int type, int replyId) {
        this.presenter.stickReply(type, replyId);
    }

    @Override
    public void setHidden2(int type, int replyId) {
        this.presenter.hideReply(type, replyId);
    }

    @Override
    public void hideBusy() {
        if (this.loadingAction.getVisibility() == View.VISIBLE) {
            this.loadingAction.setVisibility(View.GONE);
        }
    }

    public void setTopicSilent(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    /**
     * Appends a load-more page and moves the paging cursor; unlike bindTopicDetails it leaves the
     * header and the empty footer alone.
     */
    @Override
    public void showTopicDetails(TopicDetailsBean topicDetailsBean) {
        this.contentView.setEnabled(true);
        this.topicAdapter.loadMoreComplete();
        this.topicAdapter.addData(topicDetailsBean.getReplyList());
        this.startIndex = topicDetailsBean.getStartIndex();
        this.isLastPage = topicDetailsBean.getIsLastPage();
    }

    /**
     * System emoji go in through FaceUtils, custom faces through EmojiUtils; each pick logs its
     * own statistics label.
     */
    @Override
    public void onFaceSelected(Face face) {
        FaceUtils.insertFace(this.editTextComment, face);
        EventStatisticUtils.onEventWithLabel(this, "话题详情页-评论点击表情", "emoji");
    }

    @Override
    public void onCustomFaceSelected(FaceInfo faceInfo) {
        EmojiUtils.insertEmoji(this.editTextComment, faceInfo);
        EventStatisticUtils.onEventWithLabel(this, "话题详情页-评论点击表情", "掌门表情");
    }

    @Override
    public void onDeleteSelected() {
        // The panel's delete key removes backward from the cursor through FaceUtils.
        FaceUtils.deleteBackward(this.editTextComment);
    }

    /**
     * Resets the input (keyboard, face panel, text, hint, stored draft and reply target), then
     * inserts the new reply locally instead of reloading.
     */
    @Override
    public void showFirstLevelReplies(FirstLevelReplyListBean firstLevelReplyListBean) {
        showToast("发送成功");
        getPresenter().showMedalDialogs(this, 3);
        InputUtils.hideKeyboardFromView(this, this.editTextComment);
        LinearLayout linearLayout = this.llViewPager;
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            this.llViewPager.setVisibility(View.GONE);
            updateEmojiToggleIcon(false);
        }
        this.editTextComment.setText(getString(R.string.null_string));
        this.editTextComment.setHint("写评论");
        ZmTeacherApplication.getPushExtras().remove(Integer.valueOf(this.topicId));
        this.isReplying = false;
        // a pinned first reply stays on top, so new replies go below it
        if (this.topicDetails.getReplyList().size() == 0) {
            this.topicAdapter.addData(0, firstLevelReplyListBean);
        } else if (this.topicDetails.getReplyList().get(0).getTop() == 1) {
            // With [pinned A, B], the new reply goes to index 1, giving [A, new, B]; an unpinned
            // first reply puts the new one at index 0.
            this.topicAdapter.addData(1, firstLevelReplyListBean);
        } else if (this.topicDetails.getReplyList().get(0).getTop() != 1 && this.topicDetails.getReplyList().size() > 0) {
            this.topicAdapter.addData(0, firstLevelReplyListBean);
        }
        // The new row removes the empty footer, and load-more is checked again for the longer
        // list.
        updateEmptyReplyView(this.topicAdapter.getData());
        this.topicAdapter.disableLoadMoreIfNotFullPage();
        // Scrolls to position 1, the top of the reply list just under the header.
        this.recyclerView.smoothScrollToPosition(1);
        // The count goes up by one and code 2 is posted with true. Points are asked for only when
        // the viewer is not the author and getIsReply() is 0.
        updateReplyCount(this.topicDetails.getTopic().getReplyCount() + 1);
        EventBus.getDefault().post(new NumberMessageEvent(2, Integer.valueOf(this.position), Integer.valueOf(this.topicId), true));
        if (this.topicDetails.getTopic().getIsAuthor().intValue() != 1 && firstLevelReplyListBean.getIsReply() == 0) {
            requestPointsForAction("teacher_bbs_reply");
        }
        if (UserSession.getCurrentUser() == null || UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-掌门圈-评论成功", null);
        } else {
            EventStatisticUtils.onEvent(this, "话题详情页-评论成功");
        }
    }

    /**
     * A nested reply is not inserted locally: the input is reset and the whole topic reloads as a
     * pull-to-refresh, which also resets paging.
     */
    @Override
    public void showSecondLevelReply(SecondLevelReplyListBean secondLevelReplyListBean) {
        showToast("发送成功");
        InputUtils.sendEditorAction(this.editTextComment);
        LinearLayout linearLayout = this.llViewPager;
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            this.llViewPager.setVisibility(View.GONE);
            updateEmojiToggleIcon(false);
        }
        this.editTextComment.setText("");
        this.editTextComment.setHint("写评论");
        this.isReplying = false;
        loadData(true);
        ZmTeacherApplication.getPushExtras().remove(Integer.valueOf(this.topicId));
    }

    /**
     * Nothing shows for a null result or zero points. The prefix comes from pointAction, e.g.
     * after a follow that earns 5 the toast is the follow prefix, then 5, then the currency word.
     */
    @Override
    public void showPointsAdded(AddPointsModel addPointsModel) {
        if (addPointsModel == null || addPointsModel.getEranPoints() == 0) {
            return;
        }
        String prefix = null;
        if (this.pointAction.contentEquals("teacher_bbs_share")) {
            prefix = "分享话题成功获得";
        } else if (this.pointAction.contentEquals("teacher_bbs_follow")) {
            prefix = "关注成功获得";
        } else if (this.pointAction.contentEquals("teacher_bbs_reply")) {
            prefix = "评论成功获得";
        } else if (this.pointAction.contentEquals("teacher_bbs_no_follow")) {
            prefix = "取消关注";
        }
        showToast(prefix + addPointsModel.getEranPoints() + "彩虹币");
    }

    @Override
    public void silenceUser(int status, int authorId, Integer time) {
        this.presenter.muteUser(status, authorId, time);
    }

    @Override
    public void reportTopic(int reportId, int topicId, int authorId) {
        this.presenter.reportTopic(reportId, topicId, authorId);
    }

    /**
     * Logs a statistics event only for the two WeChat targets; other platforms log nothing.
     */
    @Override
    public void onShareStart(SHARE_MEDIA share_media) {
        if (share_media.toSnsPlatform().mPlatform == SHARE_MEDIA.WEIXIN) {
            EventStatisticUtils.onEvent(this, "zhangmenquan_hautixiangqing_fenxiangweixinhaoyou");
        } else if (share_media.toSnsPlatform().mPlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            EventStatisticUtils.onEvent(this, "zhangmenquan_hautixiangqing_fenxiangweixinpengyouquan");
        }
    }

    @Override
    public void setEssence(int status, int topicId) {
        this.presenter.manageTopic(status, topicId);
    }

    /**
     * The ActionLoading methods delegate to ActionLoadingHelper with this activity, and
     * getMActionLoadingView gives it loadingAction.
     */
    @Override
    @NotNull
    public <T> io.reactivex.Observable<T> withActionLoading(@NotNull io.reactivex.Observable<T> observable) {
        return ActionLoadingHelper.withActionLoading(this, observable);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int resActionLoading) {
        ActionLoadingHelper.attachLoadingView(this, activity, resActionLoading);
    }

    /**
     * Registered as a MessageEvent subscriber, but the handler does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCommentDetailMessage(MessageEvent messageEvent) {
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    /**
     * The argument is ignored, so getMActionLoadingView keeps returning loadingAction.
     */
    @Override
    public void setMActionLoadingView(@org.jetbrains.annotations.Nullable View view) {
    }

    /**
     * Keeps the submit button and the character counter in step with the comment field after every
     * edit.
     */
    class CommentTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            CustomEditText customEditText = TopicDetailsActivity.this.editTextComment;
            if (customEditText == null) {
                return;
            }
            // Submit is enabled only for 1 to MAX_COMMENT_LENGTH (500) characters. Empty text hides
            // the counter, and text over the limit shows it.
            if (customEditText.length() <= 0 || TopicDetailsActivity.this.editTextComment.length() > MAX_COMMENT_LENGTH) {
                TopicDetailsActivity.this.imageViewSubmit.setEnabled(false);
                TopicDetailsActivity.this.imageViewSubmit.setImageResource(R.mipmap.comment_submit_gray);
                if (TopicDetailsActivity.this.editTextComment.length() > MAX_COMMENT_LENGTH) {
                    // {1,number,#} prints 500 without grouping, while {0} uses the default number
                    // format, so 1234 characters can show as "1,234/500"; the red span still ends
                    // at the first "/".
                    TopicDetailsActivity.this.textViewEditNum.setText(MessageFormat.format("{0}/{1,number,#}", Integer.valueOf(TopicDetailsActivity.this.editTextComment.length()), MAX_COMMENT_LENGTH));
                    int slashIndex = TopicDetailsActivity.this.textViewEditNum.getText().toString().indexOf("/");
                    SpannableString spannableString = new SpannableString(TopicDetailsActivity.this.textViewEditNum.getText().toString());
                    // Only the typed count before "/" turns red. For 512 characters the text is
                    // "512/500" with "512" coloured.
                    spannableString.setSpan(new ForegroundColorSpan(TopicDetailsActivity.this.getResources().getColor(R.color.color_F32735)), 0, slashIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TopicDetailsActivity.this.textViewEditNum.setText(spannableString);
                    TopicDetailsActivity.this.textViewEditNum.setVisibility(View.VISIBLE);
                    return;
                }
                TopicDetailsActivity.this.textViewEditNum.setVisibility(View.GONE);
                return;
            }
            TopicDetailsActivity.this.imageViewSubmit.setEnabled(true);
            TopicDetailsActivity.this.imageViewSubmit.setImageResource(R.mipmap.comment_submit);
            TopicDetailsActivity.this.textViewEditNum.setVisibility(View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
