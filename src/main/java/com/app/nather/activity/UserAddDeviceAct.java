/*
 * Binds a scanned device to the current account and then names it. The barcode arrives as the
 * intent extra "code" and pre-fills both the number field and the name field. bindBtn captures the
 * name, asks in an AddDeviceDialog whether data may be gathered, and passes the answer to
 * httpBind. A bind result of res 1 chains into httpModifyDeviceName, whose own res 1 shows success
 * and closes the screen. The progress dialog is shown once, for the bind request.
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
import com.app.nather.widget.AddDeviceDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserAddDeviceAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_num)
    EditText numET;
    @Bind(R.id.et_name)
    EditText nameET;

    private MyProgressDialogUtil dialogUtil;
    /**
     * Scanned barcode, sent as deviceBarcode when binding and again as deviceId when renaming.
     */
    private String deviceId;


    @Override
    public int setLayout() {
        return R.layout.act_user_add_device;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设备信息");

        deviceId = getIntent().getStringExtra("code");
        numET.setText(deviceId);
        // The name starts out as the barcode, so an unedited form names the device after its code.
        nameET.setText(deviceId);

        dialogUtil = new MyProgressDialogUtil(this);
    }

    @OnClick(R.id.btn_bind)
    public void bindBtn() {
        // The name is read at click time, so edits made while the dialog is open are not sent.
        final String name = nameET.getText().toString();
        AddDeviceDialog dialog = new AddDeviceDialog(UserAddDeviceAct.this);
        dialog.setClickDialogListener(new AddDeviceDialog.ClickDialogListener() {
            @Override
            public void select(boolean isAgree) {
                MyLogUtils.error("isAgree:" + isAgree);
                // The dialog's answer starts the request, and isAgree is passed through unchanged
                // as gatherData.
                httpBind(deviceId, name, isAgree);
            }
        });
        dialog.show();
    }

    @Override
    public void setListener() {
        setBack();
    }

    /**
     * 绑定设备
     */
    private void httpBind(final String code, final String name, final boolean gatherData) {
        if (dialogUtil != null) {
            dialogUtil.showDialog();
        }
        OkHttpUtils.post().url(UrlConfig.bindDeviceByBarcode)
                .addParams("token", SPUtils.getString(UserAddDeviceAct.this, "token", null))
                .addParams("deviceBarcode", code)
                .addParams("gatherData", gatherData + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (dialogUtil != null) {
                            dialogUtil.dissMissDialog();
                        }
                        MyToastUtils.showShortToast(UserAddDeviceAct.this, "绑定失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (dialogUtil != null) {
                            dialogUtil.dissMissDialog();
                        }
                        MyLogUtils.error(response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        // Example: res -2 reports that the device is already on this account, and
                        // no rename follows. A res outside 1, -1, -2 and -3 shows nothing.
                        if (1 == bean.getRes()) { // 成功
                            httpModifyDeviceName(name);
                        } else if (-1 == bean.getRes()) { // 该设备已被他人绑定
                            MyToastUtils.showShortToast(UserAddDeviceAct.this, "该设备已被他人绑定");
                        } else if (-2 == bean.getRes()) { // 设备已被绑定到本账号
                            MyToastUtils.showShortToast(UserAddDeviceAct.this, "设备已被绑定到本账号");
                        } else if (-3 == bean.getRes()) { // 错误的设备二维码
                            MyToastUtils.showShortToast(UserAddDeviceAct.this, "错误的设备二维码");
                        }
                    }
                });
    }

    /**
     * 修改设备名称
     */
    private void httpModifyDeviceName(String name) {
        // A name of only spaces stops the chain here: the bind has already succeeded, but no
        // rename request is sent and the screen stays open.
        if ("".equals(name.trim())) {
            MyToastUtils.showShortToast(UserAddDeviceAct.this, "请输入设备名称!");
        } else {
            // The bind callback has already dismissed the progress dialog, so the rename runs
            // without a visible one.
            OkHttpUtils.post().url(UrlConfig.setDeviceTag)
                    .addParams("token", SPUtils.getString(UserAddDeviceAct.this, "token", null))
                    .addParams("deviceId", deviceId)
                    .addParams("tag", name)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (dialogUtil != null) {
                                dialogUtil.dissMissDialog();
                            }
                            MyLogUtils.error(e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            if (dialogUtil != null) {
                                dialogUtil.dissMissDialog();
                            }
                            MyLogUtils.error(response);
                            BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                            // Only res 1 closes the screen. res -1 shows an id/account message,
                            // and any other value leaves the form open without a message.
                            if (1 == bean.getRes()) {
                                MyToastUtils.showShortToast(UserAddDeviceAct.this, "绑定成功!");
                                finish();
                            } else if (-1 == bean.getRes()) {
                                MyToastUtils.showShortToast(UserAddDeviceAct.this, "设备ID错误或不属于该账号!");
                            }
                        }
                    });
        }
    }
}
