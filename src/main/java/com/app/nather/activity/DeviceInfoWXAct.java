/*
 * Repair-report screen: init shows the device id and model passed in the intent and prefills
 * contact name and phone from shared preferences, and commit validates the form, then posts it
 * with the stored token and the intent's error code to the repair endpoint. A progress dialog
 * covers the request and is dismissed on every exit path, and a result of 1 closes the screen.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DeviceInfoWXAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_device_num)
    TextView deviceIdTV;
    @Bind(R.id.et_xh)
    TextView xhTV;
    @Bind(R.id.et_az_name)
    EditText contactTV;
    @Bind(R.id.et_time)
    EditText teleTV;
    @Bind(R.id.et_result)
    EditText resutlTV;

    /**
     * deviceId, deviceXh and errorCode come only from intent extras read in init and stay null if
     * the starter omitted them.
     */
    private String deviceId;
    private MyProgressDialogUtil util;
    private String deviceXh;
    private String errorCode;


    @Override
    public int setLayout() {
        return R.layout.act_device_info_wx;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        deviceId = getIntent().getStringExtra("deviceId");
        deviceXh = getIntent().getStringExtra("deviceXh");
        errorCode = getIntent().getStringExtra("code");

        deviceIdTV.setText(deviceId);
        xhTV.setText(deviceXh);

        titleTV.setText("维修信息");
        // Defaults of "" leave the fields empty for a user who has no saved name or phone.
        teleTV.setText(SPUtils.getString(this, "user_tele", ""));
        contactTV.setText(SPUtils.getString(this, "user_name", ""));

        util = new MyProgressDialogUtil(this);
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        String user = contactTV.getText().toString().trim();
        String tele = teleTV.getText().toString().trim();
        String result = resutlTV.getText().toString().trim();

        // Values are trimmed first, so a phone field of "  " counts as empty and shows the
        // complete-the-form toast before any phone-format check.
        if ("".equals(user) || "".equals(tele) || "".equals(result)) {
            MyToastUtils.showShortToast(DeviceInfoWXAct.this, "请完善信息");
        } else if (!StringUtils.isPhone(tele)) {
            MyToastUtils.showShortToast(DeviceInfoWXAct.this, "请输入有效的手机号码!");
        } else {
            // The dialog is shown before the error-code check, which is why that branch must
            // dismiss it before returning.
            util.showDialog();
            // Checked after the form, so a missing code is reported only once the user's input is
            // valid.
            if (errorCode == null || "".equals(errorCode)) {
                util.dissMissDialog();
                MyToastUtils.showShortToast(this, "未检测到设备错误码");
                return;
            }
            OkHttpUtils
                    .post()
                    .url(UrlConfig.submitRepairing)
                    .addParams("token", SPUtils.getString(this, "token", ""))
                    .addParams("deviceId", deviceId)
                    .addParams("contact", user)
                    .addParams("tel", tele)
                    .addParams("fault", result)
                    .addParams("code",errorCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            util.dissMissDialog();
                            MyToastUtils.showShortToast(DeviceInfoWXAct.this, "提交失败!");
                        }

                        @Override
                        public void onResponse(String response) {
                            util.dissMissDialog();
                            MyLogUtils.error(response);
                            // Result codes: 1 is success and finishes the activity, -1 means the
                            // id is wrong or belongs to another account, and any other value is
                            // treated as a server error.
                            BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                            if (1 == bean.getRes()) {
                                MyToastUtils.showShortToast(DeviceInfoWXAct.this, "提交成功!");
                                finish();
                            } else if (-1 == bean.getRes()) {
                                MyToastUtils.showShortToast(DeviceInfoWXAct.this, "提交id错误或不属于该账号!");
                            } else {
                                MyToastUtils.showShortToast(DeviceInfoWXAct.this, "服务器异常");
                            }
                        }
                    });
        }
    }

}
