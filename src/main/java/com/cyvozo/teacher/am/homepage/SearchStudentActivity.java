/*
 * Searches the teacher's students by name and shows the results in a list. A search starts from
 * the keyboard's search action or the search button, then goes through searchStudent to
 * StudentListPresenter.loadStudentList. Results come back in showStudents, which fills
 * SearchStudentAdapter and adds an empty-result footer when the list is empty. A loading overlay
 * is shown and hidden by the LCE callbacks. The clear button empties the field and reloads with an
 * empty key. Tapping a row opens that student's detail page.
 */
package com.cyvozo.teacher.am.homepage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SearchStudentAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentListPresenter;
import com.cyvozo.teacher.am.homepage.view.MyStudentView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

public class SearchStudentActivity extends BaseMvpLceActivity<RefreshLayout, MyStudentModel, MyStudentView, StudentListPresenter> implements MyStudentView {
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.editTextSearchContent)
    EditText editTextSearchContent;
    @BindView(R.id.textViewSearch)
    TextView textViewSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.imageViewClear)
    ImageView imageViewClear;
    @BindView(R.id.loading)
    RelativeLayout loading;

    private SearchStudentAdapter studentAdapter;

    /**
     * Hides the soft keyboard before leaving so it does not stay open over the previous screen.
     */
    @Override
    public void back2Pre() {
        InputUtils.hideKeyboard(this);
        super.back2Pre();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_student;
    }

    @Override
    public void initView() {
        // Disables the base class's RefreshLayout, so pull-to-refresh cannot start a load.
        contentView.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows only appear after showStudents calls setNewData.
        studentAdapter = new SearchStudentAdapter(R.layout.item_search_student_list, null);
        recyclerView.setAdapter(studentAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        setPageName("搜索学生页");
    }

    @Override
    public void initListener() {
        // Setting a null listener still makes the overlay clickable, so it absorbs taps while
        // visible instead of passing them to the views beneath.
        loading.setOnClickListener(null);
        imageViewBack.setOnClickListener(this);
        textViewSearch.setOnClickListener(this);
        editTextSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; INVISIBLE keeps its layout space,
                // so the field does not shift.
                if (editable != null && editable.length() > 0) {
                    imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    imageViewClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        editTextSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions lets the
                // default handling run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputUtils.hideKeyboard(SearchStudentActivity.this);
                    searchStudent(editTextSearchContent.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        imageViewClear.setOnClickListener(this);
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // getItem can return null, for example for an out-of-range position, so the row is
                // checked before navigating.
                StudentInfoModel studentInfoModel = studentAdapter.getItem(i);
                if (studentInfoModel != null) {
                    AppNavigator.openStudentDetail(SearchStudentActivity.this, studentInfoModel.getId(), studentInfoModel.getStuUserId(), studentInfoModel.getStudentSubject(), studentInfoModel.getCourseId(), 0L, studentInfoModel.getTextbook());
                    EventStatisticUtils.onEvent(SearchStudentActivity.this, "我的学生-搜索成功-点学生");
                }
            }
        });
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                back2Pre();
                break;
            case R.id.textViewSearch:
                InputUtils.hideKeyboard(this);
                searchStudent(editTextSearchContent.getText().toString().trim());
                break;
            case R.id.imageViewClear:
                // Emptying the text also fires afterTextChanged, which hides the clear icon.
                editTextSearchContent.setText("");
                InputUtils.hideKeyboard(this);
                // Unlike searchStudent, this requests the list even though the key is now empty.
                presenter.loadStudentList(false, editTextSearchContent.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // pullToRefresh is ignored; both kinds of load show the same overlay.
        showLoading();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Uses the field's current trimmed text as the key, which may be empty.
        presenter.loadStudentList(pullToRefresh, editTextSearchContent.getText().toString().trim());
    }

    /**
     * 搜索学生接口
     *
     * @param key 搜索关键字
     */
    private void searchStudent(String key) {
        // The key is trimmed by the callers, so input such as "   " becomes "" and shows the
        // prompt toast without a request.
        if (!StringUtils.isEmpty(key)) {
            presenter.loadStudentList(false, key);
        } else {
            showToast("请输入学生姓名");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showContent() {
        loading.setVisibility(View.GONE);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Hides the overlay, then shows the network-error string for pull-to-refresh and a
        // search-error message otherwise.
        loading.setVisibility(View.GONE);
        showToast(pullToRefresh ? getString(R.string.net_exception) : "搜索出错了");
    }

    @Override
    public void setData(MyStudentModel data) {
        // The list is filled through showStudents, not through this path.
        onStudentsLoaded(data);
    }

    public void onStudentsLoaded(MyStudentModel data) {
    }

    /**
     * 无数据时添加空视图，有数据时移除
     */
    private void initSwipeLayout() {
        // Adds the empty-result footer only when there are no rows, and the footer count check
        // keeps it from being added twice; once rows exist, all footers are removed.
        if (studentAdapter.getData() == null || studentAdapter.getData().size() == 0) {
            if (studentAdapter.getFooterLayoutCount() == 0) {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_list_empty, null);
                TextView textViewEmpty = emptyView.findViewById(R.id.textViewEmpty);
                textViewEmpty.setText("没有查询到该学生的信息");
                studentAdapter.addFooterView(emptyView);
                // The layout params are read after addFooterView, because a view inflated with a
                // null parent has none until it is added to a parent.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                // Height is the screen height minus 56dp minus the status bar; for example, a 1920
                // px screen at density 3 with a 72 px status bar gives 1920 - 168 - 72 = 1680 px.
                layoutParams.height = (int) (ScreenUtils.getScreenHeight() - com.cyvozo.lib.common.util.ScreenUtils2.dpToPxFloat(this, 56.0F) - com.cyvozo.lib.common.util.ScreenUtils2.getStatusBarHeight(getResources()));
                emptyView.setLayoutParams(layoutParams);
            }
        } else {
            studentAdapter.removeAllFooterView();
        }
    }

    @NonNull
    @Override
    public StudentListPresenter createPresenter() {
        return new StudentListPresenter();
    }

    @Override
    public void showStudents(MyStudentModel data) {
        // The keyboard is hidden for every result; null data clears the list, which then gets the
        // empty footer.
        InputUtils.hideKeyboard(this);
        if (data != null) {
            studentAdapter.setNewData(data.getMyStudentListInfos());
        } else {
            studentAdapter.setNewData(null);
        }
        initSwipeLayout();
    }

}
