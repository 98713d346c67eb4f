/*
 * Lists the shipping modes the user can pick from, one name per row. getView reuses rows through a
 * tag-held ViewHolder and sets the mode's name; the list is kept by reference, and the tap
 * handling lives in the screen that owns the list.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.beans.ShippingBean;

import java.util.List;

/**
 * Shipping modes to pick from: each row the mode's name. OrderShipingAct handles the tap.
 */
public class ShippingAdapter extends BaseAdapter {
    private Context context;
    private List<ShippingBean> mDatas;

    /**
     * The list is not copied; getItem returns its elements, so the tap handler can read the picked
     * ShippingBean from it.
     */
    public ShippingAdapter(Context context, List<ShippingBean> mDatas) {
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
        // Rows are inflated only when none is offered for reuse; the holder saves the findViewById
        // lookup on reused rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shipping, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns Object, so the cast assumes the list holds only ShippingBean.
        ShippingBean bean = (ShippingBean) getItem(position);
        viewHolder.nameTV.setText(bean.getName());
        return convertView;
    }

    /**
     * Keeps the row's single TextView so binding needs no lookup.
     */
    class ViewHolder {
        TextView nameTV;

        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
