/*
 * Feeds one page of faces to a GridView, one TextView cell per face, and recycles cells through a
 * ViewHolder kept in the view tag. The last position of the page is drawn from the face's icon as
 * a background with no text, and every other position is drawn as text. This matches the pages
 * FacePanelView2 builds, which end with a delete face.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvozo.teacher.lib_faceview.R;

import java.util.List;

public class FacePanelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int count = 0;
    private List<Face> faces;

    public FacePanelAdapter(Context context, List<Face> faces) {
        this.inflater = LayoutInflater.from(context);
        this.faces = faces;
        // The count is read once here, so later changes to the size of the list do not change
        // getCount.
        count = faces.size();
    }

    class ViewHolder {
        public TextView text;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return faces
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Face face = faces.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_face_panel_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.face_tv);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        // Each branch resets the property the other branch sets, so a recycled cell never keeps
        // the text or background of its previous position.
        if (position == faces.size() - 1) {
            viewHolder.text.setText("");
            viewHolder.text.setBackgroundResource(face.getIcon());
        } else {
            viewHolder.text.setBackgroundResource(0);
            viewHolder.text.setText(face.getText());
        }
        return convertView;
    }
}
