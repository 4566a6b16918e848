/*
 * Builds the paged emoji grid inside a given panel. It takes the type-1 emoji, cuts them into two
 * pages of 20 padded with blank cells and ended by a delete cell, and puts each page in a
 * GridView. The ViewPager gets a transparent blank page at each end and one indicator dot per
 * page, with the end dots hidden, and it bounces back whenever a blank page is selected. Grid
 * clicks are resolved through the current page's adapter and passed to the listener. The
 * constructor must load faces before init, and init must build pages, then indicators, then the
 * pager, since each step reads the lists made by the one before.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyvozo.teacher.lib_faceview.R;

import java.util.ArrayList;
import java.util.List;

public class FacePagerController implements AdapterView.OnItemClickListener {
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private LinearLayout indexLayout;
    private View panelView;
    private ArrayList<View> pages;
    private ArrayList<ImageView> indicators;
    /**
     * Faces per page before the delete cell, so each grid holds 21 cells.
     */
    private int pageSize = 20;
    /**
     * Index into adapters, one less than the pager position because of the leading blank page.
     */
    private int currentPage;
    private Context context;
    private List<FaceInfo> faces = new ArrayList<>();
    private List<FaceAdapter> adapters;
    private FaceSelectListener listener;
    /**
     * Filled by loadFaces before init reads it to build the grids.
     */
    public List<List<FaceInfo>> pagedFaces = new ArrayList<>();
    private static final String TAG = FacePagerController.class.getSimpleName();

    public FacePagerController(Context context, View panelView) {
        currentPage = 0;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.panelView = panelView;
        viewPager = (ViewPager) panelView.findViewById(R.id.face_viewpager);
        indexLayout = (LinearLayout) this.panelView.findViewById(R.id.msg_face_index_view);
        loadFaces();
        init();
    }

    private void createIndicators() {
        indicators = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.shape_faceview_indicator_normal_dot);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Margins and sizes are raw pixels, not dp.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = 10;
            layoutParams.height = 10;
            indexLayout.addView(imageView, layoutParams);
            // The first and last dots belong to the blank pages and stay hidden. Dot 1 starts
            // selected to match the pager opening on item 1.
            if (i == 0 || i == pages.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
            }
            indicators.add(imageView);
        }

    }

    private void init() {
        buildPages();
        createIndicators();
        setupViewPager();
    }

    private void buildPages() {
        pages = new ArrayList<View>();
        View headerTem = new View(context);
        headerTem.setBackgroundColor(Color.TRANSPARENT);
        pages.add(headerTem);

        adapters = new ArrayList<FaceAdapter>();
        for (int i = 0; i < pagedFaces.size(); i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.layout_custom_face_panel_gridview, null);
            FaceAdapter adapter = new FaceAdapter(context, pagedFaces.get(i));
            gridView.setSelector(R.drawable.transparent_background);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            gridView.setOnItemClickListener(this);
            pages.add(gridView);
        }

        View footerTem = new View(context);
        footerTem.setBackgroundColor(Color.TRANSPARENT);
        pages.add(footerTem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked grid is looked up by currentPage rather than by the parent view. The two
        // checks are independent: delete depends only on the drawable, and selection only on
        // non-null text.
        FaceAdapter adapter = adapters.get(currentPage);
        FaceInfo face = (FaceInfo) adapter.getItem(position);
        if (face.getResId() == R.drawable.icon_del) {
            if (listener != null) {
                listener.onDelete();
            }
        }
        if (face.getText() != null) {
            if (listener != null) {
                listener.onFaceSelected(face);
            }
        }
    }

    private void setupViewPager() {
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        // Item 1 is the first grid page, skipping the leading blank.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(final int position) {
                currentPage = position - 1;
                updateIndicator(position);

                // With two grid pages there are four pager items. Selecting item 0 jumps to 1,
                // selecting item 3 jumps back to 2, and the matching visible dot is reselected.
                if (position == indicators.size() - 1 || position == 0) {
                    if (position == 0) {
                        viewPager.setCurrentItem(position + 1);
                        indicators.get(1).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
                    } else {
                        viewPager.setCurrentItem(position - 1);
                        indicators.get(position - 1).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void updateIndicator(int selectedIndex) {
        // Dot 0 is never touched because it stays hidden.
        for (int i = 1; i < indicators.size(); i++) {
            if (selectedIndex == i) {
                indicators.get(i).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.shape_faceview_indicator_normal_dot);
            }
        }
    }

    private void loadFaces() {
        faces.addAll(Emoji.listByType(1));

        // Exactly two pages are built: with the 31 shown faces, page 0 holds faces 0 to 19 and
        // page 1 holds faces 20 to 30 plus 9 fillers.
        int pageCount = 2;
        for (int page = 0; page < pageCount; page++) {
            pagedFaces.add(buildPage(page));
        }
    }

    private List<FaceInfo> buildPage(int page) {
        int from = page * pageSize;
        int to = from + pageSize;
        // subList needs from no greater than to, so page 1 requires at least 20 type-1 faces.
        to = to > faces.size() ? faces.size() : to;
        List<FaceInfo> pagedFaceList = new ArrayList<FaceInfo>();
        pagedFaceList.clear();
        pagedFaceList.addAll(faces.subList(from, to));
        if (pagedFaceList.size() < pageSize) {
            for (int i = pagedFaceList.size(); i < pageSize; i++) {
                pagedFaceList.add(new FaceInfo());
            }
        }
        // After padding the size is always pageSize, so every page ends with the delete cell at
        // position 20.
        if (pagedFaceList.size() == pageSize) {
            FaceInfo del = new FaceInfo();
            del.setResId(R.drawable.icon_del);
            pagedFaceList.add(del);
        }
        return pagedFaceList;
    }

    public void setListener(FaceSelectListener listener) {
        this.listener = listener;
    }

    public interface FaceSelectListener {
        void onFaceSelected(FaceInfo face);

        void onDelete();
    }
}
