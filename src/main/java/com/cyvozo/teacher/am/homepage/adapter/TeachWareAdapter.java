/*
 * Shows courseware in a sectioned list: header rows show the section title, and item rows show an
 * icon for the file type, the file name and, in some cases, a template-style label. Two flags set
 * from outside, selectMode and compactMode, decide whether the label shows and how wide the title
 * may grow. Their setters only store the value, so rows already on screen change only after the
 * adapter is notified.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareEntity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

import java.util.List;

public class TeachWareAdapter extends BaseSectionQuickAdapter<CourseWareEntity, BaseViewHolder> {
    /**
     * When true, the template-style label is hidden and the title keeps its full width.
     */
    private boolean selectMode;
    private boolean compactMode;

    public TeachWareAdapter(List<CourseWareEntity> data) {
        // The first layout is for item rows and the second for section headers.
        super(R.layout.item_teach_ware, R.layout.item_teach_ware_header, data);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public boolean getCompactMode() {
        return compactMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWareEntity item) {
        CourseWareModel courseWareModel = item.t;
        // The type code comes from the courseware type and the file name; codes 1 to 4 each pick
        // their own icon and every other code falls back to the default icon.
        int fileType = CourseWareModel.getFileType(courseWareModel.getCoursewareType(), courseWareModel.getName());
        switch (fileType) {
            case 3:
                helper.setImageResource(R.id.imageViewTeachWare, R.mipmap.icon_pdf_small);
                break;
            case 4:
                helper.setImageResource(R.id.imageViewTeachWare, R.mipmap.icon_ppt_small);
                break;
            case 1:
                helper.setImageResource(R.id.imageViewTeachWare, R.mipmap.icon_zml_small);
                break;
            case 2:
                helper.setImageResource(R.id.imageViewTeachWare, R.mipmap.icon_zmg_small);
                break;
            default:
                helper.setImageResource(R.id.imageViewTeachWare, R.mipmap.icon_word_small);
                break;
        }
        helper.setText(R.id.textViewWareTitle, courseWareModel.getName());
        TextView textViewWareTitle = helper.getView(R.id.textViewWareTitle);
        // The title is limited to 11 ems when the label is shown and to 15 otherwise; the
        // condition must match the setGone below so the title shrinks exactly when the label
        // appears.
        textViewWareTitle.setMaxEms(courseWareModel.getTemplateStyle() == 2 && !getSelectMode() && getCompactMode() ? 11 : 15);
        //紧凑且非选择模式下，模版风格显示在课件名称下
        helper.setGone(R.id.textViewTemplateStyle, courseWareModel.getTemplateStyle() == 2 && !getSelectMode() && getCompactMode());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseWareEntity item) {
        // Header rows show only the entity's header text.
        helper.setText(R.id.textViewWareHeader, item.header);
    }
}
