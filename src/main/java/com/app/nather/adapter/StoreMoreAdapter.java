package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserStoreInfoAct;
import com.app.nather.beans.StoreBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Products of one category: picture, name and price. A row opens the product's detail with its
 * id and name, which UserStoreInfoAct reads.
 */
public class StoreMoreAdapter extends BaseAdapter {
    private Context context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_product, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StoreBean bean = (StoreBean) getItem(position);
        ImageLoader.getInstance().displayImage(bean.getPic(), viewHolder.picIV);
        viewHolder.nameTV.setText(bean.getName());
        viewHolder.priceTV.setText(context.getResources().getString(R.string.doller) + bean.getPrice());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserStoreInfoAct.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                context.startActivity(intent);
            }
        });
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
