/*
 * Store overview screen: on init it fetches the category list from the server once, drops
 * categories that have no products, and shows the rest through StoreAdapter. The adapter is built
 * over the same mDatas list the activity fills, so new rows appear by appending to mDatas and
 * calling notifyDataSetChanged. Tapping a category's more action opens UserStoreMoreAct with that
 * category's id.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.adapter.StoreAdapter;
import com.app.nather.beans.StoreCategoryBean;
import com.app.nather.beans.StoreListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城
 */
public class UserStoreAct extends BaseAct {

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_store)
    ListView storeLV;
    private StoreAdapter mAdapter;
    /**
     * Shared with mAdapter, so only append to this list and then notify; openMore also reads its
     * row index back from it.
     */
    private List<StoreCategoryBean> mDatas = new ArrayList<>();
    private MyProgressDialogUtil dialogUtil;


    @Override
    public int setLayout() {
        return R.layout.act_user_store;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("商城");
        dialogUtil = new MyProgressDialogUtil(this);
        mAdapter = new StoreAdapter(this, mDatas);
        storeLV.setAdapter(mAdapter);
        httpGet();
    }

    @Override
    public void setListener() {
        setBack();
        // Uses the mAdapter created in init, so this must run after init.
        mAdapter.setOnpenMoreListener(new StoreAdapter.OnpenMoreListener() {
            @Override
            public void openMore(int i) {
                Intent intent = new Intent(UserStoreAct.this, UserStoreMoreAct.class);
                // i is looked up in mDatas, which holds only the filtered categories.
                intent.putExtra("categoryid", mDatas.get(i).getId());
                startActivity(intent);
            }
        });
    }


    private void httpGet() {
        // The progress dialog is dismissed on both the error path and the success path.
        dialogUtil.showDialog();
        OkHttpUtils.post()
                .url(UrlConfig.getShopOverview)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(response);
                        StoreListBean bean = GsonUtils.json2Bean(response, StoreListBean.class);
                        if (1 == bean.getRes()) {
                            // Appends rather than replaces, so calling httpGet a second time would
                            // duplicate the categories.
                            mDatas.addAll(initList(bean.getCategory()));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 过滤没有商品的类别
     */
    private List<StoreCategoryBean> initList(List<StoreCategoryBean> datas) {
        // For example, categories with 3, 0 and 2 products give a list of the first and the third,
        // in their original order.
        List<StoreCategoryBean> list = new ArrayList<>();
        for (StoreCategoryBean o : datas) {
            if (o.getProduct().size() > 0)
                list.add(o);
        }
        return list;
    }
}
