/*
 * Lists repair records with state 2 as a paged, pull-to-refresh list. initData builds the adapter
 * over datas once and registers the pull listeners. onResume and a pull down clear datas and ask
 * for page 1, and a pull up asks for the next page. httpGet posts the token, state 2 and the page
 * number. The callback keeps only records whose state is 2 and appends them. It then refreshes the
 * rows or shows the empty layout, and stops the indicator.
 */
package com.app.nather.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.adapter.SHHistoryAdapter;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.beans.WXHistoryListBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页 记录 -> 维修处理
 */

public class SHWXCLF extends BaseFragment {

    @Bind(R.id.lv_wx)
    PullToRefreshListView wxLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    /**
     * Built once over datas. Every change goes through datas followed by notifyDataSetChanged.
     */
    private SHHistoryAdapter adapter;
    private List<WXHistoryBean> datas = new ArrayList<>();
    private MyProgressDialogUtil dialogUtil;

    /**
     * Page number sent as pageIndex. It starts at 1, pull-down and onResume reset it to 1, pull-up
     * adds one, and a failed request gives a pulled-up page back.
     */
    private int index=1;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.f_user_wxcl, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null == adapter) {
            adapter = new SHHistoryAdapter(context, datas);
        }
        wxLV.setAdapter(adapter);
        wxLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index=1;
                datas.clear();
                adapter.notifyDataSetChanged();
                httpGet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is cleared here, so the filtered records of the next page are added
                // after those already shown.
                index++;
                httpGet();
            }
        });
    }

    @Override
    public void onResume() {
        MyLogUtils.error("SHWXCLF onResume()");
        // The list is cleared before the request so the reload does not repeat rows, and it is
        // loaded again from page 1.
        index=1;
        datas.clear();
        // Needs the adapter from initData, which must have run before the first onResume.
        adapter.notifyDataSetChanged();
        httpGet();
        super.onResume();
    }

    private void httpGet() {
        OkHttpUtils.post()
                .url(UrlConfig.getStaffRepairingHistory)
                .addParams("token", SPUtils.getString(getContext(), "token", null))
                .addParams("state", "2")
                .addParams("pageIndex",index+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed pull up gives its page number back, e.g. 4 returns to 3. At 1
                        // the value stays 1, so a failed reload tries page 1 again next time.
                        if (index > 1) {
                            index--;
                        }
                        wxLV.onRefreshComplete();
                        MyToastUtils.showShortToast(context, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {

                        MyLogUtils.error(response);
                        WXHistoryListBean bean = GsonUtils.json2Bean(response, WXHistoryListBean.class);
                        if (1 == bean.getRes()) {
                            // Records are filtered before they are appended, so a page can add
                            // fewer rows than it returned, or none.
                            datas.addAll(clearList(bean.getRecord(), 2));
                            // Tests the whole list, so a page that adds nothing to earlier rows
                            // still refreshes the rows instead of showing emptyLL.
                            if (datas.size() > 0) {
                                adapter.notifyDataSetChanged();

                            } else {
                                wxLV.setEmptyView(emptyLL);
                            }
                        }
                        // Stops the refresh indicator whatever res is.
                        wxLV.onRefreshComplete();

                    }
                });
    }

    /**
     * 筛选状态为 2 的记录
     */
    private List<WXHistoryBean> clearList(List<WXHistoryBean> datas, int statue) {
        List<WXHistoryBean> list = new ArrayList<>();
        // Expects a non-null list. Example: states 2, 1, 2 give a list of the two beans with state
        // 2, in their original order. An empty input gives an empty list.
        if (datas.size() > 0) {
            for (WXHistoryBean bean : datas) {
                if (bean.getState() == 2) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
