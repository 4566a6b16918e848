/*
 * Renders a three-level tree in one list, where every level uses the same row layout and is told
 * apart by view type 0, 1 or 2. The level decides the row background, the weight and size of the
 * name, and whether the expand arrow shows and takes clicks; the arrow icon follows each item's
 * expanded flag. questionBankMode sets where first- and second-level names come from: the
 * question-bank child model when true, the knowledge-point model when false. Third-level rows
 * always read the knowledge-point model.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemOne;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemThree;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemTwo;

import java.util.List;

public class KnowledgePointAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert casts each item by its view type, so these values must match the item types reported
     * by the Expand item classes.
     */
    public static final int TYPE_LEVEL_ONE = 0;
    public static final int TYPE_LEVEL_TWO = 1;
    public static final int TYPE_LEVEL_THREE = 2;


    private Context context;
    private boolean questionBankMode;

    public KnowledgePointAdapter(Context context,boolean questionBankMode, List<MultiItemEntity> data) {
        super(data);

        // All three types share one layout, so each case in convert resets every styled field;
        // otherwise a recycled row would keep the look of the type it showed before.
        addItemType(TYPE_LEVEL_ONE, R.layout.item_knowledge_point_level);
        addItemType(TYPE_LEVEL_TWO, R.layout.item_knowledge_point_level);
        addItemType(TYPE_LEVEL_THREE, R.layout.item_knowledge_point_level);

        this.context = context;
        this.questionBankMode = questionBankMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        RelativeLayout rootLayout = helper.getView(R.id.rootView);
        TextView tvName = helper.getView(R.id.textViewKnowledgePointName);

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_ONE:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ExpandItemOne firstLevelItem = (ExpandItemOne) item;
                tvName.setText(questionBankMode ? firstLevelItem.getQuestionBankChildModel().getName() : firstLevelItem.getKnowledgePointModel().getName());
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvName.setTextSize(16);
                helper.setImageResource(R.id.imageViewExpand, firstLevelItem.isExpanded() ? R.mipmap.icon_tiku_zhankai : R.mipmap.icon_tiku_shouqi);
                // Registering the arrow as a child click target sends arrow taps to the item-child
                // listener rather than the row click.
                helper.addOnClickListener(R.id.imageViewExpand);
                helper.setVisible(R.id.imageViewExpand,true);

                break;
            case TYPE_LEVEL_TWO:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FAFAFA));
                ExpandItemTwo secondLevelItem = (ExpandItemTwo) item;
                tvName.setText(questionBankMode ? secondLevelItem.getQuestionBankChildModel().getName() : secondLevelItem.getKnowledgePointModel().getName());
                tvName.setTypeface(Typeface.DEFAULT);
                tvName.setTextSize(14);
                helper.setImageResource(R.id.imageViewExpand, secondLevelItem.isExpanded() ? R.mipmap.icon_tiku_zhankai : R.mipmap.icon_tiku_shouqi);
                helper.addOnClickListener(R.id.imageViewExpand);
                // In question-bank mode, second-level rows hide the arrow, although it is still
                // registered for clicks.
                helper.setVisible(R.id.imageViewExpand,!questionBankMode);
                break;
            case TYPE_LEVEL_THREE:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FAFAFA));
                ExpandItemThree levelThreeItem = (ExpandItemThree) item;
                tvName.setText(levelThreeItem.getKnowledgePointModel().getName());
                tvName.setTypeface(Typeface.DEFAULT);
                tvName.setTextSize(14);
                // Third-level rows never show or register the arrow, so they only receive row
                // clicks.
                helper.setVisible(R.id.imageViewExpand, false);
                break;
        }
    }

}
