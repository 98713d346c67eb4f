/*
 * Binds order-detail products to item_order_store rows, recycling rows through a ViewHolder kept
 * in each view's tag. getView loads each product picture through the ImageLoader singleton and
 * writes the name, the specification, a currency-prefixed price and an "x"-prefixed quantity. Rows
 * are display-only, with no click handling.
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
import com.app.nather.beans.OrderItemStoreBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The products of an order's detail: picture, name, specification, unit price and quantity.
 */
public class UserOrderInfoAdapter extends BaseAdapter {
    private Context context;
    private List<OrderItemStoreBean> mDatas;

    public UserOrderInfoAdapter(Context context, List<OrderItemStoreBean> mDatas) {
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
            // attachToRoot is false so the list attaches the row itself; the holder is stored once
            // and read back on reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_store, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderItemStoreBean bean = (OrderItemStoreBean) getItem(position);
        // Uses ImageLoader's default options, so the singleton must be initialised before the
        // first row binds; a recycled ImageView is simply given the new URI.
        ImageLoader.getInstance().displayImage(bean.getPic(), viewHolder.picIV);
        viewHolder.nameTV.setText(bean.getProductName());
        viewHolder.specTV.setText(bean.getSpecificationName());
        // The price string is appended unchanged after the R.string.doller text, with no parsing
        // or rounding.
        viewHolder.priceTV.setText(context.getResources().getString(R.string.doller) + bean.getPrice());
        // A num of 3 shows as "x3".
        viewHolder.numTV.setText("x" + bean.getNum());
        return convertView;
    }

    class ViewHolder {
        ImageView picIV;
        TextView nameTV;
        TextView specTV;
        TextView priceTV;
        TextView numTV;

        public ViewHolder(View v) {
            picIV = (ImageView) v.findViewById(R.id.iv_pic);
            nameTV = (TextView) v.findViewById(R.id.tv_name);
            specTV = (TextView) v.findViewById(R.id.tv_spec);
            priceTV = (TextView) v.findViewById(R.id.tv_price);
            numTV = (TextView) v.findViewById(R.id.tv_num);
        }
    }
}
