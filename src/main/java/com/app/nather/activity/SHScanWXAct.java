/*
 * Scan-driven repair report screen. The scanned code arrives as the intent extra "code", is shown
 * as the device number and the model, and is later sent as deviceId. init fills the form and
 * stamps the current time. selectAddress opens an AddressDialog whose callback writes the chosen
 * province, city and district into the address field and into three fields. commit checks the
 * repair result and posts token, deviceId and result to UrlConfig.submitInfo. A progress dialog
 * created in init is shown for the request, and the screen closes only when the server answers
 * with res 1.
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
import com.app.nather.widget.AddressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 扫码安装维修
 */

public class SHScanWXAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_az_name)
    EditText azNamET;
    @Bind(R.id.et_xh)
    EditText xhET;
    @Bind(R.id.et_time)
    EditText azTimeET;
    @Bind(R.id.et_address)
    EditText addressET;
    @Bind(R.id.et_kh_name)
    EditText khNameET;
    @Bind(R.id.et_kh_tele)
    EditText khTeleET;
    @Bind(R.id.et_street)
    EditText streetET;
    @Bind(R.id.et_remark)
    EditText remarkET;
    @Bind(R.id.tv_device_num)
    TextView deviceNumTV;
    @Bind(R.id.et_result)
    EditText resultET;

    /**
     * Scanned code read once in init and reused as deviceId in the submit request.
     */
    private String code;
    private AddressDialog dialog;
    /**
     * Region parts are stored by the AddressDialog callback and stay at their defaults until the
     * user confirms a selection.
     */
    private String provice = null;
    private String city;
    private String distrect;
    private MyProgressDialogUtil dialogUtil;

    @Override
    public int setLayout() {
        return R.layout.act_shscan_wx;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // init writes to bound views, so the views must already be bound when it runs.
        code = getIntent().getStringExtra("code");
        deviceNumTV.setText(code);
        azNamET.setText("型号名称");
        xhET.setText(code);
        titleTV.setText("扫码维修");

        dialogUtil = new MyProgressDialogUtil(this);

        // 初始化时间
        initTime();
    }

    @OnClick(R.id.ll_select)
    public void selectAddress() {
        // A new dialog is built on every click and replaces the previous reference. For example,
        // confirming A, B and C sets the address text to "A/B/C" and stores the three parts
        // separately.
        dialog = new AddressDialog(this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setOnEnterClickListener(new AddressDialog.OnEnterClickListener() {
            @Override
            public void enter(String proviceName, String cityName, String districtName) {
                addressET.setText(proviceName + "/" + cityName + "/" + districtName);
                provice = proviceName;
                city = cityName;
                distrect = districtName;
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        httpCommit();
    }

    @Override
    public void setListener() {
        setBack();
    }

    private void initTime() {
        // The pattern uses a 24-hour clock with seconds in the device's default time zone. The
        // field is filled once, so it keeps the time at which the screen opened.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        azTimeET.setText(time);
    }

    /**
     * 提交
     */
    private void httpCommit() {
        // Trimming makes a result of only spaces count as empty, which shows the prompt and sends
        // nothing.
        String result = resultET.getText().toString().trim();
        if ("".equals(result)) {
            MyToastUtils.showShortToast(this, "请输入维修结果!");
        } else {

            dialogUtil.showDialog();
            // The stored token is read at submit time, and reparingId is always sent as an empty
            // value.
            OkHttpUtils.post().url(UrlConfig.submitInfo)
                    .addParams("token", SPUtils.getString(this, "token", null))
                    .addParams("deviceId", code)
                    .addParams("reparingId", "")
                    .addParams("result", result)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // The dialog is dismissed on both paths so it never stays up.
                            dialogUtil.dissMissDialog();
                            MyLogUtils.error(e.toString());
                            MyToastUtils.showShortToast(SHScanWXAct.this, "数据提交失败!");
                        }

                        @Override
                        public void onResponse(String response) {
                            dialogUtil.dissMissDialog();
                            MyLogUtils.error(response);
                            // The body is parsed into BaseBean and only res 1 counts as success;
                            // any other value keeps the screen open so the user can submit again.
                            BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                            if (1 == bean.getRes()) {
                                MyToastUtils.showShortToast(SHScanWXAct.this, "数据提交成功!");
                                finish();
                            } else {
                                MyToastUtils.showShortToast(SHScanWXAct.this, "数据提交失败!");
                            }
                        }
                    });
        }


    }
}
