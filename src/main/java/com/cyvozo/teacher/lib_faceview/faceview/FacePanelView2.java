/*
 * Builds a paged emoji picker inside a given root view. It splits the shared face list into pages
 * of 20 and shows each page as a GridView in a ViewPager. It also keeps a row of dots in step with
 * the current page and reports taps through OnFaceClickListener. The pager holds a transparent
 * blank page at each end, which the page listener bounces off, so grid page n sits at pager index
 * n + 1 and currentPage stores the pager index minus one. The constructor must call initFaces
 * before initViews, because the grids and dots are made from the pages list.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import java.util.Arrays;
import java.util.List;

public class FacePanelView2 implements AdapterView.OnItemClickListener {

    private static final String TAG = FacePanelView2.class.getSimpleName();
    private Context context;
    private View rootView;
    private ViewPager viewPager;
    private ArrayList<ImageView> indicators;
    private LinearLayout indexView;

    /**
     * The number of faces per page before the delete cell is added, so each built page holds
     * pageSize + 1 entries: 21 cells with the default of 20.
     */
    private int pageSize = 20;
    private List<Face> faces = new ArrayList<>();
    /**
     * Filled only during construction. Each adapter wraps one of these same list objects.
     */
    public List<List<Face>> pages = new ArrayList<>();
    private int currentPage = 0;
    private ArrayList<View> pageViews;
    private List<FacePanelAdapter> adapters;
    private LayoutInflater inflater;

    public FacePanelView2(Context context, View rootView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = rootView;
        viewPager = (ViewPager) rootView.findViewById(R.id.face_viewpager);
        indexView = (LinearLayout) this.rootView.findViewById(R.id.msg_face_index_view);
        initFaces();
        initViews();
    }


    private void initIndicators() {

        indicators = new ArrayList<>();

        // There is one dot per pager page, blanks included, so dot indices line up with pager
        // indices. With 4 grid pages this gives 6 dots.
        for (int i = 0; i < pageViews.size(); i++) {

            ImageView dotView = new ImageView(context);

            dotView.setBackgroundResource(R.drawable.shape_faceview_indicator_normal_dot);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            lp.leftMargin = 10;

            lp.rightMargin = 10;

            lp.width = 10;

            lp.height = 10;

            indexView.addView(dotView, lp);

            // The dots for the two blank pages are hidden. Dot 1 starts selected because the pager
            // opens on index 1, the first grid.
            if (i == 0 || i == pageViews.size() - 1) {

                dotView.setVisibility(View.GONE);
            }

            if (i == 1) {

                dotView.setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
            }

            indicators.add(dotView);
        }
    }

    private void initViews() {

        initPages();
        initIndicators();

        setupViewPager();
    }

    private void initPages() {

        pageViews = new ArrayList<>();

        // The blank end pages give the pager something to swipe onto before the listener sends it
        // back to the nearest grid.
        View firstBlank = new View(context);
        firstBlank.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(firstBlank);

        adapters = new ArrayList<>();

        for (int i = 0; i < pages.size(); i++) {
            GridView view = (GridView) inflater.inflate(R.layout.layout_face_panel_gridview, null);
            FacePanelAdapter adapter = new FacePanelAdapter(context, pages.get(i));
            view.setSelector(R.drawable.transparent_background);
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(FacePanelView2.this);
            pageViews.add(view);
        }

        View lastBlank = new View(context);
        lastBlank.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(lastBlank);
    }

    public interface OnFaceClickListener {
        void onFaceClick(Face face);
        void onDeleteClick();
    }

    private OnFaceClickListener listener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // currentPage picks the adapter of the grid on screen, and position indexes into that
        // page's 21 entries.
        Face face = (Face) adapters.get(currentPage).getItem(position);
        if (face == null) {
            return;
        }

        // The delete cell is recognised by its icon. Its text is null, so the empty-text check
        // below then stops it from also being reported as a face.
        if (face.getIcon() == R.drawable.icon_del) {
            if (listener != null) {
                listener.onDeleteClick();
            }
        }

        // Padding faces from buildPage have null text, so a tap on one is ignored here.
        if (TextUtils.isEmpty(face.getText())) {
            return;
        }

        if (face.getText() == null || face.getText().equals(Face.fromSymbol('\u2B05').getText())) {
            return;
        }

        if (listener != null) {
            listener.onFaceClick(face);
        }
    }

    private void setupViewPager() {
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // The pager starts on index 1, the first grid page, and currentPage is set to 0 to match.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            //当当前页面被滑动到时调用
            @Override
            public void onPageSelected(int index) {

                // Pager index 0 is the leading blank page, so grid page n is found at index n + 1.
                currentPage = index - 1;

                selectIndicator(index);

                // Landing on a blank end page sends the pager back to the nearest grid. With 6
                // pager pages, index 0 goes to index 1, and index 5 goes to currentPage, which is
                // 4, the last grid. The matching dot is then highlighted directly.
                if (index == (indicators.size() - 1) || index == 0) {

                    if (index == 0) {

                        viewPager.setCurrentItem(index + 1);
                        indicators.get(1).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
                    } else {

                        viewPager.setCurrentItem(currentPage);
                        indicators.get(currentPage).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
                    }
                }
            }
        });
    }

    public void selectIndicator(int index) {

        // The loop starts at 1 because dot 0 belongs to the hidden leading blank page. The
        // trailing blank page's dot is included and receives its state while hidden.
        for (int i = 1; i < indicators.size(); i++) {

            if (index == i) {

                indicators.get(i).setBackgroundResource(R.drawable.shape_faceview_indicator_selected_dot);
            } else {

                indicators.get(i).setBackgroundResource(R.drawable.shape_faceview_indicator_normal_dot);
            }
        }
    }

    private void initFaces() {
        Face[] faceArray = Face.getAll();
        faces.addAll(Arrays.asList(faceArray));
        // With 68 faces and a pageSize of 20, this is ceil(3.4) = 4 pages.
        int pageCount = (int) Math.ceil(faces.size() * 1.0 / pageSize * 1.0);

        for (int i = 0; i < pageCount; i++) {
            pages.add(buildPage(i));
        }
    }

    private List<Face> buildPage(int page) {
        // For page 3 this gives the range 60 to 80, which is clipped to 68, leaving 8 real faces.
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > faces.size()) {
            endIndex = faces.size();
        }

        List<Face> showFaces = new ArrayList<>();
        showFaces.clear();
        showFaces.addAll(faces.subList(startIndex, endIndex));
        // A short last page is padded with empty faces up to pageSize, so every page has the same
        // layout. Page 3 gets 12 padding faces.
        if (showFaces.size() < pageSize) {
            for (int i = showFaces.size(); i < pageSize; i++) {
                showFaces.add(new Face());
            }
        }

        // After padding, the size always equals pageSize, so every page gets the delete face at
        // index pageSize. That is the last position, where FacePanelAdapter shows it as an icon.
        if (showFaces.size() == pageSize) {
            Face face = new Face();
            face.setIcon(R.drawable.icon_del);
            showFaces.add(face);
        }

        return showFaces;
    }

    /**
     * Can be set after construction. Taps made before then are dropped, because both callbacks
     * check for null.
     */
    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }
}
