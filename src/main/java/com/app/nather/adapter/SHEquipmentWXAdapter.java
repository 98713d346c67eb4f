/*
 * Lists one device's repair records with the standard holder pattern. getView inflates a row only
 * when none is offered for reuse, keeps its three TextViews in a ViewHolder stored as the row's
 * tag, and rewrites all three texts from the record at that position. The list is kept by
 * reference, so changes to it show only after notifyDataSetChanged.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.util.TimeUtil;

import java.util.List;

/**
 * One device's repair records: when each was reported, its fault and its result.
 */
public class SHEquipmentWXAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list the caller passed in, not a copy; getCount and getItem read it on every call.
     */
    private List<WXHistoryBean> mDatas;

    public SHEquipmentWXAdapter(Context context, List<WXHistoryBean> mDatas) {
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
        // A null convertView means nothing is available for reuse, so a row is inflated and its
        // holder attached; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sh_equipment_wx, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WXHistoryBean bean = (WXHistoryBean) getItem(position);
        // createdAt is the report time and is formatted by TimeUtil.long2Date.
        viewHolder.timeTV.setText("报修时间: " + TimeUtil.long2Date(bean.getCreatedAt()));
        // Only an exactly empty fault shows 暂无; any other value is shown as it is.
        viewHolder.faultTV.setText("故障: " + ("".equals(bean.getFault()) ? "暂无" : bean.getFault()));
        // The result is treated the same way: an empty string becomes 暂无.
        viewHolder.resultTV.setText("维修结果: " + ("".equals(bean.getResult()) ? "暂无" : bean.getResult()));
        return convertView;
    }

    class ViewHolder {
        TextView timeTV;
        TextView faultTV;
        TextView resultTV;

        public ViewHolder(View v) {
            timeTV = (TextView) v.findViewById(R.id.tv_time);
            faultTV = (TextView) v.findViewById(R.id.tv_fault);
            resultTV = (TextView) v.findViewById(R.id.tv_result);
        }
    }
}
