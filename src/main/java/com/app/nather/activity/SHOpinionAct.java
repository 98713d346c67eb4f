/*
 * Collects a feedback text and posts it, with the user's stored token, to the feedback endpoint.
 * commit delegates to httpCommit, which rejects empty input with a toast. Otherwise it shows a
 * progress dialog while the request runs and dismisses it in both callbacks. A BaseBean res of 1
 * closes the screen after a success toast; any other reply, or a network error, keeps the screen
 * open for another try.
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Function:用户意见反馈界面
 */

public class SHOpinionAct extends BaseAct {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_opinion)
    EditText opinionET;
    @Bind(R.id.et_tele)
    EditText teleET;
    /**
     * Created in init, so commit must not run before init or showDialog would hit a null
     * reference.
     */
    private MyProgressDialogUtil dialogUtil;

    @Override
    public int setLayout() {
        return R.layout.act_sh_opinion;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("用户反馈");
        setBack();
        dialogUtil=new MyProgressDialogUtil(this);
    }

    @Override
    public void setListener() {

    }

    //提交
    @OnClick(R.id.btn_commit)
    public void commit() {
        httpCommit();
    }

    private void httpCommit() {
        // The text is trimmed, so whitespace-only feedback counts as empty and no request is made.
        String opinion = opinionET.getText().toString().trim();
        if ("".equals(opinion)) {
            MyToastUtils.showShortToast(this, "请输入意见信息");
        } else {
            // Shown before the request starts; both callbacks below dismiss it, so the dialog does
            // not stay up after either outcome.
            dialogUtil.showDialog();
            OkHttpUtils
                    .post()
                    .url(UrlConfig.feedback)
                    .addParams("token", SPUtils.getString(this, "token", null))
                    .addParams("content", opinion)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            MyLogUtils.error("httpCommit:" + e.toString());
                            dialogUtil.dissMissDialog();
                            MyToastUtils.showShortToast(SHOpinionAct.this, "提交失败!");
                        }

                        @Override
                        public void onResponse(String response) {
                            dialogUtil.dissMissDialog();
                            MyLogUtils.error("httpCommit response:"+response);
                            BaseBean baseBean = GsonUtils.json2Bean(response, BaseBean.class);
                            if (1 == baseBean.getRes()) {
                                MyToastUtils.showShortToast(SHOpinionAct.this, "提交成功!");
                                // finish closes the screen only on success, so after a failed
                                // submission the typed text is still there for a retry.
                                finish();
                            } else {
                                MyToastUtils.showShortToast(SHOpinionAct.this, "提交失败!");
                            }
                        }
                    });
        }
    }
}
