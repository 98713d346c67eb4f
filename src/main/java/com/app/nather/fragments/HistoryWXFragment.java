/*
 * Shows one list of repair records that is fetched once, with no paging or pull handling. initData
 * builds the adapter over datas, empties datas and calls httpGet, which posts the stored token
 * with state 1. On res 1 the callback appends the records and then either refreshes the list or
 * shows the empty layout. A failed request only shows a toast and leaves the list as it was.
 */
package com.app.nather.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史记录 -> 維修記錄
 */

public class HistoryWXFragment extends BaseFragment {
    @Bind(R.id.lv_wx)
    PullToRefreshListView wxLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    private SHNoteAdapter adapter;
    /**
     * Shared with the adapter, which is created only once. It is emptied before each load, and
     * appending here and calling notifyDataSetChanged is what updates the list.
     */
    private List<SHWXBean> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.f_history_wx, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the first call builds the adapter, so any later call reuses it with the same datas
        // list.
        if (null == adapter) {
            adapter = new SHNoteAdapter(context, datas);
        }
        // Clearing the list before the request keeps a repeated initData from listing the same
        // records twice.
        datas.clear();
        wxLV.setAdapter(adapter);
        httpGet();
    }

    private void httpGet() {
        OkHttpUtils.post()
                .url(UrlConfig.getStaffRepairingHistory)
                .addParams("token", SPUtils.getString(getContext(), "token", null))
                .addParams("state", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(context, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {

                        MyLogUtils.error(response);
                        SHNoteListBean bean = GsonUtils.json2Bean(response, SHNoteListBean.class);
                        // Any other res leaves the list untouched and shows no message.
                        if (1 == bean.getRes()) {
                            // initData emptied the list, so the records are the only rows.
                            datas.addAll(bean.getRecord());
                            // When nothing is loaded, emptyLL is set as the list's empty view
                            // instead of refreshing the rows.
                            if (datas.size() > 0) {
                                adapter.notifyDataSetChanged();

                            } else {
                                wxLV.setEmptyView(emptyLL);
                            }
                        }

                    }
                });
    }
}
