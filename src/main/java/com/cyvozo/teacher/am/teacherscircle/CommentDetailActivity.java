/*
 * Shows one first-level comment on a topic as a list header, with that comment's second-level
 * replies below it, an input bar for posting replies and a paged emoji panel. The comment comes
 * either from a TopicDetailsBean passed in the intent or, when that is absent, from
 * presenter.queryReply, whose result setData binds. Both paths fill the header, load the adapter
 * and set replyClosed before isFastClick updates the input controls. replyMode and
 * selectedPosition together decide which reply a submit targets, and the presenter callbacks then
 * update the local model and the views. initData and initListener use the adapter and header views
 * created in initView, so initView has to run first.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.CommentDetailsAdapter;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelFragment;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelPageAdapter;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.TopicDetailsBean;
import com.cyvozo.teacher.am.teacherscircle.presenter.ReplyPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.ReplyView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.teacher.common.util.SoftInputListener;
import com.cyvozo.teacher.am.widget.CustomEditText;
import com.cyvozo.teacher.am.widget.DeleteReplyDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 **/
public class CommentDetailActivity extends BaseMvpLceActivity<RefreshLayout, FirstLevelReplyListBean, ReplyView, ReplyPresenter> implements View.OnTouchListener, ReplyView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, FacePanelFragment.FaceSelectListener {
    /**
     * Upper bound on reply length: at 500 characters submit is still enabled, and at 501
     * afterTextChanged disables it and shows the counter. isFastClick uses the same bound.
     */
    private static final int MAX_COMMENT_LENGTH = 500;
    @BindView(R.id.systemEmojiButton)
    RadiusLinearLayout systemEmojiButton;
    @BindView(R.id.customEmojiButton)
    RadiusLinearLayout customEmojiButton;
    @BindView(R.id.indicator2)
    LinearLayout indicator2;
    @BindView(R.id.indicator1)
    LinearLayout indicator1;
    @BindView(R.id.llViewPager)
    LinearLayout llViewPager;
    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editTextComment)
    CustomEditText editTextComment;
    @BindView(R.id.textViewEditNum)
    TextView textViewEditNum;
    @BindView(R.id.imageViewFace)
    ImageView imageViewFace;
    @BindView(R.id.imageViewSubmit)
    ImageView imageViewSubmit;
    @BindView(R.id.llPublishComment)
    LinearLayout llPublishComment;

    /**
     * Views of the header row, found in initSwipeLayout and filled by bindReplyHeader. They live
     * in the inflated header, not in the activity layout, so they are looked up by hand instead of
     * bound by annotation.
     */
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView timeView;
    private TextView likeView;
    private ImageView commentActionView;
    private ImageView commentManageView;
    private TextView contentView;
    private ImageView commentImageView;
    private RadiusLinearLayout replyArea;
    private View replyDivider;
    private TextView replyTextView;
    private CommentDetailsAdapter commentAdapter;

    /**
     * Topic with its reply list, passed under the intent key "comment". When it and its reply list
     * are present, the header is filled from it without a network query.
     */
    private TopicDetailsBean topicDetails;
    /**
     * Kept so that onDestroy can cancel the slide-in of the input bar.
     */
    private TranslateAnimation translateAnimation;
    private boolean fromCommunityMessage;
    private int authorId;
    private int topicId;
    private int fromReplyId;
    /**
     * Target of a submit. 1 replies to the first-level comment, and 2 replies to the second-level
     * reply at selectedPosition. The item-tap paths set it to 2, while the comment action icon and
     * a successful send set it back to 1.
     */
    private int replyMode = 1;
    /**
     * Null until initData or setData fills it, so the click handlers check it before use.
     */
    private FirstLevelReplyListBean firstLevelReply;
    /**
     * Position of this comment inside topicDetails' reply list, read from the intent.
     */
    private int index;
    /**
     * True when the topic does not accept replies. It hides the input controls in isFastClick,
     * hides the reply option in the dialog, and makes onTouch consume touches on the input.
     */
    private boolean replyClosed;
    /**
     * Kept current by the SoftInputListener callback. dispatchTouchEvent reads it to decide
     * whether to hide the keyboard.
     */
    private boolean keyboardVisible;
    /**
     * Adapter data position of the last tapped reply. onDeleteSuccess removes this row, and a
     * replyMode 2 submit sends to it.
     */
    private int selectedPosition;
    /**
     * Makes the scroll-and-highlight in setData happen only for the first data delivered, so a
     * later reload does not jump the list again.
     */
    private boolean firstLoad = true;
    private Handler handler = new Handler();

    /**
     * Indicator dots: the first list covers pager positions 0-1 and the second covers positions
     * 2-5.
     */
    private ArrayList<ImageView> indicator1Images = new ArrayList<>();
    private ArrayList<ImageView> indicator2Images = new ArrayList<>();
    private DeleteReplyDialog replyPopup;
    private int selectedIndicatorRes = R.drawable.indicator_selected;
    private int unselectedIndicatorRes = R.drawable.indicator_unselected;
    private int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Inflates the header row, caches its child views into the fields and hides the manage icon,
     * reply area and divider so the header shows the comment alone. The returned view becomes the
     * adapter header, which takes list position 0, so reply i sits at list position i + 1.
     */
    private View initSwipeLayout() {
        View customView = View.inflate(this, R.layout.item_common_comment_in_topic_dtail, null);

        avatarView = customView.findViewById(R.id.imageViewHead);
        nickNameView = customView.findViewById(R.id.textViewNickName);
        timeView = customView.findViewById(R.id.textViewTime);
        likeView = customView.findViewById(R.id.textViewLike);
        commentActionView = customView.findViewById(R.id.imageViewCommentAction);
        commentManageView = customView.findViewById(R.id.imageViewCommentManage);
        contentView = customView.findViewById(R.id.textViewCommentContent);
        commentImageView = customView.findViewById(R.id.imageViewComment);
        replyArea = customView.findViewById(R.id.llReplyArea);
        replyDivider = customView.findViewById(R.id.replyDivider);
        replyTextView = customView.findViewById(R.id.textViewReplyText);
        commentManageView.setVisibility(View.GONE);
        replyArea.setVisibility(View.GONE);
        replyDivider.setVisibility(View.GONE);
        replyTextView.setVisibility(View.VISIBLE);
        return customView;
    }

    /**
     * Applies replyClosed and fromCommunityMessage to the views after each bind. For example, with
     * replyClosed true it hides the counter, face icon, submit icon and comment action icon, and
     * sets the hint to the "not supported" text. The counter shows only when replies are open and
     * the text is longer than 500.
     */
    private void isFastClick() {
        textViewRight.setVisibility(fromCommunityMessage ? View.VISIBLE : View.GONE);
        textViewEditNum.setVisibility(replyClosed || editTextComment.length() <= MAX_COMMENT_LENGTH ? View.GONE : View.VISIBLE);
        imageViewFace.setVisibility(replyClosed ? View.GONE : View.VISIBLE);
        imageViewSubmit.setVisibility(replyClosed ? View.GONE : View.VISIBLE);
        commentActionView.setVisibility(replyClosed ? View.GONE : View.VISIBLE);
        editTextComment.setHint(replyClosed ? "暂不支持评论" : "写回复");
    }

    /**
     * Shows the keyboard icon while the emoji panel is up, so the next tap returns to typing, and
     * the face icon otherwise. The null check covers calls made before views are bound.
     */
    private void updateFaceIcon(boolean isFaceVisible) {
        if (imageViewFace == null) {
            return;
        }
        imageViewFace.setImageResource(isFaceVisible ? R.mipmap.publish_topic_icon_key_board : R.mipmap.publish_topic_icon_face);
    }

    /**
     * Marks the dot at index as selected and all others as unselected. An index outside the list
     * leaves every dot unselected.
     */
    private void selectIndicator(ArrayList<ImageView> indicatorImages, int index) {
        for (int i = 0; i < indicatorImages.size(); i++) {
            indicatorImages.get(i).setImageResource(i == index ? selectedIndicatorRes : unselectedIndicatorRes);
        }
    }

    /**
     * Runs after the like request succeeds. likeStatus holds the state before the toggle, so a
     * value of 1 means the request was an unlike. Example: liked 0 and count 3 give the toast
     * "点赞成功", liked becomes 1, the count becomes 4 and the liked icon is shown.
     */
    @Override
    public void onLikeSuccess() {
        int likeStatus = firstLevelReply.getLiked();
        showToast(likeStatus == 1 ? "取消点赞" : "点赞成功");
        firstLevelReply.setLiked(1 - likeStatus);
        firstLevelReply.setLikeCount(likeStatus == 1 ? firstLevelReply.getLikeCount() - 1 : firstLevelReply.getLikeCount() + 1);
        // The icon follows the new state: when the old state was 1 the comment is now unliked, so
        // the plain icon is used.
        Drawable drawable = getResources().getDrawable(likeStatus == 1 ? R.mipmap.comment_icon_like : R.mipmap.comment_icon_liked);
        // setCompoundDrawables draws only drawables whose bounds are already set, so the bounds
        // come from the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeView.setCompoundDrawables(drawable, null, null, null);
        // A zero count shows only the icon, not "0".
        if (firstLevelReply.getLikeCount() > 0) {
            likeView.setText(NumberFormatUtils.formatCount(firstLevelReply.getLikeCount()));
        } else {
            likeView.setText("");
        }
    }

    /**
     * Removes the row at selectedPosition, which onItemClick set before opening the dialog that
     * led to this delete. The title count is then recomputed from the adapter's data size.
     */
    @Override
    public void onDeleteSuccess() {
        commentAdapter.remove(selectedPosition);
        textViewTitle.setText(MessageFormat.format("{0,number,#}条回复", commentAdapter.getData().size()));
    }

    /**
     * Any touch-down anywhere hides an open keyboard. The event is still passed on, so the touched
     * view still receives its click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyboardVisible) {
                InputUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * presenter.queryReply takes topicId and fromReplyId, both from the intent, and passes
     * pullToRefresh through.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.queryReply(topicId, fromReplyId, pullToRefresh);
    }

    /**
     * Refresh failures show the generic network string, and other failures show the exception's
     * own message.
     */
    @Override
    public void showReplyError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * Missing extras default to -1 or false. Without a topic or its reply list, the comment is
     * loaded over the network. Otherwise the comment at index is bound at once, and replyClosed is
     * true only when the topic and its flag both exist and the flag equals 1.
     */
    @Override
    public void initData() {
        index = getIntent().getIntExtra("index", -1);
        authorId = getIntent().getIntExtra("authorId", -1);
        topicId = getIntent().getIntExtra("topicId", -1);
        fromReplyId = getIntent().getIntExtra("fromReplyId", -1);
        fromCommunityMessage = getIntent().getBooleanExtra("fromCommunityMessage", false);
        topicDetails = (TopicDetailsBean) getIntent().getSerializableExtra("comment");
        if (topicDetails == null || topicDetails.getReplyList() == null) {
            loadData(false);
        } else {
            firstLevelReply = topicDetails.getReplyList().get(index);
            bindReplyHeader(firstLevelReply);
            commentAdapter.setNewData(firstLevelReply.getReplyList());
            commentAdapter.setFirstLevelReply(firstLevelReply);
            replyClosed = topicDetails.getTopic() != null && topicDetails.getTopic().getReplyClosed() != null
                    && topicDetails.getTopic().getReplyClosed() == 1;
            isFastClick();
        }
        //for emoji
        indicator1Images.clear();
        indicator2Images.clear();
        List<Fragment> fragmentList = new ArrayList<>();
        FacePanelFragment facePanelFragment1 = FacePanelFragment.newInstance(1);
        fragmentList.add(facePanelFragment1);
        FacePanelFragment facePanelFragment2 = FacePanelFragment.newInstance(2);
        fragmentList.add(facePanelFragment2);
        FacePanelFragment facePanelFragment3 = FacePanelFragment.newInstance(3);
        fragmentList.add(facePanelFragment3);
        FacePanelFragment facePanelFragment4 = FacePanelFragment.newInstance(4);
        fragmentList.add(facePanelFragment4);
        FacePanelFragment facePanelFragment5 = FacePanelFragment.newInstance(5);
        fragmentList.add(facePanelFragment5);
        FacePanelFragment facePanelFragment6 = FacePanelFragment.newInstance(6);
        fragmentList.add(facePanelFragment6);
        // Dot counts must match the grouping in onPageSelected: 2 dots for positions 0-1 and 4
        // dots for positions 2-5.
        createIndicators(indicator1, indicator1Images, 2);
        createIndicators(indicator2, indicator2Images, 4);
        // Each panel reports picks back through onFaceSelected, onCustomFaceSelected and
        // onDeleteSelected.
        facePanelFragment1.setFaceSelectListener(this);
        facePanelFragment2.setFaceSelectListener(this);
        facePanelFragment3.setFaceSelectListener(this);
        facePanelFragment4.setFaceSelectListener(this);
        facePanelFragment5.setFaceSelectListener(this);
        facePanelFragment6.setFaceSelectListener(this);
        FacePanelPageAdapter facePanelPageAdapter = new FacePanelPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(facePanelPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Maps the pager position to a dot within its group and switches the visible dot row
            // and the highlighted tab button. Example: currentItem 4 takes the else branch, index
            // = 4 - 2 = 2 and (2 + 4) % 4 = 2, so the third dot of indicator2 is selected and the
            // system button is highlighted. currentItem 1 gives (1 + 2) % 2 = 1.
            @Override
            public void onPageSelected(int currentItem) {
                int index;
                int pagerCount;
                if (currentItem < 2) {
                    pagerCount = 2;
                    index = (currentItem + pagerCount) % pagerCount;
                    selectIndicator(indicator1Images, index);
                    currentPage = currentItem;
                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    // In the first group, the custom button gets the highlight colour and the
                    // system button turns white.
                    customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                    systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    index = currentItem - 2;
                    pagerCount = 4;
                    index = (index + pagerCount) % pagerCount;
                    selectIndicator(indicator2Images, index);
                    currentPage = index;
                    indicator2.setVisibility(View.VISIBLE);
                    indicator1.setVisibility(View.GONE);
                    // In the second group the colours swap, so the system button is highlighted.
                    customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setPageName("评论详情页");
    }

    /**
     * Views given this as their click listener are the ones processClick switches on by id.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        textViewRight.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        commentImageView.setOnClickListener(this);
        commentActionView.setOnClickListener(this);
        //表情section
        imageViewFace.setOnClickListener(this);
        imageViewSubmit.setOnClickListener(this);
        // Keeps the submit button's enabled state and the length counter in step with the text.
        editTextComment.addTextChangedListener(new CommentTextWatcher());
        customEmojiButton.setOnClickListener(this);
        systemEmojiButton.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        // Touching the input hides the emoji panel, as handled in onTouch.
        editTextComment.setOnTouchListener(this);

        // Keeps keyboardVisible current for dispatchTouchEvent.
        new SoftInputListener(this, this).setCallback(new SoftInputListener.KeyboardCallback() {
            @Override
            public void onKeyboardShown(Rect keyboardArea) {
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardVisible = false;
            }
        });
    }

    /**
     * Sets up the toolbar, the title style and the right-side "进入原贴" text. It creates the adapter
     * with no data and attaches the header. Pull-to-refresh is disabled, and submit stays disabled
     * until afterTextChanged sees valid text.
     */
    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textViewRight.setText("进入原贴");
        textViewRight.setTextColor(getResources().getColor(R.color.common_light_black_color));
        textViewRight.setTextSize(14);
        viewDivider.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentAdapter = new CommentDetailsAdapter(this, null);
        // The header is set on the adapter before the adapter is attached and takes list position
        // 0, which is why scrollToReply offsets positions by one.
        commentAdapter.setHeaderView(initSwipeLayout());
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(mLayoutManager);

        refreshLayout.setEnabled(false);
        imageViewSubmit.setEnabled(false);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the input bar animation if one was started.
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
    }

    /**
     * Only the avatar inside a reply row is handled; it opens that replier's circle home page. The
     * bounds check keeps getItem within the adapter's data.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        SecondLevelReplyListBean reply = commentAdapter.getItem(position);
        if (reply == null) return;
        switch (view.getId()) {
            case R.id.imageViewHead:
                AppNavigator.openZmCircleHomePage(this, reply.getReplyUserId());
                break;
        }
    }

    /**
     * Tapping a reply. When getIsOneSelf is 1, a dialog offers reply and delete, with reply hidden
     * when replies are closed. Other people's replies go straight to reply mode unless replies are
     * closed. Both reply paths set the hint to "回复" plus the name, show the keyboard, hide the
     * emoji panel and set replyMode to 2.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= 0 && position < adapter.getData().size()) {
            // Recorded before branching so that both a later delete and a replyMode 2 submit act
            // on this row.
            selectedPosition = position;
            SecondLevelReplyListBean reply = commentAdapter.getItem(position);
            if (reply == null) return;
            if (reply.getIsOneSelf() != null && reply.getIsOneSelf() == 1) {// 自己的回复，展示删除和回复
                // The dialog is reused while the activity stays resumed. onPause drops it, so the
                // first tap after a resume builds a new one.
                if (replyPopup == null) {
                    replyPopup = new DeleteReplyDialog(this);
                }
                replyPopup.setReplyHidden(replyClosed);
                // The listener is replaced on every tap so that it captures the reply just tapped.
                replyPopup.setListener(new DeleteReplyDialog.ActionListener() {
                    @Override
                    public void onReplyClick() {
                        editTextComment.setHint("回复" + reply.getRepayUserName());
                        InputUtils.showKeyboard(editTextComment, CommentDetailActivity.this);
                        if (null != llViewPager && llViewPager.getVisibility() == View.VISIBLE) {
                            llViewPager.setVisibility(View.GONE);
                        }
                        replyMode = 2;// 回复回复
                    }

                    @Override
                    public void onDeleteClick() {
                        // On success, onDeleteSuccess removes the row at selectedPosition.
                        presenter.deleteReply(reply.getId(), 2);
                    }
                });
                if (null != llViewPager && llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                }
                InputUtils.sendEditorAction(editTextComment);
                replyPopup.show();
            } else {// 别人的发布，只能回复
                if (replyClosed) {
                    return;
                }
                editTextComment.setHint("回复" + reply.getRepayUserName());
                InputUtils.showKeyboard(editTextComment, this);
                if (null != llViewPager && llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                }
                replyMode = 2;// 回复回复
            }
        }
    }

    /**
     * Dismisses and drops the dialog so it is not left showing while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (replyPopup != null) {
            replyPopup.dismissDialog();
            replyPopup = null;
        }
    }

    /**
     * Touches on the input. While replies are open, it hides the emoji panel, resets the face icon
     * and returns false so the input still handles the touch for cursor and keyboard. When replies
     * are closed, or the panel view is null, it returns true and consumes the touch, so the input
     * cannot be used.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!replyClosed && llViewPager != null) {
            llViewPager.setVisibility(View.GONE);
            updateFaceIcon(false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showDeleteError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * Dispatches clicks by view id for the header views, the toolbar's right text and the input
     * bar buttons.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewHead:
                if (null == firstLevelReply) return;
                AppNavigator.openZmCircleHomePage(this, firstLevelReply.getReplyUserId());
                break;
            case R.id.textViewLike:
                if (firstLevelReply == null) {
                    return;
                }
                // Sends the wanted state, 0 to unlike when the comment is liked and 1 otherwise.
                // onLikeSuccess then flips the local model.
                presenter.likeReply(firstLevelReply.getId(), firstLevelReply.getReplyUserId(), firstLevelReply.getLiked() == 1 ? 0 : 1);
                break;
            case R.id.imageViewCommentAction:
                // Returns to replying to the first-level comment and clears any draft.
                replyMode = 1;
                editTextComment.setHint("写回复");
                editTextComment.setText("");
                if (llViewPager != null && llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                }
                InputUtils.showKeyboard(editTextComment, this);
                break;
            case R.id.textViewRight:
                // Passes topicId on to the topic page in a bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                launchActivity(TopicDetailsActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                break;
            case R.id.imageViewComment:
                if (null == firstLevelReply || TextUtils.isEmpty(firstLevelReply.getCommentImageUrl())) {
                    return;
                }
                // Builds a one-image list that uses the same URL for the thumbnail and the large
                // image, then opens the browser at item 0.
                Bundle imageBundle = new Bundle();
                ArrayList<ImageInfo> drawList = new ArrayList<>();
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(firstLevelReply.getCommentImageUrl());
                info.setBigImageUrl(firstLevelReply.getCommentImageUrl());
                drawList.add(info);
                imageBundle.putSerializable("IMAGE_INFO", drawList);
                imageBundle.putInt("CURRENT_ITEM", 0);
                launchActivity(ImageBrowseActivity.class, TransitionType.CAN_BACK.setExtras(imageBundle));
                break;
            // Submits the input text. Mode 1 passes the first-level comment's id both as parent
            // and as target. Mode 2 looks up the reply at selectedPosition in the comment's reply
            // list and targets that reply's id, user id and name. Submit is only enabled for 1 to
            // 500 characters.
            case R.id.imageViewSubmit:
                if (editTextComment.getText() == null || firstLevelReply == null) return;
                String comment = editTextComment.getText().toString();
                switch (replyMode) {
                    case 1:
                        presenter.sendReply(2, topicId, authorId, comment, firstLevelReply.getId(), firstLevelReply.getId(), firstLevelReply.getReplyUserId(), firstLevelReply.getRepayUserName());
                        break;
                    case 2:
                        // Returns without sending when selectedPosition does not fall inside the
                        // reply list.
                        if (selectedPosition < 0 || selectedPosition >= firstLevelReply.getReplyList().size() || firstLevelReply.getReplyList() == null || firstLevelReply.getReplyList().size() == 0) {
                            return;
                        }
                        SecondLevelReplyListBean reply = firstLevelReply.getReplyList().get(selectedPosition);
                        if (reply == null) return;
                        presenter.sendReply(2, topicId, authorId, comment, firstLevelReply.getId(), reply.getId(), reply.getReplyUserId(), reply.getRepayUserName());
                        break;
                }
                break;
            // Toggles the emoji panel. If it is showing, it is hidden and the keyboard returns.
            // Otherwise the input bar slides up from one bar-height below (relative Y 1.0 to 0.0)
            // over 400 ms, the panel is shown and the keyboard is hidden while focus is kept in
            // the input. Afterwards the face icon follows the panel state and the custom button is
            // highlighted.
            case R.id.imageViewFace:
                if (llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                    InputUtils.showKeyboard(editTextComment, this);
                } else {//显示表情
                    translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,//X轴开始位置
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,//X轴结束位置
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,//y轴开始位置
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);//Y轴结束位置
                    translateAnimation.setDuration(400);
                    llPublishComment.startAnimation(translateAnimation);
                    llViewPager.setVisibility(View.VISIBLE);
                    InputUtils.hideKeyboardFromView(editTextComment, this);
                    // Focus stays in the input while the keyboard is hidden, so the cursor remains
                    // there while emoji are picked from the panel.
                    editTextComment.setFocusable(true);
                    editTextComment.setFocusableInTouchMode(true);
                    editTextComment.requestFocus();
                    editTextComment.requestFocusFromTouch();
                }
                updateFaceIcon(llViewPager.getVisibility() == View.VISIBLE);
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.systemEmojiButton:
                // Position 2 is the first page of the system group. The colours set here match
                // what onPageSelected applies for that group.
                viewPager.setCurrentItem(2);
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                break;
            case R.id.customEmojiButton:
                // Position 0 is the first page of the custom group.
                viewPager.setCurrentItem(0);
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLikeError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * Finds the reply whose id equals fromReplyId, scrolls to it and tints its row for 1.5
     * seconds. Rows are offset by the header, so a match at i = 3 scrolls to list position 4.
     * Empty or null lists and no match leave the list unchanged.
     */
    private void scrollToReply(@Nullable FirstLevelReplyListBean firstLevelReply) {
        if (firstLevelReply == null) return;
        if (firstLevelReply.getReplyList() == null || firstLevelReply.getReplyList().size() == 0)
            return;
        for (int i = 0; i < firstLevelReply.getReplyList().size(); i++) {
            if (fromReplyId == firstLevelReply.getReplyList().get(i).getId()) {
                recyclerView.scrollToPosition(i + 1);
                // Copies the loop index into a local so the posted Runnable can capture it.
                int position = i;
                // Posted so the lookup runs after the scroll request. findViewByPosition returns
                // null for a row that is not laid out, and in that case no tint is applied.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View child = recyclerView.getLayoutManager().findViewByPosition(position + 1);
                        if (child != null) {
                            child.setBackgroundColor(getResources().getColor(R.color.color_FFF8F8));
                            child.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (child != null) {
                                        // Restores the normal background after 1500 ms.
                                        child.setBackgroundColor(getResources().getColor(R.color.application_background));
                                    }
                                }
                            }, 1500);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Fills the header from the bean and expects getReplyList() to be non-null for the title
     * count. The avatar falls back to the default photo when no URL is given. Content passes
     * through EmojiUtils.toSpannable at the text view's size. The comment image is hidden when no
     * URL is given.
     */
    private void bindReplyHeader(@Nullable FirstLevelReplyListBean firstLevelReplyListBean) {
        if (firstLevelReplyListBean == null) return;
        // The "#" pattern prints the count without grouping, so 1200 gives "1200条回复", not
        // "1,200条回复".
        textViewTitle.setText(MessageFormat.format("{0,number,#}条回复", firstLevelReplyListBean.getReplyList().size()));
        if (!TextUtils.isEmpty(firstLevelReplyListBean.getRepayUserHeadImg())) {
            GlideImageLoader.loadWithPlaceholder(this, firstLevelReplyListBean.getRepayUserHeadImg(), avatarView, R.mipmap.img_default_photo, R.mipmap.img_default_photo);
        } else {
            avatarView.setImageResource(R.mipmap.img_default_photo);
        }
        nickNameView.setText(firstLevelReplyListBean.getRepayUserName());
        timeView.setText(firstLevelReplyListBean.getShowTime());
        // The icon follows the current state here, unlike onLikeSuccess, which picks it from the
        // state before the toggle.
        Drawable likeDrawable = getResources().getDrawable(firstLevelReplyListBean.getLiked() == 1 ? R.mipmap.comment_icon_liked : R.mipmap.comment_icon_like);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        likeView.setCompoundDrawables(likeDrawable, null, null, null);
        if (firstLevelReplyListBean.getLikeCount() > 0) {
            likeView.setText(NumberFormatUtils.formatCount(firstLevelReplyListBean.getLikeCount()));
        } else {
            likeView.setText("");
        }
        contentView.setText(EmojiUtils.toSpannable(getResources(), firstLevelReplyListBean.getContent(), (int) contentView.getTextSize()));
        if (!TextUtils.isEmpty(firstLevelReplyListBean.getCommentImageUrl())) {
            GlideImageLoader.loadSmart(this, firstLevelReplyListBean.getCommentImageUrl(), commentImageView, 0, 0);
            commentImageView.setVisibility(View.VISIBLE);
        } else {
            commentImageView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ReplyPresenter createPresenter() {
        return new ReplyPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
    }


    /**
     * Ignores null data or a null reply list. It otherwise replaces firstLevelReply and authorId
     * (which overrides the intent value), rebinds the header and list, and sets replyClosed from
     * the data before isFastClick. The scroll to fromReplyId happens only when opened from a
     * community message and only on the first data.
     */
    @Override
    public void setData(FirstLevelReplyListBean data) {
        if (data == null || data.getReplyList() == null) {
            return;
        }
        firstLevelReply = data;
        authorId = data.getTopicAuthorId();
        bindReplyHeader(firstLevelReply);
        commentAdapter.setNewData(data.getReplyList());
        commentAdapter.setFirstLevelReply(firstLevelReply);
        if (fromCommunityMessage && firstLoad) {
            scrollToReply(firstLevelReply);
            firstLoad = false;
        }
        replyClosed = data.getTopicReplyClosed() == 1;
        isFastClick();
    }

    /**
     * Adds indicatorNum dots with 3 dp side margins, the first one selected. It appends to
     * indicatorImages, so that list has to be cleared beforehand, as initData does, while the
     * layout's old views are removed here.
     */
    private void createIndicators(LinearLayout indicatorLayout, ArrayList<ImageView> indicatorImages, int indicatorNum) {
        if (indicatorLayout == null || indicatorImages == null) {
            return;
        }
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicatorNum; i++) {
            ImageView v = new ImageView(this);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) ScreenUtils2.dpToPxFloat(this, 3);
            params.rightMargin = (int) ScreenUtils2.dpToPxFloat(this, 3);
            if (i == 0) {
                v.setImageResource(selectedIndicatorRes);
            } else {
                v.setImageResource(unselectedIndicatorRes);
            }
            indicatorImages.add(v);
            indicatorLayout.addView(v, params);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
    }

    @Override
    public void showBusy() {

    }

    @Override
    public void hideBusy() {

    }

    @Override
    public void onFaceSelected(Face face) {
        // Inserts the chosen face into the input and logs a statistics event labelled "emoji".
        FaceUtils.insertFace(editTextComment, face);
        EventStatisticUtils.onEventWithLabel(this, "话题详情页-评论点击表情", "emoji");
    }

    @Override
    public void onCustomFaceSelected(FaceInfo faceInfo) {
        // Inserts a custom emoji and logs the same event with a different label.
        EmojiUtils.insertEmoji(editTextComment, faceInfo);
        EventStatisticUtils.onEventWithLabel(this, "话题详情页-评论点击表情", "品牌表情");
    }

    @Override
    public void onDeleteSelected() {
        // The panel's delete button removes backward from the input.
        FaceUtils.deleteBackward(editTextComment);
    }

    /**
     * Runs after a reply is sent. It clears the input, restores the default hint and mode 1,
     * appends the reply at the end of the data and recounts the title. Example: 5 replies become 6
     * and the title reads "6条回复". The list then scrolls toward the end and any open emoji panel is
     * hidden.
     */
    @Override
    public void showReplyAdded(SecondLevelReplyListBean data) {
        showToast("发送成功");
        editTextComment.setText("");
        editTextComment.setHint("写回复");
        replyMode = 1;
        commentAdapter.addData(commentAdapter.getData().size(), data);
        textViewTitle.setText(MessageFormat.format("{0,number,#}条回复", commentAdapter.getData().size()));
        recyclerView.smoothScrollToPosition(commentAdapter.getData().size() + 1);
        if (null != llViewPager && llViewPager.getVisibility() == View.VISIBLE) {
            llViewPager.setVisibility(View.GONE);
        }
        InputUtils.sendEditorAction(editTextComment);
        // Removes this topic's entry from the application's push extras, boxed as Integer so it
        // removes the object and not an index.
        ZmTeacherApplication.getPushExtras().remove(Integer.valueOf(topicId));
    }

    /**
     * Checks the length after each edit. From 1 to 500 characters, submit is enabled with the dark
     * icon and the counter is hidden. Empty text disables submit with the gray icon. Above 500,
     * submit is disabled and the counter shows the length over the limit.
     */
    class CommentTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editTextComment != null && imageViewSubmit != null) {
                if (editTextComment.length() > 0 && editTextComment.length() <= MAX_COMMENT_LENGTH) {
                    imageViewSubmit.setEnabled(true);
                    imageViewSubmit.setImageResource(R.mipmap.comment_submit);
                    textViewEditNum.setVisibility(View.GONE);
                } else {
                    imageViewSubmit.setEnabled(false);
                    imageViewSubmit.setImageResource(R.mipmap.comment_submit_gray);
                    if (editTextComment.length() > MAX_COMMENT_LENGTH) {
                        // Example: 523 characters show "523/500", and the red span covers
                        // positions 0 to 3, the part before the slash.
                        textViewEditNum.setText(MessageFormat.format("{0}/{1,number,#}", editTextComment.length(), MAX_COMMENT_LENGTH));
                        int index = textViewEditNum.getText().toString().indexOf("/");
                        SpannableString sp = new SpannableString(textViewEditNum.getText().toString());
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F32735)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textViewEditNum.setText(sp);
                        textViewEditNum.setVisibility(View.VISIBLE);
                    } else {
                        textViewEditNum.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
