/*
 * Lists a staff member's repair records and opens the detail screen for a tapped row. getView
 * reuses rows through a tag-held ViewHolder, fills device id, model, repair time and result from
 * the record at that position, and installs a new click listener that passes that record to
 * SHNoteDetailAct under "item".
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
import com.app.nather.activity.SHNoteDetailAct;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.util.TimeUtil;

import java.util.List;

/**
 * A staff member's repair records: device, model, time and result. A row opens the record's
 * detail (SHNoteDetailAct reads it under "item").
 */
public class SHHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits by the caller appear only after notifyDataSetChanged.
     */
    private List<WXHistoryBean> mDatas;

    public SHHistoryAdapter(Context context, List<WXHistoryBean> mDatas) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wx_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener below can capture the record of this binding.
        final WXHistoryBean bean = (WXHistoryBean) getItem(position);
        viewHolder.deviceNumTV.setText("设备编号: " + bean.getDeviceId());
        viewHolder.infoTV.setText("设备型号: " + bean.getModel());
        // repairAt is the repair time, whereas SHEquipmentWXAdapter shows createdAt, the report
        // time.
        viewHolder.timeTV.setText("维修时间: " + TimeUtil.long2Date(bean.getRepairAt()));
        // An empty result shows 暂无; the state column shows the bare result with no label.
        viewHolder.stateTV.setText("".equals(bean.getResult()) ? "暂无" : bean.getResult());
        // The listener is replaced on every bind, so a recycled row opens its current record
        // rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SHNoteDetailAct.class);
                // putExtra with a bean compiles only for Serializable or Parcelable, so
                // WXHistoryBean has to stay one of them for this hand-over.
                intent.putExtra("item", bean);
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
