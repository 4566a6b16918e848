/*
 * Shows one page of emoji or faces in a seven-column grid and reports taps to a
 * FaceSelectListener. newInstance stores a page number in the arguments. initView creates the
 * adapter, initData reads the page number and loads its items, and initListener hooks up clicks,
 * so initView has to run before the other two because both use faceAdapter. Pages 1 and 2 load
 * FaceInfo entries, pages 3 to 6 load Face entries, and a page that reaches 20 items gets a delete
 * entry appended as item 21.
 */
package com.cyvozo.teacher.am.teacherscircle.face_view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.lib_faceview.faceview.Emoji;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板页面
 */
public class FacePanelFragment extends BaseMvpFragment
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Items per page before the delete entry. The loaders pad short pages up to this size so that
     * the delete entry sits at index 20, which matches FacePanelAdapter's last-position check.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page number taken from the "page" argument. It stays 0 when no arguments were set, and 0
     * goes down the custom-face branch and yields an empty list because no switch case matches it.
     */
    private int pageType;
    private FacePanelAdapter faceAdapter;
    private List<FaceInfo> customFaces;
    private List<Face> faces;
    private FaceSelectListener faceSelectListener;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_panel;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new DisposablePresenter<>();
    }

    public void setFaceSelectListener(FaceSelectListener faceSelectListener) {
        this.faceSelectListener = faceSelectListener;
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            int pageType = getArguments().getInt("page");
            this.pageType = pageType;
        }
        // Values below 3 select the FaceInfo loader and everything else selects the Face loader;
        // numbers outside 1 to 6 produce an empty page.
        if (pageType < 3) {
            faceAdapter.setNewData(loadCustomFaces());
        } else {
            faceAdapter.setNewData(loadFaces());
        }
    }

    @Override
    public void initListener() {
        faceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        faceAdapter = new FacePanelAdapter<>(null);
        // Seven columns lay out the 21 cells of a full page as three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,
                7);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(faceAdapter);
    }

    /**
     * Use this to create a page, because initData reads the page number only from the arguments
     * bundle.
     */
    public static FacePanelFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt("page", pageType);
        FacePanelFragment fragment = new FacePanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view type is looked up from the adapter so that the item can be cast to the class that
     * type was chosen for.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (faceAdapter.getItemViewType(position)) {
            case FacePanelAdapter.TYPE_CUSTOM_FACE:
                FaceInfo faceInfo = (FaceInfo) faceAdapter.getItem(position);
                if (faceInfo == null) {
                    return;
                }
                // The delete check and the text check below are separate ifs, so an item that
                // passes both triggers both listener calls.
                if (faceInfo.getResId() == R.drawable.icon_del) {
                    if (faceSelectListener != null) {
                        faceSelectListener.onDeleteSelected();
                    }
                }
                // Only items with non-null text are reported as a selection.
                if (faceInfo.getText() != null) {
                    if (faceSelectListener != null) {
                        faceSelectListener.onCustomFaceSelected(faceInfo);
                    }
                }
                break;
            case FacePanelAdapter.TYPE_FACE:
                Face face = (Face) faceAdapter.getItem(position);
                if (face == null) {
                    return;
                }
                if (face.getIcon() == R.drawable.icon_del) {
                    if (faceSelectListener != null) {
                        faceSelectListener.onDeleteSelected();
                    }
                }
                if (face.getText() != null) {
                    if (faceSelectListener != null) {
                        faceSelectListener.onFaceSelected(face);
                    }
                }
                break;
        }
    }

    /**
     * Builds a custom-face page from the type-1 emoji list, which must hold at least 31 entries or
     * subList throws IndexOutOfBoundsException. The result is also kept in customFaces.
     */
    private List<FaceInfo> loadCustomFaces() {
        // 初始化表情列表
        customFaces = new ArrayList<>();
        switch (pageType) {
            case 1:
                customFaces.addAll(Emoji.listByType(1).subList(0, 20));
                break;
            case 2:
                // Indices 20 to 30 give 11 entries, so 9 blank FaceInfo objects are added to reach
                // 20.
                customFaces.addAll(Emoji.listByType(1).subList(20, 31));
                if (customFaces.size() < PAGE_SIZE) {
                    for (int i = customFaces.size(); i < PAGE_SIZE; i++) {
                        FaceInfo faceInfo = new FaceInfo();
                        customFaces.add(faceInfo);
                    }
                }
                break;
        }
        // Only a page that reached exactly 20 gets the delete entry; an unmatched page with 0
        // items gets none.
        if (customFaces.size() == PAGE_SIZE) {
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.setResId(R.drawable.icon_del);
            customFaces.add(faceInfo);
        }
        return customFaces;
    }

    /**
     * Uses the same scheme for Face pages, taking consecutive slices of Face.getAll(), which must
     * hold at least 68 entries. Pages 3, 4 and 5 take 20 each and page 6 takes the last 8.
     */
    private List<Face> loadFaces() {
        faces = new ArrayList<>();
        Face[] allFace = Face.getAll();
        switch (pageType) {
            case 3:
                faces.addAll(Arrays.asList(allFace).subList(0, 20));
                break;
            case 4:
                faces.addAll(Arrays.asList(allFace).subList(20, 40));
                break;
            case 5:
                faces.addAll(Arrays.asList(allFace).subList(40, 60));
                break;
            case 6:
                // This slice has 8 entries, so 12 blank Face objects bring the page to 20 before
                // the delete entry is added.
                faces.addAll(Arrays.asList(allFace).subList(60, 68));
                if (faces.size() < PAGE_SIZE) {
                    for (int i = faces.size(); i < PAGE_SIZE; i++) {
                        Face face = new Face();
                        faces.add(face);
                    }
                }
                break;
        }
        if (faces.size() == PAGE_SIZE) {
            Face face = new Face();
            face.setIcon(R.drawable.icon_del);
            faces.add(face);
        }
        return faces;
    }

    /**
     * Callbacks for the three kinds of tap. onItemClick checks for null before each call, so
     * setting a listener is optional and taps made without one are dropped.
     */
    public interface FaceSelectListener {

        void onFaceSelected(Face face);

        void onCustomFaceSelected(FaceInfo faceInfo);

        void onDeleteSelected();

    }
}
