/*
 * Settings screen: on start it sets the title and asks the server for a customer-service phone
 * number, and each row then opens another screen or acts on the current session. The phone number
 * arrives asynchronously and is kept in a field, so the contact row does nothing until a
 * successful reply has set it. Logout runs only after the user confirms a dialog. A successful
 * server reply then clears stored preferences, closes the activities tracked by AppManager and
 * opens the login screen.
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
import com.app.nather.beans.ServiceBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.AppManager;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.util.ShowDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置
 */
public class UserSettingAct extends BaseAct {
    /**
     * Not private, because the binder class assigns it directly.
     */
    @Bind(R.id.tv_title)
    TextView titleTV;
    /**
     * Stays null until httpGetServiceCall gets a reply whose res is 1; a failed request leaves it
     * null.
     */
    private String phone;

    @Override
    public int setLayout() {
        return R.layout.act_user_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设置");
        httpGetServiceCall();
    }

    @Override
    public void setListener() {
        setBack();
    }


    @OnClick(R.id.ll_user_error)
    public void toError() {
        Intent error = new Intent(this, UserErrorAct.class);
        startActivity(error);
    }

    @OnClick(R.id.ll_user_return)
    public void toReturn() {
        Intent error = new Intent(this, SHOpinionAct.class);
        startActivity(error);
    }

    @OnClick(R.id.ll_user_pwd)
    public void toPwd() {
        Intent pwd = new Intent(this, SHModifyPwdAct.class);
        startActivity(pwd);
    }

    @OnClick(R.id.ll_user_lxkf)
    public void toKf() {
        // The null check makes the row do nothing when tapped before the number has loaded or
        // after the request failed.
        if (phone != null)
            ShowDialogUtils.showPhoneDialog(this, phone);
    }

    @OnClick(R.id.ll_user_about)
    public void toAbout() {
        Intent error = new Intent(this, SHAboutAct.class);
        startActivity(error);
    }

    @OnClick(R.id.ll_user_out)
    public void toOut() {
        // Logout is sent only from the dialog's confirm listener, so dismissing the dialog leaves
        // the session untouched.
        ShowDialogUtils.showInfoDialog(this, "是否确认要退出登录？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpOut();
            }
        });
    }

    /**
     * 获取联系客服
     */
    private void httpGetServiceCall() {
        OkHttpUtils.post()
                .url(UrlConfig.getServiceCall)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        ServiceBean bean = GsonUtils.json2Bean(response, ServiceBean.class);
                        // Any res other than 1 is ignored, which leaves phone as it was.
                        if (1 == bean.getRes()) {
                            phone = bean.getPhone();
                        }
                    }
                });
    }


    /**
     * 登出接口
     */
    private void httpOut() {
        OkHttpUtils.post()
                .url(UrlConfig.logout)
                .addParams("token", SPUtils.getString(this, "token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(UserSettingAct.this, "退出账号失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpOut" + response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if (1 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserSettingAct.this, "退出账号成功!");
                            // Preferences are cleared before the screens close, so the stored
                            // token is already gone by the time the login screen opens.
                            SPUtils.clearPreString(UserSettingAct.this);
                            // Tracked activities are finished before LoginAct is started, so the
                            // login screen does not open on top of them.
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(UserSettingAct.this, LoginAct.class);
                            startActivity(intent);
                        }
                    }
                });
    }
}
