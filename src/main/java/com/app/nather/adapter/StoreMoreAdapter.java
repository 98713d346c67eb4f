/*
 * Lists every product of one category with picture, name and price. It uses the same
 * item_store_product layout that StoreAdapter inflates for its inline products, but as whole list
 * rows reused through a tag-held ViewHolder. Tapping a row is handled by the screen that owns the
 * list, typically by reading the StoreBean from getItem.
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
import com.app.nather.beans.StoreBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Products of one category: picture, name and price. UserStoreMoreAct handles the tap on a row.
 */
public class StoreMoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so a page of products appended by the caller shows after
     * notifyDataSetChanged.
     */
    private List<StoreBean> mDatas;

    public StoreMoreAdapter(Context context, List<StoreBean> mDatas) {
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
        // Inflate only when no row is offered for reuse; otherwise the holder comes back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_product, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreBean bean = (StoreBean) getItem(position);
        // ImageLoader fetches the picture asynchronously, so a reused row may briefly show its old
        // picture until the new one arrives.
        ImageLoader.getInstance().displayImage(bean.getPic(), viewHolder.picIV);
        viewHolder.nameTV.setText(bean.getName());
        // The price is prefixed with the R.string.doller currency sign, as StoreAdapter does.
        viewHolder.priceTV.setText(context.getResources().getString(R.string.doller) + bean.getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView picIV;
        TextView nameTV;
        TextView priceTV;

        public ViewHolder(View v) {
            picIV = (ImageView) v.findViewById(R.id.iv_pic);
            nameTV = (TextView) v.findViewById(R.id.tv_name);
            priceTV = (TextView) v.findViewById(R.id.tv_price);
        }
    }
}
