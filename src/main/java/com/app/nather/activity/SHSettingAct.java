/*
 * Settings screen with links to the password-change and feedback screens and a confirmed logout.
 * loginOut shows a MyAlertDialog, and only its positive button calls httpOut, which posts the
 * stored token to UrlConfig.logout. A response with res 1 clears the saved preferences, calls
 * AppManager's finishAllActivity and starts LoginAct. Any other res ends silently and leaves the
 * user logged in.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.AppManager;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SHSettingAct extends BaseAct {

    @Bind(R.id.tv_title)
    TextView titleTV;

    @Override
    public int setLayout() {
        return R.layout.act_sh_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设置");
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.ll_pwd)
    public void toPwd() {
        // Both navigation handlers start a new screen on top of this one without finishing it, so
        // pressing back returns here.
        Intent intent = new Intent(this, SHModifyPwdAct.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_opinion)
    public void toOpinion() {
        Intent intent = new Intent(this, SHOpinionAct.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_login)
    public void loginOut() {
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener of its own.
        MyAlertDialog deleteDialog = new MyAlertDialog(this).builder();
        deleteDialog.setMsg("确定要退出登录吗?");
        deleteDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpOut();
            }
        });
        deleteDialog.setNegativeButton("", null);
        deleteDialog.show();
    }

    private void httpOut() {
        OkHttpUtils.post().url(UrlConfig.logout)
                .addParams("token", SPUtils.getString(this, "token", ""))
                .build()
                .execute(new StringCallback() {
                    // On a network error local preferences are kept and a message says so.
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(SHSettingAct.this, "退出账号失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpOut" + response);
                        BaseBean data = GsonUtils.json2Bean(response, BaseBean.class);
                        // Preferences are cleared and the login screen is started only when res is
                        // 1, after all tracked activities are finished.
                        if (1 == data.getRes()) {
                            MyToastUtils.showShortToast(SHSettingAct.this, "退出账号成功!");
                            // Preferences are cleared before LoginAct is started, so the token is
                            // already gone when the login screen opens.
                            SPUtils.clearPreString(SHSettingAct.this);
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(SHSettingAct.this, LoginAct.class);
                            startActivity(intent);
                        }
                    }
                });
    }
}
