/*
 * Shows a centred birthday dialog that the back key cannot cancel. It lists teachers with
 * birthdays in the BirthdayTeacher slots of ll_teachers and lets the user follow them all or move
 * to the next page. The constructor inflates the layout and wires the clicks. Each show requests
 * page pageNo, and the answer goes through setBirthdayData into refreshViews, which fills the
 * count, the slots and the follow-all button. followAll sends one follow request per unfollowed
 * teacher, and followUser counts successes before markAllFollowed updates the list. Every request
 * is added to the base dialog's disposables, so dismiss cancels any still running.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sobot.chat.utils.ScreenUtils;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BirthdayDialog2 extends BaseOrderDialog implements View.OnClickListener {
    private Context context;
    private BirthdayDayUsersModel birthdayData;
    private LinearLayout teacherListLayout;
    private TextView followAllButton;
    private TextView birthdayNumText;
    /**
     * Page sent by loadBirthdayData. It starts at 1, grows only on tv_change_team and is not reset
     * when the dialog is shown again.
     */
    private int pageNo = 1;
    /**
     * How many follow requests the last followAll sent, and how many of them have succeeded so
     * far. followUser compares the two counts.
     */
    private int pendingFollowCount = 0;
    private int followedCount = 0;
    private LinearLayout dialogView;

    public BirthdayDialog2(@NonNull Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        Window window = getWindow();
        // Without a window, initView is skipped and no content view is set.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        initView();
    }

    private void initView() {
        if (dialogView == null) {
            dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_birthday_dialog, null);
            setContentView(dialogView);
        } else {
            return;
        }
        LinearLayout teachers = dialogView.findViewById(R.id.ll_teachers_birthday);
        LinearLayout noTeachers = dialogView.findViewById(R.id.ll_noteachers_birthday);
        int margin = 0;
        // birthdayData is always null when the constructor calls this, so this branch runs then.
        // refreshViews shows the teachers in place of the thanks once an answer counts them.
        if (birthdayData == null || birthdayData.getBirthUserNum() == 0) {
            teachers.setVisibility(View.GONE);
            noTeachers.setVisibility(View.VISIBLE);
            TextView noTvTeacherName = dialogView.findViewById(R.id.tv_teacher_name);
            noTvTeacherName.setText(UserSession.getInstance().getCurrentUser().getRealName() + "老师，感谢您在星河的辛苦付出");
            // The constructor always takes this branch, so the dialog height keeps the 60dp margin
            // even after teachers are shown.
            margin = ScreenUtils.dip2px(context, 60.0F);
        } else {
            margin = ScreenUtils.dip2px(context, 45.0F);
        }

        int dialogHeight = CommonExtensionsKt.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Example: with a 2000px screen and a density of 3, 60dp is 180px, so the height is 2000 -
        // 360 = 1640px.
        layoutParams.height = dialogHeight - margin * 2;

        dialogView.findViewById(R.id.iv_birthday_close).setOnClickListener(v -> {
            dismiss();
            EventStatisticUtils.onEvent(getContext(), "首页-生日祝福框-点击【关闭】");
        });

        dialogView.findViewById(R.id.tv_i_know).setOnClickListener(v -> {
            dismiss();
            EventStatisticUtils.onEvent(getContext(), "首页-生日祝福框-点击【关闭】");
        });

        dialogView.findViewById(R.id.tv_change_team).setOnClickListener(this);

        followAllButton = dialogView.findViewById(R.id.tv_follow_all);
        followAllButton.setOnClickListener(this);

        birthdayNumText = dialogView.findViewById(R.id.tv_birthday_num);
        teacherListLayout = dialogView.findViewById(R.id.ll_teachers);

        for (int i = 0; i < teacherListLayout.getChildCount(); i++) {
            // Each child slot gets its own copy of the index, so slot i opens the profile of list
            // entry i.
            int index = i;
            View childView = teacherListLayout.getChildAt(i);
            childView.setOnClickListener(v -> openProfile(index));
        }

        refreshViews();
    }

    /**
     * Does nothing until data arrives. It sets the count and shows the teacher section when the
     * count is above zero. It then hides the first three slots and shows one slot for each list
     * entry. It assumes ll_teachers holds at least as many BirthdayTeacher children as the list
     * has entries.
     */
    private void refreshViews() {
        if (birthdayData == null) {
            return;
        }
        birthdayNumText.setText(birthdayData.getBirthUserNum() + "");
        if (birthdayData.getBirthUserNum() > 0) {
            dialogView.findViewById(R.id.ll_teachers_birthday).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.ll_noteachers_birthday).setVisibility(View.GONE);
        }

        List<BirthdayDayUsersModel.BirthDayUserListBean> userList = birthdayData.getBirthDayUserList();
        teacherListLayout.getChildAt(0).setVisibility(View.GONE);
        teacherListLayout.getChildAt(1).setVisibility(View.GONE);
        teacherListLayout.getChildAt(2).setVisibility(View.GONE);
        // With a null or empty list, all three slots stay hidden and the follow-all button keeps
        // its previous look.
        if (userList != null && userList.size() > 0) {
            boolean allFollowed = true;
            for (int i = 0; i < userList.size(); i++) {
                teacherListLayout.getChildAt(i).setVisibility(View.VISIBLE);
                BirthdayDayUsersModel.BirthDayUserListBean birthDayUserBean = userList.get(i);

                BirthdayTeacher birthdayTeacher = (BirthdayTeacher) teacherListLayout.getChildAt(i);
                birthdayTeacher.setTeacherInfos(birthDayUserBean);

                if (birthDayUserBean.getFollowed() == 0) {
                    allFollowed = false;
                }
            }
            // Example: followed values 1, 0, 1 make allFollowed false, so the button shows "全部关注"
            // and stays clickable. Values 1, 1, 1 grey the button and make it unclickable.
            if (allFollowed) {
                followAllButton.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_notall));
                followAllButton.setClickable(false);
                followAllButton.setText("已全部关注");
            } else {
                followAllButton.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_all));
                followAllButton.setClickable(true);
                followAllButton.setText("全部关注");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow_all:
                followAll();
                break;
            case R.id.tv_change_team:
                // Each tap asks for the next page with no upper limit. The new page replaces the
                // shown list only if the request succeeds.
                pageNo++;
                loadBirthdayData();
                break;
        }
    }

    @Override
    public void show() {
        // The window attributes are set after super.show. The dialog fills the screen width, less
        // 18dp of decor padding on each side. Every show reloads the current pageNo.
        super.show();
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int margin = ScreenUtils.dip2px(context, 18.0F);
        getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        getWindow().setAttributes(lp);

        loadBirthdayData();
    }

    /**
     * Resets both counters, then sends one follow request, with status 1, for each user whose
     * followed value is 0. If every user is already followed, no request is sent. Example:
     * followed values 0, 1, 0 set pendingFollowCount to 2, and the toast appears only after both
     * requests succeed.
     */
    private void followAll() {
        pendingFollowCount = 0;
        followedCount = 0;
        if (birthdayData == null) {
            return;
        }
        List<BirthdayDayUsersModel.BirthDayUserListBean> userList = birthdayData.getBirthDayUserList();
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                BirthdayDayUsersModel.BirthDayUserListBean birthDayUserBean = userList.get(i);
                if (birthDayUserBean.getFollowed() == 0) {
                    pendingFollowCount++;
                    followUser(birthDayUserBean.getUserId(), 1);
                }
            }
        }
    }

    private void loadBirthdayData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // On success the new model replaces the old one and the views are redrawn. A failure is
        // ignored, so the previous page stays on screen.
        NetApiWrapper.getBirthdayUsersData(map).subscribe(new ZmTeacherObserver<BirthdayDayUsersModel>() {
            @Override
            protected void onSuccess(BirthdayDayUsersModel data) {
                setBirthdayData(data);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Needs birthdayData to be set. It sets followed to 1 on every entry and redraws after each
     * one, so the last redraw sees every entry as followed. Then it forces the button into its
     * all-followed style.
     */
    public void markAllFollowed() {
        List<BirthdayDayUsersModel.BirthDayUserListBean> userList = birthdayData.getBirthDayUserList();
        if (userList != null && userList.size() > 0) {
            for (BirthdayDayUsersModel.BirthDayUserListBean birthDayUserBean : userList) {
                birthDayUserBean.setFollowed(1);
                refreshViews();
            }

        }
        followAllButton.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_notall));
        followAllButton.setText("已全部关注");
    }

    private void openProfile(int which) {
        List<BirthdayDayUsersModel.BirthDayUserListBean> userList = birthdayData.getBirthDayUserList();
        // The index is a slot position, so slots with no matching entry do nothing. Example: with
        // 2 entries, slot 2 fails 2 < 3 and returns. The dialog's context must implement BaseView
        // for the cast that follows.
        if (userList == null || userList.size() < which + 1) {
            return;
        }
        BirthdayDayUsersModel.BirthDayUserListBean birthDayUserBean = userList.get(which);
        AppNavigator.openZmCircleHomePage((BaseView) context, birthDayUserBean.getUserId());
        EventStatisticUtils.onEvent(getContext(), "首页-生日祝福框-点击【头像】进入个人主页");
    }

    /**
     * Public entry point for supplying data. It replaces the model and redraws at once.
     */
    public void setBirthdayData(BirthdayDayUsersModel birthdayData) {
        this.birthdayData = birthdayData;
        refreshViews();
    }

    private void followUser(int userId, int status) {
        NetApiWrapper.followUser(userId, status).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void data) {
                followedCount++;
                // If any request fails, onFailure does nothing, so followedCount never reaches
                // pendingFollowCount and no toast or redraw happens until followAll resets the
                // counters.
                if (followedCount == pendingFollowCount) {
                    followedCount = 0;
                    ToastUtil.showToast(context, "关注成功");
                    markAllFollowed();
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError) {
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
