/*
 * Binds SHWXBean rows to the same item_wx_record layout that UserWXAdapter uses, recycling rows
 * through a ViewHolder kept in each view's tag. The layout's four text views are given other
 * meanings here: the info view shows the model, the state view shows the contact, and the time
 * view shows createdAt with no label. Rows have no click listener.
 */
package com.app.nather.beans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.util.TimeUtil;

import java.util.List;

/**
 * A staff member's work records (installations or repairs): device, model, contact and time.
 */
public class SHNoteAdapter extends BaseAdapter {
    private Context context;
    private List<SHWXBean> mDatas;

    public SHNoteAdapter(Context context, List<SHWXBean> mDatas) {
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
            // Shares this layout with UserWXAdapter, so changing item_wx_record's ids affects both
            // adapters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wx_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SHWXBean bean = (SHWXBean) getItem(position);
        viewHolder.deviceNumTV.setText("设备编号: " + bean.getDeviceId());
        viewHolder.infoTV.setText("设备型号: " + bean.getModel());
        // No label prefix here, unlike the device and model lines.
        viewHolder.timeTV.setText(TimeUtil.long2Date(bean.getCreatedAt()));
        // The state slot shows the contact name; the bean's state, result and tel are not
        // displayed.
        viewHolder.stateTV.setText(bean.getContact());
        return convertView;
    }

    class ViewHolder {
        TextView deviceNumTV;
        TextView infoTV;
        TextView timeTV;
        TextView stateTV;

        public ViewHolder(View v) {
            deviceNumTV = (TextView) v.findViewById(R.id.tv_device_num);
            infoTV = (TextView) v.findViewById(R.id.tv_info);
            timeTV = (TextView) v.findViewById(R.id.tv_time);
            stateTV = (TextView) v.findViewById(R.id.tv_state);
        }
    }
}
