/*
 * Main after-sales screen with a six-item grid of actions and a line of staff information. init
 * fills the grid from two parallel arrays and starts two requests. httpGet loads the staff
 * profile, saves the name and shows name, area and department; httpTest only logs its outcome.
 * setListener maps each grid position to a scan screen, a device query dialog or another activity.
 */
package com.app.nather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.adapter.SHGridAdapter;
import com.app.nather.beans.SHInfoBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.scan.CaptureActivity;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.SHDeviceDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 售后 主界面
 */
public class SHMainAct extends BaseAct {
    @Bind(R.id.gv_sh)
    GridView shGV;
    @Bind(R.id.tv_info)
    TextView infoTV;

    private SHGridAdapter mAdapter;
    /**
     * itemName and imgId are parallel, so position i shows itemName[i] with imgId[i]. The click
     * switch relies on the same order, so reordering one means reordering all three.
     */
    private String[] itemName = {"扫码安装", "扫码维修", "设备数据查询", "我的工作记录",
            "关于我们", "设置"};
    private int[] imgId = {R.drawable.icon_sh_1, R.drawable.icon_sh_2,
            R.drawable.icon_sh_3, R.drawable.icon_sh_4, R.drawable.icon_sh_5,
            R.drawable.icon_sh_6};
    private SHInfoBean bean;

    @Override
    public int setLayout() {
        return R.layout.act_shmain;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new SHGridAdapter(this, itemName, imgId);
        shGV.setAdapter(mAdapter);
        httpGet();
        httpTest();
    }

    /**
     * Posts a login request with fixed parameters and only logs the outcome under the tag wj. It
     * stores nothing and touches no view.
     */
    private static void httpTest() {
        String url = UrlConfig.LOGIN;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("cellphone", "10000000000")
                .addParams("password", "PASSWORD_PLACEHOLDER")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("wj", "e:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("wj", "result:" + response);

                    }
                });
    }

    @Override
    public void setListener() {
        shGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Held by the listener and reused across clicks; each case that starts a screen builds
            // a new Intent first.
            Intent intent = null;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        intent = new Intent(SHMainAct.this,
                                CaptureActivity.class);
                        // Positions 0 and 1 open the same scanner and differ only in the flag
                        // extra, 0 or 1.
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(SHMainAct.this,
                                CaptureActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                        break;
                    case 2:
                        // The device query item opens a dialog rather than a new screen.
                        SHDeviceDialog dialog = new SHDeviceDialog(SHMainAct.this).build();
                        dialog.showDialog();
                        break;

                    case 3:
                        toIntent(new SHWorkNotesAct());
                        break;
                    case 4:
                        toIntent(new SHAboutAct());

                        break;
                    case 5:
                        toIntent(new SHSettingAct());

                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * Only the class of the passed instance is used; the instance itself is never started or kept.
     */
    private void toIntent(Activity activity) {
        Intent intent = new Intent(this,
                activity.getClass());
        startActivity(intent);
    }

    private void httpGet() {
        OkHttpUtils
                .post()
                .url(UrlConfig.getStaffProfile)
                .addParams("token", SPUtils.getString(this, "token", null))
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // On failure only a toast is shown; infoTV keeps its layout text
                                // and sh_name is not saved.
                                MyToastUtils.showShortToast(SHMainAct.this, "数据获取失败!");
                            }

                            @Override
                            public void onResponse(String response) {
                                MyLogUtils.error(response);
                                bean = GsonUtils.json2Bean(response,
                                        SHInfoBean.class);
                                // The staff name is stored under sh_name before the display text
                                // is built.
                                SPUtils.saveString(SHMainAct.this, "sh_name",
                                        bean.getName());
                                // Parts are joined with single spaces, so name N, area A and
                                // department D give "N A D". A null part appears as the text null.
                                String info = bean.getName() + " "
                                        + bean.getArea() + " "
                                        + bean.getDept() + "";
                                infoTV.setText(info);
                            }
                        });
    }
}
