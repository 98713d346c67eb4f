/*
 * Binds WXHistoryBean repair records to item_wx_record rows. The flag, fixed at construction,
 * decides which timestamp and which state label every row shows. Each row gets a click listener
 * that sends the whole record to UserWXInfoAct as a Serializable extra under
 * UserWXInfoAct.intentTag.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserWXInfoAct;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.util.TimeUtil;

import java.util.List;

/**
 * An owner's repair records. flag names the tab the list belongs to: 1 the submitted requests
 * (UserWXSBF, state 0), shown with their submission time; 2 the repaired ones (UserWXCLF,
 * state 2), shown with their repair time. A row opens the record's detail.
 */
public class UserWXAdapter extends BaseAdapter {
    private Context context;
    private List<WXHistoryBean> mDatas;
    /**
     * Only 1 selects the submitted layout in getView; every other value takes the repaired branch,
     * not just 2.
     */
    private int flag;

    public UserWXAdapter(Context context, List<WXHistoryBean> mDatas, int flag) {
        this.context = context;
        this.mDatas = mDatas;
        this.flag = flag;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wx_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WXHistoryBean bean = (WXHistoryBean) getItem(position);
        viewHolder.deviceNumTV.setText("设备编号: " + bean.getDeviceId());
        // Only an exact empty string gets the placeholder; a null fault is concatenated as the
        // text "null".
        viewHolder.infoTV.setText("故障: " + ("".equals(bean.getFault()) ? "暂无" : bean.getFault()));
        // flag 1 shows createdAt with the submission label and the pending state; any other flag
        // shows repairAt with the repaired state.
        if (1 == flag) {
            viewHolder.timeTV.setText("提交时间: " + TimeUtil.long2Date(bean.getCreatedAt()));
            viewHolder.stateTV.setText("待维修");
        } else {
            viewHolder.timeTV.setText("维修时间: " + TimeUtil.long2Date(bean.getRepairAt()));
            viewHolder.stateTV.setText("已维修");
        }
        // Set on every bind, replacing the listener a recycled row carried, so a click always
        // opens the bean now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserWXInfoAct.class);
                // This works because WXHistoryBean is Serializable, so the whole record travels in
                // the extra.
                intent.putExtra(UserWXInfoAct.intentTag, bean);
                context.startActivity(intent);
            }
        });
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
