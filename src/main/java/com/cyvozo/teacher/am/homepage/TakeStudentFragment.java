/*
 * Loads one tab of a teaching-time ranking for the current year and month and shows it in a
 * RecyclerView under an inflated header. The host TakeStudentRankingListActivity supplies
 * rankFlag, and the fragment arguments supply the tab position. Together these two values pick the
 * header title, whether the index row shows, the rank type sent to StudentDayRankSchoolPresenter,
 * and how TakeStudentAdapter draws rows. The presenter's result arrives in setData, which puts the
 * caller's own entry first. showContent and showError call back into the host.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TakeStudentAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentDayRankSchoolPresenter;
import com.cyvozo.teacher.am.homepage.view.StudentListView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentInfo;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.Calendar;
import java.util.List;

public class TakeStudentFragment extends BaseMvpLceFragment<RefreshLayout, TakeStudentModel, StudentListView, StudentDayRankSchoolPresenter>
        implements StudentListView{

	
    /**
     * Assigned by TakeStudentFragment_ViewBinding from the fragment layout, so it is only usable
     * after binding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TakeStudentAdapter adapter;

    private TextView headerTitleView;
    
    private TextView indexNameView;
    
    private ViewGroup indexLayout;
    
    private TextView indexValueView;
    
    /**
     * Copied from the host activity in initView. A value of 2 makes rankType follow the tab
     * position; any other value gives rankType 1.
     */
    private int rankFlag;
    
    /**
     * Tab index read from the "position" argument, defaulting to 0 when the key is missing.
     */
    private int position;
    
    /**
     * Set once in initData to today's month as 1 to 12, and never moved afterwards by this
     * fragment.
     */
    private int month;
    
    private int year;
    
    private Calendar calendar;
    
    /**
     * Sent to the presenter; derived in initData from rankFlag and position.
     */
    private int rankType;
    
    /**
     * Built by initPopupWindow and shown by showPopupWindow, so initPopupWindow must run before
     * showPopupWindow.
     */
    private BackgroundDarkPopupWindow datePopup;
    
    private TextView monthView, yearView, placeholderView,anchorView;
    
    private View selectDescRow;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    /**
     * Inflates the header, attaches it to the adapter and caches its views; it must run after
     * initView creates the adapter, and before updateIndexView or setData touch those views.
     */
    private void isFastClick() {
        View headView = LayoutInflater.from(appContext).inflate(R.layout.head_take_student_layout, null);
        adapter.addHeaderView(headView);//添加头部
        headerTitleView = headView.findViewById(2131298431);
        indexNameView = headView.findViewById(R.id.textViewIndexName);
        indexValueView = headView.findViewById(R.id.textViewIndexValue);
        anchorView = headView.findViewById(2131298428);
        indexLayout = headView.findViewById(R.id.linearLayoutIndex);
        selectDescRow = headView.findViewById(R.id.tableRowSelectDesc);
        
    }
    
    /**
     * Anchors the popup's dimmed area to anchorView, which is found in the header, so isFastClick
     * must have run first.
     */
    private void initPopupWindow() {
        View view = View.inflate(appContext, R.layout.layout_ppw_rank_screen_date, null);
        monthView = view.findViewById(R.id.textViewMonth);
        yearView = view.findViewById(R.id.textViewYear);
        datePopup = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        datePopup.setOutsideTouchable(true);
        datePopup.setFocusable(true);
        //设置弹出窗体的背景
        datePopup.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体动画效果
        datePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        datePopup.setDarkStyle(-1);
        datePopup.setDarkColor(Color.TRANSPARENT);
        datePopup.resetDarkPosition();
        datePopup.darkBelow(anchorView);
    }
    
    /**
     * Chooses the header text and index row from rankFlag and position, e.g. rankFlag 1, position
     * 1 gives "校徽/学校" and hides both rows, rankFlag 2, position 2 shows "当前科目", and rankFlag 1,
     * position 0 hides both rows.
     */
    private void updateIndexView(){
    	String title = "头像/姓名";
    	if(rankFlag == 1 && position == 1){//学校排行
    		title = "校徽/学校";
    	}
    	
    	if(rankFlag == 1 && position == 2){//校内排行
    		indexNameView.setText("我的学校");
    		indexLayout.setVisibility(View.VISIBLE);
        }else if(rankFlag == 2 && position == 1){//年级排行
        	indexNameView.setText("当前年级");
    		indexLayout.setVisibility(View.VISIBLE);
        }else if(rankFlag == 2 && position == 2){//科目排行
        	indexNameView.setText("当前科目");
    		indexLayout.setVisibility(View.VISIBLE);
        }else{
        	// The select-desc row is hidden only in this fallback branch; the three branches above
        	// leave it in its layout state.
        	selectDescRow.setVisibility(View.GONE);
        	indexLayout.setVisibility(View.GONE);
        }
    	headerTitleView.setText(title);
    }
    
    private void showPopupWindow(){
        // Converts -12 dp and -1 dp to pixels, truncated to int, to nudge the popup left and up
        // from the anchor's bottom-left corner.
        int offsetX = (int) ScreenUtils2.dpToPxFloat(appContext, -12);
        int offsetY = (int) ScreenUtils2.dpToPxFloat(appContext, -1);
        datePopup.showAsDropDown(anchorView, offsetX, offsetY);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Shows the refresh spinner only for pull-to-refresh; a first load leaves it off.
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    	// Always uses the year and month fixed in initData, so a refresh reloads the same month.
    	presenter.loadStudentDayRankSchool(pullToRefresh,year,month,rankType,rankFlag, position);
    }

    @Override
    public void initData() {
    	// Calendar.MONTH is zero-based, so adding 1 turns January from 0 into 1.
    	calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // With rankFlag 2, tabs 0, 1 and 2 map to rankType 1, 2 and 3; any other flag uses 1.
        if(rankFlag == 2){
        	rankType = position+1;
        }else{
        	rankType = 1;
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    public void initView() {
    	// The cast requires the host to be TakeStudentRankingListActivity; any other host throws
    	// ClassCastException.
    	rankFlag = ((TakeStudentRankingListActivity)hostActivity).initSwipeFinishLayout();
        position = getArguments().getInt("position",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        adapter = new TakeStudentAdapter(R.layout.item_take_student, null,rankFlag,position);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        // The header must be added before updateIndexView, which writes into the header's views.
        isFastClick();
        updateIndexView();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops a pull-to-refresh spinner once data is shown, since showLoading may have started
        // it.
        refreshLayout.setRefreshing(false);
        ((TakeStudentRankingListActivity)hostActivity).showRankRule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing when the presenter was never set.
        if (presenter != null) {
        	presenter.clearDisposables();
        }
    }

    @NonNull
    @Override
    public StudentDayRankSchoolPresenter createPresenter() {
        return new StudentDayRankSchoolPresenter();
    }

    /**
     * A null model clears the list. Otherwise the caller's own rank, if present, is converted into
     * a row marked isOneSelf 1 and inserted first, and the category text controls the index value
     * view.
     */
    @Override
    public void setData(TakeStudentModel model) {
        if(model != null){
            TakeStudentModel.OwnerTakeStudentRank ownerTakeStudentRank = model.getOwnerTakeStudentRank();
            List<TakeStudentInfo> takeStudentInfos = model.getTakeStudentInfos();
            if(ownerTakeStudentRank != null) {
            	TakeStudentInfo takeStudentInfo = new TakeStudentInfo();
                takeStudentInfo.setIsOneSelf(1);
                takeStudentInfo.setNickName(ownerTakeStudentRank.getNickName());
                takeStudentInfo.setMobile(ownerTakeStudentRank.getMobile());
                // Average and longest days come from the owner record as numbers and are stored as
                // their decimal strings.
                takeStudentInfo.setAvgDays(String.valueOf(ownerTakeStudentRank.getAvgTeachDay()));
                takeStudentInfo.setLongestDays(String.valueOf(ownerTakeStudentRank.getLongestTeachDay()));
                takeStudentInfo.setHeadImage(ownerTakeStudentRank.getAvatar());
                takeStudentInfo.setSchoolBadge(ownerTakeStudentRank.getSchoolBadge());
                takeStudentInfo.setSchoolName(ownerTakeStudentRank.getSchoolName());
                takeStudentInfo.setRanking(ownerTakeStudentRank.getRank());
                takeStudentInfo.setTeacherLevel(ownerTakeStudentRank.getRating());
                // Inserting at index 0 puts the caller's row directly below the header, ahead of
                // the ranked list.
                takeStudentInfos.add(0, takeStudentInfo);
            }
            adapter.setNewData(takeStudentInfos);
            String category = model.getCategory();
            // An empty or missing category hides the value view instead of leaving stale text from
            // an earlier load.
            if(!StringUtils.isEmpty(category)){
            	indexValueView.setVisibility(View.VISIBLE);
            	indexValueView.setText(category);
            }else{
            	indexValueView.setVisibility(View.GONE);
            }
        }else{
            adapter.setNewData(null);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner so a failed pull-to-refresh does not keep spinning.
        refreshLayout.setRefreshing(false);
        ((TakeStudentRankingListActivity)hostActivity).isFastClick();
    }
}
