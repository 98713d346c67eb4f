/*
 * Runs the login screen: the entered phone number and password are posted to the login endpoint.
 * On a success result the returned token, user type, phone and real name are saved to preferences,
 * a push alias is registered, and a main screen is chosen by user type before this screen closes.
 * Register, forgot-password and a separate button open other screens directly. Alias registration
 * is queued on mHandler, which calls JPush, and JPush reports back to mAliasCallback.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.nather.R;
import com.app.nather.beans.LoginBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

public class LoginAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.rl_back)
    RelativeLayout backRL;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_pwd)
    EditText pwdET;
    @Bind(R.id.tv_right)
    TextView registTv;

    private MyProgressDialogUtil myProgressDialogUtil;
    /**
     * Message code that mHandler acts on; the message object must be the alias string.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Alias setting arrives here as a queued message; any other message code is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    MyLogUtils.error("Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives JPush's result for the alias request; only code 0 is logged, and any other code
     * passes through without action.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    MyLogUtils.error("set alias sucess!");
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.act_login;
    }

    /**
     * Relies on the views already being bound: sets the title, hides the back control and shows
     * the register link, then creates the progress dialog helper that httpGet uses.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("登录");
        backRL.setVisibility(View.GONE);
        registTv.setVisibility(View.VISIBLE);

        myProgressDialogUtil = new MyProgressDialogUtil(this);

    }

    @Override
    public void setListener() {

    }


    @OnClick(R.id.tv_right)
    public void toRegister() {
        Intent intent = new Intent(this, RegisterAct.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget)
    public void toForget() {
        Intent intent = new Intent(this, ForgetPwdAct.class);
        startActivity(intent);
    }


    @OnClick(R.id.btn_login)
    public void login() {
        // Both inputs are trimmed, so surrounding spaces are not sent; empty values are still
        // posted as they are.
        final String tele = teleET.getText().toString().trim();
        final String pwd = pwdET.getText().toString().trim();
        httpGet(tele, pwd);
    }

    /**
     * Opens SHMainAct directly, with no request and no saved credentials, and leaves this screen
     * open behind it.
     */
    @OnClick(R.id.btn_tempt)
    public void tempt() {
        Intent intent = new Intent(this, SHMainAct.class);
        startActivity(intent);
    }

    /**
     * The progress dialog shown here is dismissed on both the error path and the response path.
     */
    private void httpGet(final String tele, final String pwd) {
        myProgressDialogUtil.showDialog();
        MyLogUtils.error(UrlConfig.LOGIN);
        OkHttpUtils.post()
                .url(UrlConfig.LOGIN)
                .addParams("phone", tele)
                .addParams("password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error("login error:" + e.toString());
                        myProgressDialogUtil.dissMissDialog();
                    }

                    @Override
                    public void onResponse(String s) {
                        // A res value of 1 marks success; every other value is treated as wrong
                        // credentials and only shows a toast.
                        myProgressDialogUtil.dissMissDialog();
                        LoginBean lb = GsonUtils.json2Bean(s, LoginBean.class);
                        if (1 == lb.getRes()) {
                            SPUtils.saveString(LoginAct.this, "token", lb.getToken());
                            SPUtils.saveString(LoginAct.this, "user_type", lb.getType());
                            SPUtils.saveString(LoginAct.this, "user_tele", tele);
                            SPUtils.saveString(LoginAct.this, "user_name", lb.getRealName());
                            // The alias is the jpush value from the response, carried to mHandler
                            // as the message object.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, lb.getJpush()));
                            // A type equal to the literal here goes to UserMainAct; any other
                            // type, including null, goes to SHMainAct.
                            if ("普通用户".equals(lb.getType())) {
                                Intent intent = new Intent(LoginAct.this, UserMainAct.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginAct.this, SHMainAct.class);
                                startActivity(intent);
                            }
                            // Finishing after starting the next screen keeps the login screen out
                            // of the back stack.
                            finish();
                        } else {
                            MyToastUtils.showShortToast(LoginAct.this, "账号或密码错误");
                        }
                    }
                });
    }


}
