/*
 * Shows the addresses saved for the user identified by the stored token, and lets the user pick or
 * edit one. init wraps mDatas in the adapter. onResume then fetches the list again each time the
 * screen comes to the front, so changes made on UserModifyAddressAct are visible on return. The
 * caller chooses the mode through the "flag" extra: 1 makes a row tap hand the address back, and
 * any other value opens that address for editing.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.UserAddressAdapter;
import com.app.nather.beans.AddressInfoBean;
import com.app.nather.beans.AddressListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 用户地址管理
 */

public class UserAddressAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.address_lv)
    MyListView addressLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;
    /**
     * Shared with the adapter, and only cleared and refilled in place, so the adapter keeps
     * reading the same list.
     */
    private  List<AddressInfoBean> mDatas = new ArrayList<>();
    private UserAddressAdapter  adapter;
    private MyProgressDialogUtil dialogUtil;
    /**
     * Stays -1 when the caller passes no "flag", and only 1 turns row taps into picking.
     */
    private int flag = -1;

    @Override
    public int setLayout() {
        return R.layout.act_user_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("地址管理");
        flag = getIntent().getIntExtra("flag", -1);
        adapter = new UserAddressAdapter(this, mDatas);
        addressLV.setAdapter(adapter);
        dialogUtil = new MyProgressDialogUtil(this);
    }

    @Override
    public void setListener() {
        setBack();
        addressLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking mode sends the tapped bean back in the "addr" extra with result code 0,
                // then closes this screen.
                if(1 == flag){
                    Intent intent = new Intent();
                    intent.putExtra("addr",mDatas.get(position));
                    setResult(0, intent);
                    finish();
                }else{
                    Intent intent = new Intent(UserAddressAct.this, UserModifyAddressAct.class);
                    intent.putExtra("address", mDatas.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        httpGet();
        super.onResume();
    }

    @OnClick(R.id.btn_add_ress)
    public void  addAddress(){
        // Unlike the row-tap path, this opens the edit screen without an "address" extra.
        Intent intent = new Intent(this, UserModifyAddressAct.class);
        startActivity(intent);
    }

    /**
     * Relies on dialogUtil, which init creates. Both callbacks dismiss the dialog before doing
     * anything else, so every reply closes it.
     */
    public void httpGet(){
        dialogUtil.showDialog();
        OkHttpUtils.post().url(UrlConfig.getAddrList)
                .addParams("token", SPUtils.getString(this,"token",null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(response);
                        AddressListBean bean = GsonUtils.json2Bean(response, AddressListBean.class);
                        // Only a res of 1 counts as success, and any other value leaves the list
                        // untouched.
                        if(1 == bean.getRes()){
                            mDatas.clear();
                            mDatas.addAll(bean.getAddr());
                            // A filled reply makes the adapter redraw, while an empty one attaches
                            // emptyLL as the list's empty view.
                            if (mDatas.size()>0) {
                                adapter.notifyDataSetChanged();
                            }else{
                                addressLV.setEmptyView(emptyLL);
                            }
                        }
                    }
                });

    }
}
