/*
 * Shows news items stored in the local database in a list, with a two-tab segment control choosing
 * which set. The datas list is shared with the adapter, so getDBDates refills it in place and
 * notifies the adapter instead of building a new one. Loading starts with set 0 and reruns on each
 * tab click.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.UserNewsAdapter;
import com.app.nather.beans.NewsBean;
import com.app.nather.db.DBManger;
import com.app.nather.util.MyLogUtils;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class UserNewsAct extends BaseAct {


    @Bind(R.id.segment_control)
    SegmentControl control;

    @Bind(R.id.lv_news)
    ListView newsList;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLL;

    private UserNewsAdapter mAdapter;
    /**
     * The adapter holds this exact list object, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<NewsBean> datas = new ArrayList<>();
    private DBManger dbManger;

    @Override
    public int setLayout() {
        return R.layout.act_user_news;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        mAdapter=new UserNewsAdapter(UserNewsAct.this,datas);
        newsList.setAdapter(mAdapter);

        dbManger = new DBManger(this);
        // dbManger has to be created before this first load, because getDBDates reads from it.
        getDBDates(0);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void setListener() {
        control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Indexes 0 and 1 pass straight through as the database flag; any other index is
                // ignored.
                switch (index) {
                    case 0:
                        getDBDates(0);
                        break;
                    case 1:
                        getDBDates(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getDBDates(int flag) {
        datas.clear();
        List<NewsBean> newsBeans = dbManger.getScrollData(flag);
        MyLogUtils.error("news list:" + newsBeans.toString());
        datas.addAll(newsBeans);
        if (datas.size() > 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            // the list was cleared, so the adapter must still be told
            mAdapter.notifyDataSetChanged();
            // The first load that returns no rows registers emptyLL as the list's empty view, and
            // it stays registered for later loads.
            newsList.setEmptyView(emptyLL);
        }
    }
}
