/*
 * Lists a product's information as name and value pairs, one per row. getView reuses rows through
 * a tag-held ViewHolder and writes both texts from the StoreInfo at that position on every call,
 * so a recycled row never keeps the old pair.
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
 * A product's info lines: each row a name and its value.
 */
public class StoreInfoAdapter extends BaseAdapter {
    private Context context;
    private List<StoreInfoBean.StoreInfo> mDatas;

    /**
     * The list is kept by reference; its order is the order of the rows.
     */
    public StoreInfoAdapter(Context context, List<StoreInfoBean.StoreInfo> mDatas) {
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
        // Inflate only when no row is offered for reuse, then store the holder as the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes the list holds only StoreInfoBean.StoreInfo entries.
        StoreInfoBean.StoreInfo info = (StoreInfoBean.StoreInfo) getItem(position);
        viewHolder.nameTV.setText(info.getName());
        // The value is shown as given, with no label or placeholder for empty text.
        viewHolder.valueTV.setText(info.getValue());
        return convertView;
    }

    class ViewHolder {
        TextView nameTV;
        TextView valueTV;

        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_name);
            valueTV = (TextView) v.findViewById(R.id.tv_value);
        }
    }
}
