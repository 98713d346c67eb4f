/*
 * Lists the user's repair records page by page, always asking for state 2. initData shows the
 * host's progress dialog and requests the current page. A pull-down clears the list and starts
 * again at page 1, and a pull-up asks for the next page and appends it. index and datas are shared
 * between the refresh listener and the request callbacks. Each callback dismisses the dialog and
 * stops the refresh indicator. The host must be a UserMaintainAct, since the dialog calls cast to
 * it.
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

public class UserWXCLF extends BaseFragment {

    private UserWXAdapter adapter;
    private List<WXHistoryBean> datas = new ArrayList<>();
    /**
     * The page index starts at 1. Pull-down resets it to 1 and pull-up increments it; a failed
     * request gives a pulled-up page back.
     */
    private int index = 1;

    @Bind(R.id.lv_wx)
    PullToRefreshListView wxLV;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.f_user_wxcl,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created once per fragment instance; later initData calls reattach the same adapter and
        // its datas list.
        if (adapter == null){
            adapter = new UserWXAdapter(context,datas,2);
        }
        wxLV.setAdapter(adapter);
        ((UserMaintainAct)getActivity()).showDialog();
        httpGet();
        // OnRefreshListener2 gives separate callbacks for the two pull directions.
        wxLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                datas.clear();
                adapter.notifyDataSetChanged();
                // reload from the first page
                index = 1;
                httpGet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // datas is not cleared here, so the next page is appended below what is already
                // shown.
                index ++;
                httpGet();
            }
        });
    }

    private void httpGet(){
        OkHttpUtils.post().url(UrlConfig.getRepairingReocord)
                .addParams("token",SPUtils.getString(getContext(),"token",null))
                .addParams("state","2")
                .addParams("pageIndex",""+index)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // context is the host even after the fragment has left it.
                        ((UserMaintainAct)context).dismissDialog();
                        // Example: a pull-up to page 3 that fails puts index back to 2, so the
                        // next pull-up asks for page 3 again; page 1 is never lowered.
                        if (index > 1) {
                            index--;
                        }
                        wxLV.onRefreshComplete();
                        MyToastUtils.showShortToast(context, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        ((UserMaintainAct)context).dismissDialog();
                        MyLogUtils.error(response);
                        WXHistoryListBean bean = GsonUtils.json2Bean(response,WXHistoryListBean.class);
                        // Any res other than 1 leaves the list unchanged; the refresh indicator
                        // stops either way.
                        if (1 == bean.getRes()){
                            datas.addAll(bean.getRecord());
                            // If the list is still empty after adding the results, emptyLL is
                            // shown in place of a blank list.
                            if (datas.size()>0){
                                adapter.notifyDataSetChanged();
                                wxLV.onRefreshComplete();
                            }else {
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
