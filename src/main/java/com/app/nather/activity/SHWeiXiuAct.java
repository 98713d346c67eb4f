/*
 * Repair record screen that requests, from init, the repair records for the saved token at
 * UrlConfig.getRepairingReocord. The progress dialog is created before the request so that both
 * callbacks can dismiss it. A network error is dropped without a message, and a successful body is
 * written to the error log. setListener registers nothing, so no back handler is set up here.
 */
package com.app.nather.activity;

import android.os.Bundle;

import com.app.nather.R;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SHWeiXiuAct extends BaseAct {

    private MyProgressDialogUtil dialogUtil;

    @Override
    public int setLayout() {
        return R.layout.act_user_wei_xiu;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be created before httpGet, which shows it straight away.
        dialogUtil = new MyProgressDialogUtil(this);

        // 获取维修记录信息
        httpGet();
    }

    @Override
    public void setListener() {

    }

    private void httpGet() {
        dialogUtil.showDialog();
        OkHttpUtils.post().url(UrlConfig.getRepairingReocord)
                .addParams("token", SPUtils.getString(this, "token", null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        dialogUtil.dissMissDialog();
                    }
                });
    }
}
