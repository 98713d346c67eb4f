/*
 * Shows one repair record handed over by the launching screen. init reads the Serializable extra
 * "item" as a WXHistoryBean and copies its device id, model, repair time and result into the bound
 * text views. The engineer name comes from the shared preferences key "sh_name" rather than from
 * the record.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.util.SPUtils;
import com.app.nather.util.TimeUtil;

/**
 * Function:维修记录详情
 */

public class SHNoteDetailAct extends BaseAct{

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_device_num)
    TextView deviceNum;
    @Bind(R.id.et_xh)
    TextView deviceMode;
    @Bind(R.id.et_az_name)
    TextView deviceWxName;
    @Bind(R.id.et_time)
    TextView noteTime;
    @Bind(R.id.et_result)
    TextView resultTV;

    private WXHistoryBean bean;

    @Override
    public int setLayout() {
        return R.layout.act_shnote_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设备维修详情");
        // The launching intent must carry an "item" extra holding a WXHistoryBean, since every
        // line below dereferences bean.
        bean= (WXHistoryBean) getIntent().getSerializableExtra("item");
        deviceNum.setText(bean.getDeviceId());
        deviceMode.setText(bean.getModel());
        deviceWxName.setText(SPUtils.getString(this,"sh_name",""));
        // The repair timestamp is turned into display text by TimeUtil.long2Date.
        noteTime.setText(TimeUtil.long2Date(bean.getRepairAt()));
        // An empty result string is shown as 暂无 instead of leaving the field blank.
        String temp = "".equals(bean.getResult()) ? "暂无" : bean.getResult();
        resultTV.setText(temp);
    }

    @Override
    public void setListener() {
        setBack();
    }
}
