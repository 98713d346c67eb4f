/*
 * Builds the staff home grid from two arrays read by the same index. getCount takes the length of
 * the name array, and getView sets icon imgId[position] and text itemName[position] on a row that
 * is reused through its tag-held ViewHolder.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nather.R;

/**
 * Staff home grid: one cell per entry, the icon imgId[i] above the name itemName[i].
 */
public class SHGridAdapter extends BaseAdapter {
    private Context context;
    private String[] itemName;
    private int[] imgId;

    /**
     * The arrays are paired by index, so imgId must be at least as long as itemName, or
     * imgId[position] in getView throws ArrayIndexOutOfBoundsException.
     */
    public SHGridAdapter(Context context, String[] itemName, int[] imgId) {
        this.context = context;
        this.itemName = itemName;
        this.imgId = imgId;
    }

    @Override
    public int getCount() {
        return itemName.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the cell's name, so a click handler reading getItem gets a String.
        return itemName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Both views are rewritten on every call, so a reused cell never keeps the previous icon
        // or name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sh_grid, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.iconIV.setImageResource(imgId[position]);
        viewHolder.nameTV.setText(itemName[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView iconIV;
        TextView nameTV;

        public ViewHolder(View v) {
            iconIV = (ImageView) v.findViewById(R.id.iv_icon);
            nameTV = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
