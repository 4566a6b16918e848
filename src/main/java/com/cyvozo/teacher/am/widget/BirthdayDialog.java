/*
 * Shows a centered, non-cancelable dialog about teachers with a birthday: a count, one child view
 * of the teachers row per listed user, and a follow-all button whose look depends on whether every
 * listed user is already followed. When the model is missing or its count is zero, a second panel
 * greeting the signed-in user by real name replaces the teacher panel. The host fragment is
 * registered as click listener for the change-team and follow-all buttons, while close,
 * acknowledge and avatar taps are handled here. followAll and setUsersModel change the shared
 * model and redraw through refreshTeachers.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sobot.chat.utils.ScreenUtils;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.List;

/**
 * 首页 生日祝福弹窗
 */

public class BirthdayDialog extends BaseOrderDialog  {

    private Context context;
    private LinearLayout birthdayLayout;
    //生日人数
    private TextView birthdayNumView;
    private TextView followAllView;
    private BirthdayDayUsersModel usersModel;
    private LinearLayout teachersLayout;
    /**
     * Host fragment: supplies the application context, receives the change-team and follow-all
     * clicks, and is the origin for opening a teacher's page.
     */
    private BaseMvpLceFragment<?, ?, ?, ?> fragment;

    public BirthdayDialog(@NonNull BaseMvpLceFragment<?, ?, ?, ?> fragment,BirthdayDayUsersModel userModel) {
        super(fragment.appContext, R.style.customDialog);
        this.context = fragment.appContext;
        this.usersModel = userModel;
        this.fragment = fragment;
        Window window = getWindow();
        // Without a window the dialog is left unbuilt: initView is skipped, so no content view or
        // listeners are set.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        this.setCancelable(false);
        initView();
    }

