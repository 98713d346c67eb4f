/*
 * Shows one record passed in as a WXHistoryBean under the intentTag extra. init fills seven
 * read-only labels from its getters, and setListener only wires the back action.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.beans.WXHistoryBean;

/**
 * 个人中心-维修记录-维修记录详情
 */
public class UserWXInfoAct extends BaseAct {
    /**
     * Extra key for the serialized record. Whoever starts this screen must use the same string.
     */
    public static final String intentTag = "wx";
    @Bind(R.id.tv_title)
    TextView titleTV;//标题
    @Bind(R.id.tv_device_num)
    TextView deviceIdTV;//设备编号
    @Bind(R.id.et_xh)
    TextView xhTV;//设备型号
    @Bind(R.id.et_az_name)
    TextView contactTV;//联系人
    @Bind(R.id.et_time)
    TextView teleTV;//联系电话
    @Bind(R.id.et_result)
    TextView resutlTV;//故障
    @Bind(R.id.et_wx)
    TextView wxTV;//维修结果

    private WXHistoryBean bean;

    @Override
    public int setLayout() {
        return R.layout.act_user_wxinfo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("记录详情");
        bean = (WXHistoryBean) getIntent().getSerializableExtra(intentTag);
        deviceIdTV.setText(bean.getDeviceId());
        xhTV.setText(bean.getModel());
        contactTV.setText(bean.getContact());
        teleTV.setText(bean.getTel());
        // An empty fault or result is replaced by the placeholder 暂无. A null value does not match
        // the empty-string check and is passed to setText as it is.
        resutlTV.setText("".equals(bean.getFault()) ? "暂无" : bean.getFault());
        wxTV.setText("".equals(bean.getResult()) ? "暂无" : bean.getResult());
    }

    @Override
    public void setListener() {
        setBack();
    }
}
