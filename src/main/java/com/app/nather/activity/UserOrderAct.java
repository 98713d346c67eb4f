/*
 * Shows the orders belonging to the stored token as a paged pull-to-refresh list that can be
 * filtered by order state. Every load goes through httpGet, which posts the token, the current
 * state and the page counter index, then appends the returned orders to mDatas, the list the
 * adapter draws. Pull-down, onResume and a choice in the filter popup all clear mDatas and set
 * index back to 1 before fetching. Pull-up only raises index, so the next page is appended. flag
 * keeps the chosen state so later refreshes reuse it.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.OrdrAdapter;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.beans.OrderListBean;
import com.app.nather.config.OrderConfig;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.OrderPopWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserOrderAct extends BaseAct{

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_order)
    PullToRefreshListView orderLV;
    @Bind(R.id.ll_select)
    LinearLayout selectLL;
    @Bind(R.id.ll_empty_view)
    LinearLayout emptyLL;
    private OrdrAdapter mAdapter;
    /**
     * The adapter draws from this list, so each clear or add here is followed by
     * notifyDataSetChanged before the list redraws.
     */
    private List<OrderInfoBean> mDatas = new ArrayList<OrderInfoBean>();
    /**
     * Page number sent as pageIndex. It starts at 1, pull-down, a filter and onResume reset it to
     * 1, pull-up raises it before each request, and a failed request gives a pulled-up page back.
     */
    private int index = 1;
    private String flag= "0";//0:全部状态；1：待付款；2：待发货；3：待收货；4：已退货

    private OrderPopWindow popupWindow;
    private MyProgressDialogUtil dialogUtil;


    @Override
    public int setLayout() {
        return R.layout.act_user_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("全部订单");
        mAdapter = new OrdrAdapter(this,mDatas);
        orderLV.setAdapter(mAdapter);
        dialogUtil = new MyProgressDialogUtil(this);
    }

    @Override
    public void setListener() {
        setBack();
        // OnRefreshListener2 reports the two pull directions separately, which lets pull-down
        // restart from page 1 while pull-up fetches the next page.
        orderLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Rows are cleared before the request so that page 1 replaces the list instead of
                // being added after the old rows.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                index = 1;
                httpGet(flag);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request, so on page 2 a pull-up asks for page 3 and its rows
                // are added after the existing ones.
                index ++;
                httpGet(flag);
            }
        });
        // An order button in a row opens the payment screen with that order's id under the extra
        // key orderid.
        mAdapter.setOrderBtnListener(new OrdrAdapter.OrderBtnListener() {
            @Override
            public void orderClick(String orderId) {
                Intent payIntent = new Intent(UserOrderAct.this,PaySelectAct.class);
                payIntent.putExtra("orderid",orderId);
                startActivity(payIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including coming back from the payment screen
        // started here, so the list is reloaded from page 1 with the current flag.
        dialogUtil.showDialog();
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        index = 1;
        httpGet(flag);
        super.onResume();
    }

    @OnClick(R.id.ll_select)
    public void toSelect(){
        getWindow().getAttributes().alpha = 0.7f;
        // The popup is built once and then reused; closePopupWindow drops it, so the next call
        // builds a new one.
        if(popupWindow==null){
            MyLogUtils.error("new popupWindow");
            popupWindow = new OrderPopWindow(this);
        }
        // flag must hold a string that Integer.valueOf can parse, or this throws
        // NumberFormatException; it starts as 0 and is otherwise set from the OrderConfig
        // constants below.
        popupWindow.setFlag(Integer.valueOf(flag));
        popupWindow.showPopupWindow(selectLL);
        // The listener is set again each time the popup opens. Its index parameter hides the page
        // field, which is why the page is reset through UserOrderAct.this.index.
        popupWindow.setSelectOrderTagListener(new OrderPopWindow.SelectOrderTagListener() {
            @Override
            public void selectOrderTag(int index) {
                MyLogUtils.error(index+"");
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                UserOrderAct.this.index = 1;
                // Choices 0 to 4 store the state in flag, fetch page 1 for it and change the
                // title; any other value leaves the list cleared with no request sent.
                switch (index){
                    case 0:
                        flag = "0";
                        httpGet("0");
                        titleTV.setText("全部订单");
                        break;
                    case 1:
                        flag = OrderConfig.WAIT_PAY;
                        httpGet(OrderConfig.WAIT_PAY);
                        titleTV.setText("待付款");
                        break;
                    case 2:
                        flag = OrderConfig.WAIT_SEND;
                        httpGet(OrderConfig.WAIT_SEND);
                        titleTV.setText("待发货");
                        break;
                    case 3:
                        flag = OrderConfig.WAIT_RECEIVE;
                        httpGet(OrderConfig.WAIT_RECEIVE);
                        titleTV.setText("待收货");
                        break;
                    case 4:
                        flag = OrderConfig.COMMITED;
                        httpGet(OrderConfig.COMMITED);
                        titleTV.setText("已退货");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams params = getWindow()
                    .getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    private void httpGet(String id){
        OkHttpUtils.post()
                .url(UrlConfig.getOrderList)
                .addParams("token",SPUtils.getString(UserOrderAct.this,"token",null))
                .addParams("state",id)
                .addParams("pageIndex",""+index)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error(e.toString());
                        dialogUtil.dissMissDialog();
                        // For example, a failed pull-up from page 2 to 3 leaves index at 2 again,
                        // so the next pull-up retries page 3; page 1 is never lowered.
                        if (index > 1) {
                            index--;
                        }
                        orderLV.onRefreshComplete();
                        MyToastUtils.showShortToast(UserOrderAct.this, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        dialogUtil.dissMissDialog();
                        OrderListBean bean = GsonUtils.json2Bean(response,OrderListBean.class);
                        // Only res 1 adds rows; any other value leaves the list as it was. The
                        // refresh indicator stops either way.
                        if(1==bean.getRes()){
                            mDatas.addAll(bean.getOrder());
                            // A successful reply with no orders on the first page shows emptyLL.
                            // Later empty pages do not, because mDatas still holds the earlier
                            // rows.
                            if(mDatas.size()>0){
                                mAdapter.notifyDataSetChanged();
                                orderLV.onRefreshComplete();
                            }else {
                                orderLV.setEmptyView(emptyLL);
                                orderLV.onRefreshComplete();
                            }
                        } else {
                            orderLV.onRefreshComplete();
                        }
                    }
                });
    }

}
