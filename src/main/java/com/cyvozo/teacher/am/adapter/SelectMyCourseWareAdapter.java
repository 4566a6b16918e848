/*
 * Binds one row of the "select my courseware" dialog: tags for V-screen template and self-made
 * files, a type icon, a select checkbox for files only, and a filename width capped so the tags
 * fit beside it. Checkbox taps are only registered here, and the adapter's item-child click
 * listener handles them. The selected flag is stored in the model.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.util.List;

/**
 * @Description 描述: 选择我的课件弹框adapter
 */
public class SelectMyCourseWareAdapter extends BaseQuickAdapter<PrivateCourseWareModel, BaseViewHolder> {

    public SelectMyCourseWareAdapter(int layoutStyle, List<PrivateCourseWareModel> data) {
        super(layoutStyle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateCourseWareModel model) {
        // setGone shows each tag only when its condition holds: template style 2 for the V-screen
        // tag and self-made 1 for the custom tag.
        helper.setGone(R.id.rtvVScreenFlag, model.getTemplateStyle() == 2);
        helper.setGone(R.id.rtvCustomFlag, model.getSelfMade() == 1);
        helper.setText(R.id.textViewFileName, model.getName());

        ImageView iv = helper.getView(R.id.ivType);
        // An icon is set only for directories and files.
        if (model.getFileType() == FileType.DIRECTORY) {
            iv.setImageResource(R.mipmap.icon_course_ware_folder);
        } else if (model.getFileType() == FileType.FILE) {
            // The file-type code is worked out from the doc type and the name. Codes 1 to 4 have
            // their own icons, and any other code gets the Word icon.
            switch (CourseWareModel.getFileType(model.getDocType(), model.getName())) {
                case 1:
                    iv.setImageResource(R.mipmap.icon_course_ware_zml);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.icon_course_ware_zmg);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.icon_course_ware_pdf);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.icon_course_ware_ppt);
                    break;
                default:
                    iv.setImageResource(R.mipmap.icon_course_ware_word);
                    break;
            }
        }

        // Directories hide the checkbox and register no tap on it, so a directory cannot be
        // selected from its row.
        helper.setVisible(R.id.ivSelect, model.getFileType() != FileType.DIRECTORY);

        if (model.getFileType() != FileType.DIRECTORY) {
            helper.setImageResource(R.id.ivSelect, model.isSelected() ? R.mipmap.draft_select_s : R.mipmap.draft_select_n);
            helper.addOnClickListener(R.id.ivSelect);
        }

        // The space used is 81dp plus 54dp in every case. It grows by 37dp with the V-screen tag
        // and by 47dp with the self-made tag, matching the tags shown above. Example: a self-made
        // file without the V-screen tag gets the screen width minus 182dp.
        int screenPixel = ScreenUtils2.getDisplayMetrics(ZmTeacherApplication.getAppContext()).widthPixels;
        // 文件名最大宽度 = 屏幕宽度 - 其余控件占用的宽度
        int used = ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 81);
        if (model.getTemplateStyle() == 2) {
            used += ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 37);
        }
        if (model.getSelfMade() == 1) {
            used += ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 47);
        }
        used += ScreenUtils2.dpToPx(ZmTeacherApplication.getAppContext(), 54);
        TextView tv = helper.getView(R.id.textViewFileName);
        tv.setMaxWidth(screenPixel - used);
    }
}
