/*
 * Lists a product's specifications for StorePopupWindow, each row showing its name with the
 * TextView's selected state taken from the specification's isSelect flag. Rows are reused through
 * a tag-held ViewHolder. The adapter never changes the flags; the popup moves isSelect between
 * entries and calls notifyDataSetChanged so the highlight follows.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.beans.StoreInfoBean;

import java.util.List;

/**
 * A product's specifications in StorePopupWindow: each row the specification's name, highlighted
 * (selected state) while it is the chosen one. The popup moves the isSelect flag and notifies.
 */
public class StoreGuiGeAdapter extends BaseAdapter {
    private Context context;
    private List<StoreInfoBean.Specification> mDatas;

    /**
     * The list comes first and the context second, the reverse of the other adapters here.
     */
    public StoreGuiGeAdapter(List<StoreInfoBean.Specification> mDatas, Context context) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_guige, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreInfoBean.Specification spec = (StoreInfoBean.Specification) getItem(position);
        viewHolder.nameTV.setText(spec.getName());
        // Set on every bind, true or false, so a recycled row drops the highlight of the entry it
        // showed before; a selected-state drawable on the TextView turns this into the visible
        // highlight.
        viewHolder.nameTV.setSelected(spec.isSelect());
        return convertView;
    }

    class ViewHolder {
        TextView nameTV;

        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_guige);
        }
    }
}
