/*
 * Supplies the cells of one emoji grid page from a list of FaceInfo, drawing each as a delete key,
 * a blank filler or an emoji. Views are recycled through a ViewHolder, which also keeps the cell's
 * original background so a reused cell that had it cleared can get it back.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvozo.teacher.lib_faceview.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private int count = 0;
    private List<FaceInfo> faces;
    private LayoutInflater inflater;

    public FaceAdapter(Context context, List<FaceInfo> faces) {
        super();
        this.faces = faces;
        this.inflater = LayoutInflater.from(context);
        // The count is fixed here; later changes to the list are not reflected in getCount.
        this.count = faces.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        FaceInfo face = faces.get(position);

        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_custom_face_panel_item, null);
            vh.icon = (ImageView) convertView.findViewById(R.id.imageViewFace);
            vh.background = convertView.getBackground();
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The delete key and blank fillers drop the background. Fillers also clear the image so a
        // recycled cell does not keep an old emoji.
        if (face.getResId() == R.drawable.icon_del) {
            convertView.setBackgroundDrawable(null);
            vh.icon.setImageResource(face.getResId());
        } else if (TextUtils.isEmpty(face.getText())) {
            convertView.setBackgroundDrawable(null);
            vh.icon.setImageDrawable(null);
        } else {
            convertView.setBackgroundDrawable(vh.background);
            // Only real emoji cells carry their FaceInfo as the icon's tag.
            vh.icon.setTag(face);
            vh.icon.setImageResource(face.getResId());
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public android.graphics.drawable.Drawable background;
    }
}
