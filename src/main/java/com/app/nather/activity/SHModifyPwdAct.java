/*
 * Lets a signed-in user change the password. commit reads the old password and the new one typed
 * twice, checks them locally, and only then hands them to httpSetPassword for a POST. The request
 * carries the token saved in shared preferences, and the reply is parsed into a BaseBean whose res
 * value of 1 means success. Every outcome is reported with a short toast, and the screen stays
 * open after both success and failure.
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
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Function:进入密码修改界面
 */

public class SHModifyPwdAct extends BaseAct {

    @Bind(R.id.et_modify_oldpwd)
    EditText etModifyOldpwd;
    @Bind(R.id.et_modify_newpwd)
    EditText etModifyNewpwd;
    @Bind(R.id.et_modify_newpwd2)
    EditText etModifyNewpwd2;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int setLayout() {
        return R.layout.act_sh_modify_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
        setBack();
    }

    @Override
    public void setListener() {

    }

    //提交
    @OnClick(R.id.btn_commit)
    public void commit() {
        // Values are trimmed, so input made only of spaces counts as empty and surrounding spaces
        // never reach the server.
        String oldpwd = etModifyOldpwd.getText().toString().trim();
        String newpwd = etModifyNewpwd.getText().toString().trim();
        String newpwd2 = etModifyNewpwd2.getText().toString().trim();
        // Emptiness is checked before matching, so a blank old password with two equal new ones
        // still gets the fill-in-everything toast, not the mismatch one.
        if ("".equals(oldpwd) || "".equals(newpwd) || "".equals(newpwd2)) {
            MyToastUtils.showShortToast(this, "请完善信息!");
        } else if (!newpwd.equals(newpwd2)) {
            MyToastUtils.showShortToast(this, "两次输入的密码不匹配!");
        } else {
            httpSetPassword(oldpwd,newpwd);
        }
    }

    //重置密码
    private void httpSetPassword(String oldPwd,String newPwd) {
        // Sends a form-encoded POST with the token, the old password as "password" and the new one
        // as "newPassword". An empty string goes out as the token when none is stored.
        OkHttpUtils
                .post()
                .url(UrlConfig.setPassword)
                .addParams("token", SPUtils.getString(this, "token", ""))
                .addParams("password", oldPwd)
                .addParams("newPassword", newPwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(SHModifyPwdAct.this, "重置密码失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSetPassword=" + response);
                        BaseBean baseBean = GsonUtils.json2Bean(response, BaseBean.class);
                        // Any res other than 1 falls through to the failure toast.
                        if (1 == baseBean.getRes()) {
                            MyToastUtils.showShortToast(SHModifyPwdAct.this, "重置密码成功!");
                        }else {
                            MyToastUtils.showShortToast(SHModifyPwdAct.this, "重置密码失败!");
                        }
                    }
                });
    }

}
