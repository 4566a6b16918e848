/*
 * Shows two tabs of IntegralDetailFragment in one frame container and switches between them from a
 * radio group. initData builds one fragment per radio child, reusing any fragment the manager
 * restored under the tag prefix plus its index and hiding it, then checks the first button. The
 * change listener maps each button to a fragment, gives a not-yet-added fragment a "type" argument
 * of 0 or 1, and hands it to showFragment. showFragment keeps currentFragment as the visible one:
 * it hides that fragment and shows or adds the target, tagging it with its list index so a
 * recreated activity can find it again.
 */
package com.cyvozo.teacher.am.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.WalletPresenter;
import com.cyvozo.teacher.am.personal.view.PlainMvpView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseMvpActivity<PlainMvpView, WalletPresenter> implements PlainMvpView {

    @BindView(R.id.rb_add_detail)
    RadioButton rbAddDetail;
    @BindView(R.id.rb_cost_detail)
    RadioButton rbCostDetail;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * One fragment per radio child, in child order; index 0 serves the add button and index 1 the
     * cost button, so the group needs at least two children.
     */
    private List<Fragment> fragments;
    /**
     * Null until the first showFragment call, which then adopts its target without hiding
     * anything.
     */
    private Fragment currentFragment = null;
    /**
     * Joined with a list index, e.g. "integral_detail_tab_1", both when adding a fragment and when
     * looking it up after recreation.
     */
    private static final String TAB_TAG = "integral_detail_tab_";


    @Override
    public void initData() {

        fragments = new ArrayList<>();
        // A single transaction hides every restored fragment, so none stays visible before a tab
        // is chosen.
        FragmentTransaction hideRestored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < rg.getChildCount(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (restored != null) {
                hideRestored.hide(restored);
            }
            fragments.add(restored != null ? restored : new IntegralDetailFragment());
        }
        hideRestored.commit();
        // Checking the first button fires onCheckedChanged if the listener is already attached.
        rbAddDetail.setChecked(true);

        setPageName("彩虹币明细页");
    }

    @Override
    public void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Shared across calls, but each branch assigns a fresh Bundle before using it.
            Bundle bundle = null;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                Fragment fragment = null;
                switch (id) {
                    case R.id.rb_add_detail:
                        fragment = fragments.get(0);
                        // Arguments are set only while the fragment is not yet added; a restored
                        // fragment keeps the arguments it already has.
                        if (!fragment.isAdded()) {
                            bundle = new Bundle();
                            bundle.putInt("type", 0);
                            fragment.setArguments(bundle);
                        }
                        break;
                    case R.id.rb_cost_detail:
                        fragment = fragments.get(1);
                        if (!fragment.isAdded()) {
                            bundle = new Bundle();
                            bundle.putInt("type", 1);
                            fragment.setArguments(bundle);
                        }
                        break;
                }

                // An unmatched id leaves fragment null, and showFragment then returns without
                // doing anything.
                showFragment(fragment);
            }
        });
    }

    @Override
    public void initView() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void processClick(View v) {

    }

    @NonNull
    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    public void showFragment(Fragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // On the first call the target becomes current, so the else branch below adds or shows it
        // with nothing to hide.
        if (currentFragment == null) {
            currentFragment = targetFragment;
        }
        if (currentFragment != targetFragment) {
            if (targetFragment.isAdded()) {
                beginTransaction.hide(currentFragment).show(targetFragment).commit();
            } else {
                // The tag comes from the fragment's list position, matching the lookup in
                // initData.
                beginTransaction.hide(currentFragment).add(R.id.frameLayoutContainer, targetFragment, TAB_TAG + fragments.indexOf(targetFragment)).commit();
            }

            this.currentFragment = targetFragment;

        } else {
            // The target is already current, so it is only added if it never was, or shown again,
            // e.g. after restore left it hidden.
            if (!targetFragment.isAdded())
                beginTransaction.add(R.id.frameLayoutContainer, targetFragment, TAB_TAG + fragments.indexOf(targetFragment)).commit();
            else
                beginTransaction.show(targetFragment).commit();
        }
    }
}
