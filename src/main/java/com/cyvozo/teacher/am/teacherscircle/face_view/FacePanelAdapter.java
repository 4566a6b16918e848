/*
 * Renders one page of the face panel grid from a list that may mix FaceInfo and Face objects. The
 * multi-type delegate set in the constructor picks a layout from each item's runtime class, and
 * convert casts the item back according to that same view type, so the two must stay in step.
 * FaceInfo items show their image resource, while Face items show their text, except in the last
 * position, where the icon is drawn as the cell background.
 */
package com.cyvozo.teacher.am.teacherscircle.face_view;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceInfo;

import java.util.List;

public class FacePanelAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public static final int TYPE_CUSTOM_FACE = 0;
    public static final int TYPE_FACE = 1;

    public FacePanelAdapter(@Nullable List<T> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T entity) {
                // Any item that is not a FaceInfo is mapped to TYPE_FACE, so the data may hold
                // only FaceInfo or Face objects, because convert casts everything else to Face.
                if (entity instanceof FaceInfo) {
                    return TYPE_CUSTOM_FACE;
                } else {
                    return TYPE_FACE;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_CUSTOM_FACE, R.layout.layout_custom_face_panel_item)
                .registerItemType(TYPE_FACE, R.layout.layout_face_panel_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case TYPE_CUSTOM_FACE:
                FaceInfo faceInfo = (FaceInfo) item;
                helper.setImageResource(R.id.imageViewFace, faceInfo.getResId());
                break;
            case TYPE_FACE:
                Face face = (Face) item;
                // The last cell of a page holds the delete entry that FacePanelFragment appends.
                // For example, with 21 items position 20 gets face.getIcon() as its background,
                // while positions 0 to 19 show text.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    helper.setBackgroundRes(R.id.face_tv, face.getIcon());
                } else {
                    helper.setText(R.id.face_tv, face.getText());
                }
                break;
        }
    }
}
