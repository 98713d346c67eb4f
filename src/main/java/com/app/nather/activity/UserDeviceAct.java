/*
 * Lists the devices tied to the stored token and offers scanning to add more. init wraps mDatas in
 * a UserMainAdapter, onResume empties the list and starts httpGet, and the reply refills the same
 * list in place. Both scan controls open CaptureActivity with flag 3. The reply decides which
 * control is visible: with devices the bottom button shows, and with none it is hidden and scanIV
 * serves as the list's empty view.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.UserMainAdapter;
import com.app.nather.beans.DeviceBean;
import com.app.nather.beans.DeviceListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.scan.CaptureActivity;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserDeviceAct extends BaseAct {
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.iv_scan)
    TextView scanIV;
    @Bind(R.id.btn_scan)
    Button scanBtn;
    private UserMainAdapter mainAdapter;
    /**
     * Read by mainAdapter, and only cleared and refilled rather than replaced, so the adapter
     * stays tied to it.
     */
    private List<DeviceBean> mDatas = new ArrayList<>();
    private MyProgressDialogUtil dialogUtil;

    @Override
    public int setLayout() {
        return R.layout.act_user_device;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mainAdapter = new UserMainAdapter(this, mDatas);
        listView.setAdapter(mainAdapter);
        dialogUtil = new MyProgressDialogUtil(this);

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        // Each resume starts from an empty list, announced at once; onResponse clears it again so
        // that two pending replies do not both append.
        mDatas.clear();
        mainAdapter.notifyDataSetChanged();
        httpGet();
        super.onResume();
    }

    @OnClick({R.id.btn_scan})
    public void bootomToScan(){
        // This opens the same screen as toScan, and flag 3 is passed on to CaptureActivity to be
        // read there.
        Intent intent  = new Intent(this, CaptureActivity.class);
        intent.putExtra("flag",3);
        startActivity(intent);
    }

    @OnClick(R.id.iv_scan)
    public void toScan(){
        Intent intent  = new Intent(this, CaptureActivity.class);
        intent.putExtra("flag",3);
        startActivity(intent);
    }

    /**
     * Must run after init because it uses dialogUtil, and the token is read through SPUtils on
     * each call.
     */
    private void httpGet(){
        dialogUtil.showDialog();
        MyLogUtils.error(UrlConfig.getDeviceList);
        OkHttpUtils.post().url(UrlConfig.getDeviceList)
                .addParams("token", SPUtils.getString(this, "token", null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                        // After a failed request the list stays as emptied by onResume, and the
                        // user sees a short toast.
                        MyToastUtils.showShortToast(UserDeviceAct.this, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(response);
                        DeviceListBean bean = GsonUtils.json2Bean(response, DeviceListBean.class);
                        // A res other than 1 is ignored, which leaves the empty list that onResume
                        // set.
                        if(1 == bean.getRes()){
                            mDatas.clear();
                            mDatas.addAll(bean.getDevices());
                            MyLogUtils.error(mDatas.toString());
                            if(mDatas.size()>0) {
                                mainAdapter.notifyDataSetChanged();
                                // The bottom button is shown again because an earlier empty reply
                                // may have hidden it.
                                scanBtn.setVisibility(View.VISIBLE);
                            }else{
                                // With no devices, scanIV becomes the empty view and the bottom
                                // button is set to GONE, so only one scan control is on screen.
                                listView.setEmptyView(scanIV);
                                mainAdapter.notifyDataSetChanged();
                                scanBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
