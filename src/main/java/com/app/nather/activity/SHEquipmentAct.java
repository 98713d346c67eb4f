/*
 * Shows one device's stored details, fetched from the server by the code passed in the launching
 * Intent, and links to its repair records. init reads the code, sets the title bar and calls
 * httpGet. httpGet shows a progress dialog, posts the stored token and the device id, and on reply
 * parses the JSON into bean and fills the bound text views. The right title button hands the same
 * device id on to SHEquipmentWXAct.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.AddressInfoBean;
import com.app.nather.beans.SHDeviceAZBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.app.nather.util.TimeUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设备信息
 */
public class SHEquipmentAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_right)
    TextView rightTV;

    @Bind(R.id.et_eq_alias)
    TextView etEqAlias;
    @Bind(R.id.et_eq_number)
    TextView etEqNumber;
    @Bind(R.id.et_eq_p_date)
    TextView etEqPDate;
    @Bind(R.id.et_eq_u_date)
    TextView etEqUDate;
    @Bind(R.id.et_eq_u_name)
    TextView etEqUName;
    @Bind(R.id.et_eq_name)
    TextView khNameTV;
    @Bind(R.id.et_eq_address)
    TextView etEqAddress;
    @Bind(R.id.et_eq_addressinfo)
    TextView etEqAddressinfo;

    /**
     * Taken from the Intent extra "code" in init. It is null if the launcher did not set it, and
     * is then sent as is to both requests and to the repair screen.
     */
    private String deviceId;

    private MyProgressDialogUtil dialogUtil;
    /**
     * Holds whatever the most recent request callback parsed.
     */
    private SHDeviceAZBean bean;

    @Override
    public int setLayout() {
        return R.layout.act_sh_equipment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // deviceId must be read before httpGet runs, since the request posts it.
        deviceId = getIntent().getStringExtra("code");
        titleTV.setText("设备信息");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("维修记录");
        // The dialog has to exist before httpGet, which shows it at once.
        dialogUtil = new MyProgressDialogUtil(this);
        httpGet();
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.tv_right)
    public void rightButton() {
        // The extra key here is "deviceId", which SHEquipmentWXAct reads, unlike the "code" key
        // this screen itself reads.
        Intent intent = new Intent(this, SHEquipmentWXAct.class);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    private void httpGet() {
        // The dialog is dismissed in both onError and onResponse, so every finished request closes
        // it.
        dialogUtil.showDialog();
        OkHttpUtils
                .post()
                .url(UrlConfig.getInstallationInfo)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                dialogUtil.dissMissDialog();
                                MyLogUtils.error(e.toString());
                                MyToastUtils.showShortToast(SHEquipmentAct.this, "数据获取失败!");
                            }

                            @Override
                            public void onResponse(String response) {
                                dialogUtil.dissMissDialog();
                                MyLogUtils.error(response);
                                bean = GsonUtils.json2Bean(
                                        response, SHDeviceAZBean.class);
                                // Only a reply whose res equals 1 is shown. Any other value leaves
                                // the fields as laid out, with no message to the user.
                                if (1 == bean.getRes()) {
                                    MyLogUtils.error(bean.toString());
                                    // A reply without a device id also leaves every field
                                    // untouched.
                                    if (bean.getDeviceId() != null) {
                                        etEqAlias.setText(bean.getDeviceId());
                                        etEqNumber.setText(bean
                                                .getDeviceModel());
                                        // Production and installation times arrive as long values
                                        // and are turned into date text by TimeUtil.long2Date.
                                        etEqPDate.setText(TimeUtil
                                                .long2Date(bean
                                                        .getProductionTime()));
                                        etEqUDate.setText(TimeUtil
                                                .long2Date(bean
                                                        .getInstallationTime()));
                                        etEqUName
                                                .setText(bean.getStaffName());
                                        khNameTV.setText(bean
                                                .getCustomer().getName());
                                        AddressInfoBean addressInfoBean = bean
                                                .getAddr();
                                        // The three address parts are joined with no separator, so
                                        // province A, city B and district C show as ABC. The
                                        // street goes into its own field.
                                        String address = addressInfoBean
                                                .getProvince()
                                                + addressInfoBean.getCity()
                                                + addressInfoBean
                                                .getDistrict();
                                        etEqAddress.setText(address);
                                        etEqAddressinfo.setText(addressInfoBean
                                                .getStreet());
                                    }
                                }
                            }
                        });
    }

    /**
     * Posts the token and device id to the repair record endpoint and only logs the reply. When
     * res is 1 the parsed reply replaces bean, but no view is updated and no dialog is shown.
     */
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

                                MyLogUtils.error(e.toString());
                            }

                            @Override
                            public void onResponse(String response) {
                                MyLogUtils.error(response);
                                bean = GsonUtils.json2Bean(
                                        response, SHDeviceAZBean.class);
                                if (1 == bean.getRes()) {
                                    MyLogUtils.error(bean.toString());
                                }
                            }
                        });
    }
}
