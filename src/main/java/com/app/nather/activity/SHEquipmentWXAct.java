/*
 * Lists the repair records of one device. init reads the device id from the Intent, attaches an
 * adapter to the datas list and posts the token and id to the repair record endpoint. The reply is
 * parsed, and when res is 1 its records are appended to datas. Then either the adapter is
 * refreshed or the empty placeholder is shown.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.adapter.SHEquipmentWXAdapter;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.beans.WXHistoryListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SHEquipmentWXAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;

    @Bind(R.id.lv_wx)
    ListView wxLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    private SHEquipmentWXAdapter adapter;
    /**
     * Shared with the adapter, which reads this same list. Records must be added here and followed
     * by notifyDataSetChanged for the list to redraw.
     */
    private List<WXHistoryBean> datas = new ArrayList<>();
    private String deviceId;

    @Override
    public int setLayout() {
        return R.layout.act_shequipment_wx;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设备维修记录");
        // Read from the "deviceId" extra that SHEquipmentAct sets.
        deviceId = getIntent().getStringExtra("deviceId");
        // The adapter must be attached before the request starts, since the callback only notifies
        // it and never sets it.
        adapter = new SHEquipmentWXAdapter(this, datas);
        wxLV.setAdapter(adapter);
        httpGetDeviceReparingRecordByDeviceId();
    }

    @Override
    public void setListener() {
        setBack();
    }

    private void httpGetDeviceReparingRecordByDeviceId() {
        OkHttpUtils
                .post()
                .url(UrlConfig.getDeviceReparingRecordByDeviceId)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // Failures are only logged; the list stays empty and no
                                // placeholder is set.
                                MyLogUtils.error(e.toString());
                            }

                            @Override
                            public void onResponse(String response) {
                                MyLogUtils.error(response);
                                WXHistoryListBean bean = GsonUtils.json2Bean(
                                        response, WXHistoryListBean.class);
                                if (1 == bean.getRes()) {
                                    MyLogUtils.error(bean.toString());
                                    // Records are appended rather than replacing earlier ones;
                                    // with a single request per screen the list starts empty.
                                    datas.addAll(bean.getRecord());
                                    if (datas.size() > 0) {
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // The placeholder is attached only when no records
                                        // arrived. For example, an empty record array leaves size
                                        // 0 and shows emptyLL.
                                        wxLV.setEmptyView(emptyLL);
                                    }
                                }
                            }
                        });
    }
}