    private void initView(){
        // The null check makes the build run once; later data changes go through refreshTeachers
        // instead.
        if(birthdayLayout == null){
            birthdayLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_birthday_dialog,null);
            setContentView(birthdayLayout);
            LinearLayout llTeacherBirthday = birthdayLayout.findViewById(R.id.ll_teachers_birthday);
            LinearLayout llNoTeacherBirthday = birthdayLayout.findViewById(R.id.ll_noteachers_birthday);
            int topMargin;
            // Zero birthdays also uses a larger outer margin, 60 dp instead of 45 dp, so the
            // empty-state card is shorter.
            if(usersModel == null || usersModel.getBirthUserNum() == 0){  //生日老师数量为0
                llTeacherBirthday.setVisibility(View.GONE);
                llNoTeacherBirthday.setVisibility(View.VISIBLE);

                TextView teacherName = birthdayLayout.findViewById(R.id.tv_teacher_name);
                teacherName.setText(UserSession.getInstance().getCurrentUser().getRealName()+"老师，感谢您在启航的辛苦付出");
                topMargin = ScreenUtils.dip2px(context,60);
            }else {
                topMargin = ScreenUtils.dip2px(context,45);
            }
            int screenHegight = CommonExtensionsKt.getScreenHeight();
            // Height fills the screen minus the margin above and below; on a 2000 px screen at 3x
            // density with no birthdays, 60 dp is 180 px, giving 2000 - 360 = 1640 px.
            birthdayLayout.getLayoutParams().height = screenHegight - topMargin * 2;

            View closeView = birthdayLayout.findViewById(R.id.iv_birthday_close);
            closeView.setOnClickListener(v -> {
                dismiss();
                EventStatisticUtils.onEvent(getContext(),"首页-生日祝福框-点击【关闭】");
            });
            View iknow = birthdayLayout.findViewById(R.id.tv_i_know);
            // The acknowledge button behaves exactly like the close icon, including logging the
            // same event.
            iknow.setOnClickListener(v -> {
                dismiss();
                EventStatisticUtils.onEvent(getContext(),"首页-生日祝福框-点击【关闭】");
            });

            View changeTeam = birthdayLayout.findViewById(R.id.tv_change_team);
            changeTeam.setOnClickListener(fragment);
            followAllView = birthdayLayout.findViewById(R.id.tv_follow_all);
            followAllView.setOnClickListener(fragment);
            birthdayNumView = birthdayLayout.findViewById(R.id.tv_birthday_num);
            teachersLayout = birthdayLayout.findViewById(R.id.ll_teachers);
            for (int i = 0; i < teachersLayout.getChildCount(); i++) {
                // A per-iteration copy is needed because the lambda can only capture an
                // effectively final value; child i always maps to list entry i.
                int current = i;
                View view = teachersLayout.getChildAt(i);
                view.setOnClickListener(v -> onTeacherClick(current));
            }
            refreshTeachers();
        }
    }

    private void refreshTeachers(){
        if(usersModel != null){
            birthdayNumView.setText(usersModel.getBirthUserNum()+"");
            List<BirthdayDayUsersModel.BirthDayUserListBean> users = usersModel.getBirthDayUserList();
            // Three fixed slots are hidden first and only those with a matching user are shown
            // again, so with fewer users the trailing slots stay hidden.
            teachersLayout.getChildAt(0).setVisibility(View.GONE);
            teachersLayout.getChildAt(1).setVisibility(View.GONE);
            teachersLayout.getChildAt(2).setVisibility(View.GONE);
            // With a null or empty list the follow-all button keeps whatever state it had before.
            if(users != null && users.size() > 0){
                boolean isFollowedALl = true;
                for (int i = 0; i < users.size(); i++) {
                    teachersLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    BirthdayDayUsersModel.BirthDayUserListBean bean = users.get(i);
                    ((BirthdayTeacher)teachersLayout.getChildAt(i)).setTeacherInfos(bean);
                    // A single unfollowed user (followed == 0) puts the button in the active
                    // "follow all" state; with users followed 1, 0, 1 the flag ends false.
                    if (bean.getFollowed() == 0)
                        isFollowedALl = false;
                }
                if(isFollowedALl){
                    followAllView.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_notall));
                    followAllView.setClickable(false);
                    followAllView.setText("已全部关注");
                }
                else{
                    followAllView.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_all));
                    followAllView.setClickable(true);
                    followAllView.setText("全部关注");
                }
            }
        }

    }

    /**
     * 生日老师全部关注
     */
    public void followAll(){
        // Marks each user as followed in the local model and redraws; the button is then put in
        // the "all followed" look even when the list is null or empty.
        List<BirthdayDayUsersModel.BirthDayUserListBean> userlist = usersModel.getBirthDayUserList();
        if(userlist != null && userlist.size() > 0){
            for (BirthdayDayUsersModel.BirthDayUserListBean user:userlist) {
                user.setFollowed(1);
                refreshTeachers();
            }
        }

        followAllView.setBackground(context.getResources().getDrawable(R.drawable.shape_follow_notall));
        followAllView.setText("已全部关注");
    }

    @Override
    public void show() {
        super.show();

        if (getWindow() == null) return;

        // Set after super.show(): the window spans the full width and its decor view gets 18 dp of
        // side padding, so the card sits 18 dp from each edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        int index = ScreenUtils.dip2px(context, 18);

        getWindow().getDecorView().setPadding(index, 0, index, 0);

        getWindow().setAttributes(layoutParams);

    }

    private void onTeacherClick(int index){
        List<BirthdayDayUsersModel.BirthDayUserListBean> users = usersModel.getBirthDayUserList();
        // Ignores taps on slots beyond the list: with two users, index 2 gives 2 < 3 and returns.
        if(users == null || users.size() < index + 1) return;
        BirthdayDayUsersModel.BirthDayUserListBean bean = users.get(index);
        AppNavigator.openZmCircleHomePage(fragment,bean.getUserId());
        EventStatisticUtils.onEvent(getContext(),"首页-生日祝福框-点击【头像】进入个人主页");
    }

    public void setUsersModel(BirthdayDayUsersModel usersModel) {
        this.usersModel = usersModel;
        // Only the count, teacher slots and follow button are redrawn; the empty-state panel,
        // greeting and height chosen in initView stay as first built.
        refreshTeachers();
    }

}
