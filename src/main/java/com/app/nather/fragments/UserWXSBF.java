/*
 * Shows the repair records requested with state 0 as a paged pull-to-refresh list, inside a
 * UserMaintainAct host. initData builds the adapter over the datas list, shows the host's loading
 * dialog and loads the first page. Pull-down clears the list and reloads page 1, and pull-up asks
 * for the next page. httpGet posts the stored token, the state and the page index. Its callbacks
 * close the dialog, append any returned records to datas and notify the adapter, so all pages pile
 * up in one list.
 */
package com.app.nather.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.activity.UserMaintainAct;
import com.app.nather.adapter.UserWXAdapter;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.beans.WXHistoryListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 维修失败订单
 */
public class UserWXSBF extends BaseFragment {
    @Bind(R.id.lv_wx)
    PullToRefreshListView wxLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;
    private UserWXAdapter adapter;
    private List<WXHistoryBean> datas = new ArrayList<>();
    /**
     * Page number sent as pageIndex. It starts at 1, grows only on pull-up (and goes back when that
     * request fails), and returns to 1 on pull-down.
     */
    private int index = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.f_user_wxcl, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter is kept across initData calls, so a rebuilt view is attached to the same
        // adapter and the same datas list.
        if (adapter == null) {
            adapter = new UserWXAdapter(context, datas, 1);
        }
        wxLV.setAdapter(adapter);

        ((UserMaintainAct) getActivity()).showDialog();
        httpGet();

        wxLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before the reload because responses only append. Without
                // this, page 1 would be added again after the old rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                httpGet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // For example, index 2 becomes 3 and page 3 is requested. Its records are appended
                // after the rows already shown.
                index++;
                httpGet();
            }
        });
    }

    private void httpGet() {

        OkHttpUtils
                .post()
                .url(UrlConfig.getRepairingReocord)
                .addParams("token", SPUtils.getString(getContext(), "token", null))
                .addParams("state", "0")
                .addParams("pageIndex", "" + index)
                .build()
                .execute(new StringCallback() {
                    // On failure the loading dialog is closed, pull-to-refresh is completed, and a
                    // pulled-up page is given back. context is the host even after the fragment
                    // has left it.
                    @Override
                    public void onError(Call call, Exception e) {
                        ((UserMaintainAct) context).dismissDialog();
                        // Only a pulled-up page is given back. Page 1 stays at 1, so the index
                        // never drops below the first page.
                        if (index > 1) {
                            index--;
                        }
                        wxLV.onRefreshComplete();
                        MyToastUtils.showShortToast(context, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        ((UserMaintainAct) context).dismissDialog();
                        MyLogUtils.error(response);
                        WXHistoryListBean bean = GsonUtils.json2Bean(response, WXHistoryListBean.class);
                        // Records are appended only when res is 1. Any other res leaves the list
                        // unchanged and only stops the refresh indicator.
                        if (1 == bean.getRes()) {
                            datas.addAll(bean.getRecord());
                            // The empty view is set only when the whole list is still empty after
                            // appending, for example when page 1 returns no records. On later
                            // pages the earlier rows keep the size above zero.
                            if (datas.size() > 0) {
                                adapter.notifyDataSetChanged();
                                wxLV.onRefreshComplete();
                            } else {
                                wxLV.setEmptyView(emptyLL);
                                wxLV.onRefreshComplete();
                            }
                        } else {
                            wxLV.onRefreshComplete();
                        }
                    }
                });
    }
}
