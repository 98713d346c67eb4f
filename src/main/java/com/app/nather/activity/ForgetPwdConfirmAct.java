/*
 * Second step of a password reset: init takes the phone and captcha from intent extras "tele" and
 * "code", and confirm checks the two new passwords before httpConfirm posts all three to the reset
 * endpoint and maps the result code to a toast.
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
import com.app.nather.util.MyToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdConfirmAct extends BaseAct {
    @Bind(R.id.et_pwd)
    EditText pwdET;
    @Bind(R.id.et_pwd_2)
    EditText pwd2ET;
    @Bind(R.id.tv_title)
    TextView titleTV;

    /**
     * Set only from intent extras and sent unchecked, so they are null if the caller omitted them.
     */
    private String tel;
    private String code;

    @Override
    public int setLayout() {
        return R.layout.act_forget_pwd_confirm;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("设置密码");
        tel = getIntent().getStringExtra("tele");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.btn_enter)
    public void confirm() {
        // Trimming means leading or trailing spaces are never part of the new password.
        String pwd = pwdET.getText().toString().trim();
        String pwd2 = pwd2ET.getText().toString().trim();
        // Emptiness is reported before mismatch, so two blank fields show the fill-in message.
        if ("".equals(pwd) || "".equals(pwd2)) {
            MyToastUtils.showShortToast(this, "请完善信息!");
        }else if(!pwd.equals(pwd2)){

            MyToastUtils.showShortToast(this, "两次输入的密码不同!");
        }else {
            httpConfirm(pwd);
        }
    }

    private void httpConfirm(String pwd) {
        OkHttpUtils
                .post()
                .url(UrlConfig.resetPassword)
                .addParams("phone", tel)
                .addParams("captcha", code)
                .addParams("password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any network or HTTP failure shows one generic reset-failed toast.
                        MyToastUtils.showShortToast(ForgetPwdConfirmAct.this, "重置失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        // 1 success, -1 wrong captcha, -2 expired or never requested, -3
                        // unregistered phone; no branch closes the activity and unknown codes show
                        // nothing.
                        if (1 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdConfirmAct.this, "重置成功");
                        } else if (-1 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdConfirmAct.this, "验证码错误");
                        } else if (-2 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdConfirmAct.this, "验证码已失效（未获取）");
                        } else if (-3 == bean.getRes()) {
                            MyToastUtils.showShortToast(ForgetPwdConfirmAct.this, "手机号未注册");
                        }
                    }
                });
    }

}
