/*
 * Lets the user pick a shipping method. The list of methods is fetched from the server and shown
 * through a ShippingAdapter. The tapped entry is handed back to the calling activity as a result,
 * and then this screen closes.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.adapter.ShippingAdapter;
import com.app.nather.beans.ShippingBean;
import com.app.nather.beans.ShippingListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderShipingAct extends BaseAct {
    @Bind(R.id.lv_shipping)
    ListView lv;

    @Bind(R.id.tv_title)
    TextView titleTV;

    private ShippingAdapter adapter;
    /**
     * Shared by the adapter and the request callback: the adapter reads this same list, so adding
     * to it and notifying refreshes the display.
     */
    private List<ShippingBean> datas = new ArrayList<>();



    @Override
    public int setLayout() {
        return R.layout.act_order_shiping;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("快递方式");
        // This only starts the request; entries appear later, when onResponse fills datas.
        httpGet();
        adapter = new ShippingAdapter(this, datas);
        lv.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        setBack();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The chosen ShippingBean goes back under the key shipping with result code 0, and
                // the cast requires it to be Serializable.
                intent.putExtra("shipping", (Serializable) datas.get(position));
                setResult(0,intent);
                finish();
            }
        });
    }

    private void httpGet() {
        OkHttpUtils.post()
                .url(UrlConfig.getshippingModel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(OrderShipingAct.this, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String s) {
                        MyLogUtils.error(s);
                        ShippingListBean slb = GsonUtils.json2Bean(s,ShippingListBean.class);
                        // Entries are added only when res is 1; any other value leaves the list
                        // unchanged and shows no message.
                        if(1 == slb.getRes()){
                            datas.addAll(slb.getShipping());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
