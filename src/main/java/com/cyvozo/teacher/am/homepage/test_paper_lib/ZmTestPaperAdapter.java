/*
 * Renders test-paper ListBean rows. The constructor picks one of two layouts from isMine, and
 * convert then takes the matching branch. convert reads mode and selectedId at bind time, so
 * callers must refresh the list after setMode or setSelectedId. For mine rows, resourceType
 * decides which detail views show, the top margin, and a row height of 60 or 80 dp. Non-mine rows
 * base the collect/use button only on mode and collected state. Only mine rows in mode 1 get a
 * swipe menu with rename and remove-collect buttons, and a swipe event is reported through
 * ItemSwipeListener with the holder's adapter position.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.common.util.NumberFormatUtils;

import java.util.List;

public class ZmTestPaperAdapter extends BaseQuickAdapter<TestPaperModel.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction. It selects the layout, the branch taken in convert, and whether the
     * swipe code runs at all.
     */
    private boolean isMine;
    private Context context;
    /**
     * Defaults to 0 until setSelectedId is called, so before then an item whose id is 0 counts as
     * selected.
     */
    private int selectedId;
    /**
     * Assigned directly or through setItemSwipeListener. When it is null, swipe events are not
     * reported.
     */
    public ItemSwipeListener itemSwipeListener;
    /**
     * convert reads it as follows. In non-mine rows, 1 shows collect state, 2 shows use state, and
     * 0 or any other value hides the button. In mine rows, 2 shows use state, and 1 is the only
     * mode that enables swiping.
     */
    private int mode;

    public ZmTestPaperAdapter(Context context, boolean isMine, @Nullable List<TestPaperModel.ListBean> data) {
        // The layout is chosen once, so the mine layout must contain the swipe and resource views
        // that convert looks up.
        super(isMine ? R.layout.item_my_zm_test_paper : R.layout.item_zm_test_paper, data);
        this.context = context;
        this.isMine = isMine;
    }

    /**
     * Takes effect only on the next bind of each row.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestPaperModel.ListBean item) {
        helper.setText(R.id.textViewName, item.getName());

        // A null quote count is formatted as 0. Non-mine rows with a year Y read "Y | " followed
        // by the usage text, and without a year only the usage text. Mine rows show the year
        // alone, or an empty string.
        String quoteNum = NumberFormatUtils.formatCount(item.getQuoteCount() == null ? 0 : item.getQuoteCount());
        String yearCount = isMine ? (item.getYear() == null ? "" : item.getYear() + "") : (item.getYear() == null ? "" : item.getYear() + " | ") + "使用" + quoteNum + "次";
        String type = TextUtils.isEmpty(item.getTypeName()) ? "" : item.getTypeName();
        // Types longer than 5 characters are cut: a 7-character type keeps its first 5 characters
        // plus "...", while a 5-character type stays unchanged.
        if (type.length() > 5) type = type.substring(0, 5) + "...";

        // Defaults are empty text, a grey stroke and grey text, with the button hidden. Branches
        // switch the colours to the red start colour for emphasis.
        String collectedStr = "";
        String endColor = "#DDDDDD";
        String textColor = "#999999";
        String startColor = "#F32735";

        boolean isVisible = false;
        if (isMine) {
            RelativeLayout.LayoutParams paramsName = (RelativeLayout.LayoutParams) helper.getView(R.id.textViewName).getLayoutParams();

            // A null resourceType shows type and year with red colours. It skips the margin and
            // height sizing, and leaves the button hidden.
            if (item.getResourceType() == null) {
                helper.setGone(R.id.imageViewLockRight, false);
                helper.setText(R.id.textViewType, type).setGone(R.id.textViewType, !TextUtils.isEmpty(item.getTypeName()));
                helper.setText(R.id.textViewYearCount, yearCount).setGone(R.id.textViewYearCount, !TextUtils.isEmpty(yearCount));
                endColor = startColor;
                textColor = startColor;
            } else {
                boolean flag = false;
                switch (item.getResourceType()) {
                    case 1:
                        paramsName.setMargins(0, ScreenUtils2.dpToPx(context, 16), 0, 0);
                        helper.setText(R.id.textViewType, type).setGone(R.id.textViewType, !TextUtils.isEmpty(item.getTypeName()));
                        helper.setText(R.id.textViewYearCount, yearCount).setGone(R.id.textViewYearCount, !TextUtils.isEmpty(yearCount));
                        helper.setGone(R.id.textViewGradeName, false);
                        helper.setGone(R.id.imageViewLockRight, false);
                        helper.setGone(R.id.imageViewArrowRight, false);
                        // flag is true when neither type nor year is shown, which makes the row 60
                        // dp instead of 80.
                        flag = TextUtils.isEmpty(item.getTypeName()) && TextUtils.isEmpty(yearCount);

                        break;
                    case 2: //锁卷
                        // A locked paper hides every detail line and shows the lock icon. Its 20
                        // dp top margin centres the name, and flag is always true, giving a 60 dp
                        // row.
                        paramsName.setMargins(0, ScreenUtils2.dpToPx(context, 20), 0, 0);

                        helper.setGone(R.id.textViewType, false);
                        helper.setGone(R.id.textViewYearCount, false);
                        helper.setGone(R.id.textViewGradeName, false);
                        helper.setGone(R.id.imageViewLockRight, true);
                        helper.setGone(R.id.imageViewArrowRight, false);
                        flag = true;

                        break;
                    // These types show the grade name where the year line would otherwise be.
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        paramsName.setMargins(0, ScreenUtils2.dpToPx(context, 16), 0, 0);

                        helper.setText(R.id.textViewType, type).setGone(R.id.textViewType, !TextUtils.isEmpty(item.getTypeName()));
                        helper.setGone(R.id.textViewYearCount, false);
                        helper.setText(R.id.textViewGradeName, item.getGradeName()).setGone(R.id.textViewGradeName, !TextUtils.isEmpty(item.getGradeName()));
                        helper.setGone(R.id.imageViewLockRight, false);
                        helper.setGone(R.id.imageViewArrowRight, false);
                        flag = TextUtils.isEmpty(item.getTypeName()) && TextUtils.isEmpty(item.getGradeName());

                        break;
                }
                // A resourceType outside 1–5, 7 and 8 leaves the margins unchanged and flag false,
                // which gives an 80 dp row.
                helper.getView(R.id.textViewName).setLayoutParams(paramsName);

                FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) helper.getView(R.id.smContentView).getLayoutParams();
                // The content width is the full screen width, and the right menu is 76 × 2 = 152
                // dp wide. Both use the same 60 or 80 dp height.
                paramsRoot.width = ScreenUtils2.getDisplayMetrics(context).widthPixels;
                paramsRoot.height = ScreenUtils2.dpToPx(context, flag ? 60 : 80);
                helper.getView(R.id.smContentView).setLayoutParams(paramsRoot);

                FrameLayout.LayoutParams paramsMenu = (FrameLayout.LayoutParams) helper.getView(R.id.smMenuViewRight).getLayoutParams();
                paramsMenu.width = ScreenUtils2.dpToPx(context, 76 * 2);
                paramsMenu.height = ScreenUtils2.dpToPx(context, flag ? 60 : 80);
                helper.getView(R.id.smMenuViewRight).setLayoutParams(paramsMenu);

                // In mode 2 the selected id reads as used in red. The button is visible only for
                // resourceTypes 1, 7 and 8.
                if (mode == 2) {
                    if (selectedId == item.getId()) {
                        collectedStr = "已使用";
                        endColor = startColor;
                        textColor = startColor;
                    } else {
                        collectedStr = "使用";
                    }

                    isVisible = item.getResourceType() != null && (item.getResourceType() == 1
                            || item.getResourceType() == 7 || item.getResourceType() == 8);
                } else {
                    endColor = startColor;
                    textColor = startColor;
                }
            }
        } else {
            helper.setText(R.id.textViewType, type).setGone(R.id.textViewType, !TextUtils.isEmpty(item.getTypeName()));
            helper.setText(R.id.textViewYearCount, yearCount).setGone(R.id.textViewYearCount, !TextUtils.isEmpty(yearCount));
            // Non-mine rows base the button only on mode. The type and year lines show whenever
            // they have text.
            switch (mode) {
                case 0:
                    isVisible = false;
                    endColor = startColor;
                    textColor = startColor;
                    break;
                case 1:
                    isVisible = true;
                    collectedStr = item.isCollected() ? "已收藏" : "收藏";
                    // A collected item gets a grey stroke and keeps the grey text. An uncollected
                    // item turns both red.
                    endColor = item.isCollected() ? "#dddddd" : startColor;
                    if (!item.isCollected()) {
                        textColor = startColor;
                    }
                    break;
                case 2:
                    isVisible = true;
                    if (selectedId == item.getId()) {
                        collectedStr = "已使用";
                        endColor = startColor;
                        textColor = startColor;
                    } else {
                        collectedStr = "使用";
                    }
                    break;
                default:
                    isVisible = false;
                    endColor = startColor;
                    textColor = startColor;
                    break;
            }
        }
        // The click is registered even when the button is hidden, so the adapter's child-click
        // listener handles the button in every mode.
        helper.setText(R.id.textViewCollect, collectedStr)
                .setTextColor(R.id.textViewCollect, Color.parseColor(textColor)).setGone(R.id.textViewCollect, isVisible)
                .addOnClickListener(R.id.textViewCollect);
        ((RadiusTextView) helper.getView(R.id.textViewCollect)).getDelegate().setStrokeColor(Color.parseColor(endColor));

        // Only mine rows carry the swipe setup below.
        if (!isMine) return;
        final SwipeHorizontalMenuLayout swipeHorizontalMenuLayout = (SwipeHorizontalMenuLayout) helper.getView(R.id.shml);
        // Swiping is switched off in every other mode, so a recycled holder that was bound in mode
        // 1 does not stay swipeable.
        if (isMine && mode == 1) {
            helper.addOnClickListener(R.id.textViewRename)
                    .addOnClickListener(R.id.textViewRemoveCollect);
            swipeHorizontalMenuLayout.setSwipeEnable(true);
            swipeHorizontalMenuLayout.m();
            swipeHorizontalMenuLayout.setSwipeListener(new SwipeSwitchListener() {
                @Override
                public void a(SwipeMenuLayout swipeMenuLayout) {

                }

                @Override
                public void b(SwipeMenuLayout swipeMenuLayout) {

                }

                @Override
                public void c(SwipeMenuLayout swipeMenuLayout) {
                    // Puts both menu buttons back to their visible default labels.
                    helper.setVisible(R.id.textViewRename, true).setText(R.id.textViewRename, "重命名");
                    helper.setVisible(R.id.textViewRemoveCollect, true).setText(R.id.textViewRemoveCollect, "取消收藏");
                }

                @Override
                public void d(SwipeMenuLayout swipeMenuLayout) {
                    // getAdapterPosition can be -1 (NO_POSITION) if the holder is no longer bound,
                    // so listeners must allow for it.
                    if (itemSwipeListener != null) {
                        itemSwipeListener.onItemSwiped(helper.getAdapterPosition());

                    }
                    // 手动重置状态
                    TextView textViewRemoveCollect = helper.getView(R.id.textViewRemoveCollect);
                    // Resets the labels only if the remove button was switched to its confirm
                    // text. Any other text is left as it is.
                    if ("确认取消收藏".equals(textViewRemoveCollect.getText().toString())) {
                        helper.setVisible(R.id.textViewRename, true).setText(R.id.textViewRename, "重命名");
                        helper.setVisible(R.id.textViewRemoveCollect, true).setText(R.id.textViewRemoveCollect, "取消收藏");
                    }

                }
            });
        } else {
            swipeHorizontalMenuLayout.setSwipeEnable(false);
        }
    }

    public void setItemSwipeListener(ItemSwipeListener itemSwipeListener) {
        this.itemSwipeListener = itemSwipeListener;
    }

    /**
     * item滑动监听
     */
    public interface ItemSwipeListener {

        /**
         * 滑动回调
         */
        void onItemSwiped(int position);
    }
}
