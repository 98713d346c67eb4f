/*
 * Lists one category's products page by page. init reads categoryid, puts an adapter over mDatas
 * and fetches page 1. A pull-down resets index to 1 and clears the list before fetching; a pull-up
 * increments index and fetches the next page, which onResponse appends after the earlier ones. A
 * failed fetch undoes the increment, so the next pull-up asks for the same page again. Tapping a
 * row opens the detail screen with that product's id and name.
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
import com.app.nather.adapter.StoreMoreAdapter;
import com.app.nather.beans.StoreBean;
import com.app.nather.beans.StoreCategoryBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多商品
 */
public class UserStoreMoreAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_store)
    PullToRefreshListView storeLV;
    private List<StoreBean> mDatas=new ArrayList<>();
    private StoreMoreAdapter mAdapter;
    private MyProgressDialogUtil dialogUtil;
    /**
     * This 1-based page number is sent as pageIndex. Only the refresh listeners change it, and it
     * rolls back by one when a request fails.
     */
    private int index=1;//页数
    private int categoryid;

    @Override
    public int setLayout() {
        return R.layout.act_user_store_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("滤网");
        // An absent extra gives 0, which is then sent as the categoryId.
        categoryid = getIntent().getIntExtra("categoryid",0);
        MyLogUtils.error("分类id:" + categoryid);
        mAdapter=new StoreMoreAdapter(this,mDatas);
        storeLV.setAdapter(mAdapter);
        dialogUtil = new MyProgressDialogUtil(this);
        httpGet();
    }

    @Override
    public void setListener() {
        setBack();
        storeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent si = new Intent(UserStoreMoreAct.this, UserStoreInfoAct.class);
                // The row's id and name become the "id" and "name" extras that the detail screen
                // reads.
                si.putExtra("id", mDatas.get(position).getId());
                si.putExtra("name", mDatas.get(position).getName());
                startActivity(si);
            }
        });
        //刷新事件
        storeLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index = 1;
                // The list is cleared and redrawn before the request, so page 1 is not appended
                // after stale rows.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                httpGet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                index++;
                httpGet();
            }
        });
    }

    private void httpGet() {
        dialogUtil.showDialog();
        OkHttpUtils
                .post()
                .url(UrlConfig.getProductListByCategory)
                .addParams("categoryId",""+categoryid)
                .addParams("pagerType","")
                .addParams("pageIndex",""+index)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(e.toString());
                        // For example, if a pull-up from page 2 to 3 fails, index returns to 2 and
                        // the next pull-up requests page 3 again. It never drops below 1.
                        if (index > 1) {
                            index--;
                        }
                        // The refresh indicator is stopped on failure as well as on success.
                        storeLV.onRefreshComplete();
                        MyToastUtils.showShortToast(UserStoreMoreAct.this, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(response);
                        StoreCategoryBean bean=GsonUtils.json2Bean(response,StoreCategoryBean.class);
                        // Only res 1 appends products; the new page is added after earlier ones.
                        // The refresh indicator stops whatever res is.
                        if(1==bean.getRes()){//请求成功
                            mDatas.addAll(bean.getProduct());
                            // When the list is still empty nothing is notified here; a pull-down
                            // has already redrawn the cleared list.
                            if(mDatas.size()>0){
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        storeLV.onRefreshComplete();
                    }
                });
    }
}
