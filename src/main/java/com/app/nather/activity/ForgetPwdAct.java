/*
 * Password reset screen in one step: httpCode requests a captcha for the entered phone and starts
 * a countdown helper on the send button, and confirm checks that all four fields are filled and
 * both passwords match before httpConfirm posts phone, captcha and new password to the reset
 * endpoint. Server result codes are mapped to toasts, and only success closes the screen.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.CoundDownButterHelper;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdAct extends BaseAct {
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_code)
    EditText codeET;
    @Bind(R.id.btn_send_code)
    Button codeBtn;
    @Bind(R.id.et_pwd)
    EditText pwdET;
    @Bind(R.id.et_pwd_2)
    EditText pwd2ET;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    private MyProgressDialogUtil dialogUtil;

    @Override
    public int setLayout() {
        return R.layout.act_forget_pwd;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("忘记密码");
        dialogUtil =new MyProgressDialogUtil(this);
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.btn_enter)
    public void confirm() {
        String tele = teleET.getText().toString().trim();
        String code = codeET.getText().toString().trim();
        // Passwords are trimmed, so "abc " and "abc" both become "abc" and count as a match;
        // surrounding spaces never reach the server.
        String pwd = pwdET.getText().toString().trim();
        String pwd2 = pwd2ET.getText().toString().trim();
        // Emptiness is tested before equality, so two blank passwords get the fill-in message, not
        // the mismatch one.
        if ("".equals(tele) || "".equals(code) || "".equals(pwd) || "".equals(pwd2)) {
            MyToastUtils.showShortToast(this, "请完善信息!");

        }else if(!pwd.equals(pwd2)){

            MyToastUtils.showShortToast(this, "两次输入的密码不同!");
        }else {
            httpConfirm(pwd, tele, code);
        }
    }

    private void httpConfirm(String pwd, String tele, String code) {
        OkHttpUtils
                .post()
                .url(UrlConfig.resetPassword)
                .addParams("phone", tele)
                .addParams("captcha", code)
                .addParams("password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network or HTTP failure gives a single generic reset-failed toast.
                        MyToastUtils.showShortToast(ForgetPwdAct.this, "重置失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        // 1 is success and finishes the activity; -1 wrong captcha, -2 expired or
                        // never requested, -3 unregistered phone; any other value shows nothing.
                        if (1 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdAct.this, "重置成功");
                            finish();
                        } else if (-1 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdAct.this, "验证码错误");
                        } else if (-2 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdAct.this, "验证码已失效（未获取）");
                        } else if (-3 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdAct.this, "手机号未注册");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_send_code)
    public void httpCode() {
        final String tele = teleET.getText().toString().trim();
        // Only emptiness is checked here; the phone format is left to the server.
        if ("".equals(tele)) {
            MyToastUtils.showShortToast(this, "请输入手机号!");
        } else {
            // The helper is started before the request goes out, so it runs whatever the request's
            // outcome.
            new CoundDownButterHelper(codeBtn, "重新发送", 60, 1).start();
            String url = UrlConfig.getResetPasswordCaptcha;
            MyLogUtils.error("url:" + url);
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("phone", tele)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Failure is only logged; the user sees no toast for a network error
                            // when asking for a code.
                            MyLogUtils.error(e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLogUtils.error("getResetPasswordCaptcha="+response);
                            BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                            // Any result other than 1 is reported as a send failure.
                            if (1 == bean.getRes()) {
                                MyToastUtils.showShortToast(ForgetPwdAct.this, "验证码发送成功!");
                            } else {
                                MyToastUtils.showShortToast(ForgetPwdAct.this, "验证码发送失败!");
                            }
                        }
                    });
        }

    }
}
