/*
 * Lists the user's delivery addresses with name, phone and one line built from the address parts.
 * Rows are reused through a tag-held ViewHolder and rewritten on every bind. The adapter has no
 * click or delete logic; the owning screen handles taps and reads the AddressInfoBean from
 * getItem.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.beans.AddressInfoBean;

import java.util.List;

/**
 * The user's delivery addresses: name, phone and full address. UserAddressAct handles the tap
 * (edit, or pick for an order); deleting is done in UserModifyAddressAct.
 */
public class UserAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressInfoBean> mDatas;

    /**
     * The list is kept by reference; after an address is added, edited or deleted, the caller has
     * to call notifyDataSetChanged.
     */
    public UserAddressAdapter(Context context, List<AddressInfoBean> mDatas) {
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
        // Inflate only when no row is offered for reuse; the holder is kept as the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressInfoBean bean = (AddressInfoBean) getItem(position);
        viewHolder.nameTV.setText(bean.getName());
        viewHolder.teleTV.setText(bean.getTel());
        // The four parts are joined with no separator, in province, city, district, street order,
        // so any spacing has to come from the stored values.
        viewHolder.addressTV.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getStreet());
        return convertView;
    }

    class ViewHolder {
        TextView nameTV;
        TextView teleTV;
        TextView addressTV;

        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_name);
            teleTV = (TextView) v.findViewById(R.id.tv_tele);
            addressTV = (TextView) v.findViewById(R.id.tv_address);
        }
    }
}
