/*
 * Shows the installation history as a paged, pull-to-refresh list. initData builds the adapter
 * over mDatas once and registers the pull listeners. onResume and a pull down clear the list and
 * ask for page 1, and a pull up asks for the next page. httpGet posts the stored token and the
 * page number. Its callback appends the records, shows the empty text when nothing is loaded, and
 * stops the refresh indicator. index and mDatas are shared by all of these paths.
 */
package com.app.nather.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.beans.SHNoteAdapter;
import com.app.nather.beans.SHNoteListBean;
import com.app.nather.beans.SHWXBean;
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
 * 历史记录 -> 安装记录
 */

public class HistoryAZFragment extends BaseFragment {
    @Bind(R.id.lv_wx)
    PullToRefreshListView wxLV;
    @Bind(R.id.tv_empty)
    TextView emptyTV;

    /**
     * Built once over mDatas, so the adapter shows the same list that the callbacks append to.
     */
    private SHNoteAdapter adapter;
    private List<SHWXBean> mDatas = new ArrayList<>();
    /**
     * Page number sent as pageIndex. It starts at 1, pull-down and onResume reset it to 1, pull-up
     * adds one, and a failed request gives a pulled-up page back.
     */
    private int index=1;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.f_history_wx, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The null check keeps a single adapter if initData runs more than once, so mDatas and the
        // adapter stay paired.
        if (null == adapter) {
            adapter = new SHNoteAdapter(context, mDatas);
        }
        wxLV.setAdapter(adapter);
        wxLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index=1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                httpGet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull up does not clear the list, so the next page is appended after the rows
                // already shown, e.g. page 2 after page 1.
                index++;
                httpGet();
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume empties the list and loads it again from page 1.
        index=1;
        mDatas.clear();
        // Uses the adapter built in initData, so initData must have run before the first onResume.
        adapter.notifyDataSetChanged();
        httpGet();
        super.onResume();
    }

    private void httpGet() {
        OkHttpUtils.post()
                .url(UrlConfig.getStaffInstallationHistory)
                .addParams("token", SPUtils.getString(getContext(), "token", null))
                .addParams("pageIndex", index+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes a failed pull up: if page 3 fails, index goes back to 2, and the
                        // next pull up asks for page 3 again. At 1 the value is left alone.
                        if (index > 1) {
                            index--;
                        }
                        wxLV.onRefreshComplete();
                        MyToastUtils.showShortToast(context, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {

                        MyLogUtils.error(response);
                        SHNoteListBean bean = GsonUtils.json2Bean(response, SHNoteListBean.class);
                        // Only res == 1 changes the list. The refresh indicator stops whatever
                        // res is.
                        if (1 == bean.getRes()) {
                            mDatas.addAll(bean.getRecord());
                            // Checks the whole list, not the page, so an empty page 2 after a full
                            // page 1 still refreshes the rows instead of showing the empty text.
                            if (mDatas.size()>0){
                                adapter.notifyDataSetChanged();

                            }else {
                                wxLV.setEmptyView(emptyTV);
                            }
                        }
                        wxLV.onRefreshComplete();

                    }
                });
    }
}
