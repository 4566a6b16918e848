/*
 * Hosts the my-courseware screen: it sets up a toolbar with a title and a right-hand search icon,
 * and places one MyCourseWareFragment in the flContent container. Back presses from the toolbar
 * arrow and from the intercepted key both go through handleBack. handleBack first asks the
 * fragment to climb one folder level and finishes the page only when the fragment reports it is
 * already at its root. The search icon opens the search screen with a type of 3 in its bundle and
 * records a tracking event.
 */
package com.cyvozo.teacher.am.course_ware;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.MyCourseWareActivityPresenter;
import com.cyvozo.teacher.am.homepage.view.MyCourseWareActivityView;
import com.cyvozo.teacher.am.util.CourseNavigator;
import com.cyvozo.teacher.am.util.EventTracker;

public class MyCourseWareActivity extends BaseMvpActivity<MyCourseWareActivityView, MyCourseWareActivityPresenter> {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;


    /**
     * Kept so handleBack can ask it to step up a folder; it stays null until initData has run.
     */
    private MyCourseWareFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycourse_ware;
    }

    @Override
    public void initData() {
        setPageName("我的课件首页");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Reuses a fragment already attached to flContent, as after the activity is recreated, so
        // a second copy is not placed over the first.
        Fragment existing = fragmentManager.findFragmentById(R.id.flContent);
        if (existing instanceof MyCourseWareFragment) {
            fragment = (MyCourseWareFragment) existing;
        } else {
            fragment = new MyCourseWareFragment();
        }
        // Only a fragment that is not yet attached is added. commitAllowingStateLoss lets the
        // commit go through even after state has been saved, at the cost that this transaction may
        // be lost on restore.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(view -> handleBack());
        imageViewRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The toolbar's own title is cleared so it does not show next to textViewTitle once the
        // toolbar becomes the action bar.
        toolbar.setTitle("");
        textViewTitle.setText("我的课件");
        setLightStatusBar(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setImageResource(R.mipmap.search_icon_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is consumed here and sent to handleBack, so the default handling cannot
        // finish the activity while a parent folder is still open; every other key goes to the
        // superclass.
        if (keyCode == 4) {
            handleBack();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * With no fragment there is nothing to pop, so the page closes at once.
     */
    private void handleBack() {
        if (fragment == null) {
            finishPage();
        } else {
            // tryPopDirectory returns true only when the fragment's path holds just its root
            // entry; false means it has already reloaded the parent folder, so the page must stay
            // open.
            boolean ret = fragment.tryPopDirectory();
            if (ret) {
                //没有上级文件夹，直接返回。
                finishPage();
            }
        }
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == R.id.imageViewRight) {
            //我的课件。
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            CourseNavigator.openSearch(MyCourseWareActivity.this, bundle, null);
            EventTracker.onEvent(MyCourseWareActivity.this, "课件库-我的课件-搜索-打开");
        }
    }

    @NonNull
    @Override
    public MyCourseWareActivityPresenter createPresenter() {
        return new MyCourseWareActivityPresenter();
    }


}
