/*
 * Shows one order passed in as the serializable extra order: its number, delivery address, a
 * single goods row, shipping, an optional onsite fee, the total and the creation time. It shows or
 * hides the pay bar, cancel button and time row according to the order's state. init fills
 * everything from that object and starts a request for the customer-service phone, which lxkf
 * needs later. Cancelling asks for confirmation, then posts the order id with the stored token,
 * and paying opens the payment screen with the order id.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.UserOrderInfoAdapter;
import com.app.nather.beans.AddressInfoBean;
import com.app.nather.beans.BaseBean;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.beans.OrderItemStoreBean;
import com.app.nather.beans.ServiceBean;
import com.app.nather.config.OrderConfig;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.util.TimeUtil;
import com.app.nather.widget.MyAlertDialog;
import com.app.nather.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserOrderDetailAct extends BaseAct{

    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.lv_shopping)
    MyListView shoppingListView;
    @Bind(R.id.order_no)
    TextView orderNO;
    @Bind(R.id.address_name)
    TextView addressName;
    @Bind(R.id.address_tele)
    TextView addressTele;
    @Bind(R.id.address_info)
    TextView addressInfo;
    @Bind(R.id.total_price)
    TextView storePrice;
    @Bind(R.id.yunfei_price)
    TextView yunfeiPrice;
    @Bind(R.id.tv_price)
    TextView totalPrice;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.ll_time)
    LinearLayout timeLL;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;
    @Bind(R.id.rl_bootom)
    RelativeLayout bootomRL;
    @Bind(R.id.ll_onsite)
    LinearLayout onsiteLL;
    @Bind(R.id.onsite_price)
    TextView onsitePriceTV;
    private UserOrderInfoAdapter mAdapter;

    /**
     * Set once in init from the intent extra. Every later action reads its id, so the extra must
     * be present.
     */
    private OrderInfoBean orderInfoBean = null;
    private List<OrderItemStoreBean> storeDatas = new ArrayList<OrderItemStoreBean>();
    /**
     * Stays null until httpGetServiceCall gets res 1; while it is null, lxkf shows an error toast
     * instead of the dial dialog.
     */
    private String phone;

    @Override
    public int setLayout() {
        return R.layout.act_user_order_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The phone request is started first and answers later, so a tap on the service row before
        // the reply arrives finds phone still null.
        httpGetServiceCall();
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("order");
        titleTV.setText("订单详情");
        mAdapter = new UserOrderInfoAdapter(this,storeDatas);
        shoppingListView.setAdapter(mAdapter);
        orderNO.setText("订单号:"+orderInfoBean.getId());
        // Only the first address is shown. The order must carry at least one address, or get(0)
        // throws.
        AddressInfoBean addressInfoBean = orderInfoBean.getAddr().get(0);
        addressName.setText(addressInfoBean.getName());
        addressTele.setText(addressInfoBean.getTel());
        addressInfo.setText(addressInfoBean.getProvince()+addressInfoBean.getCity()+addressInfoBean.getDistrict()+addressInfoBean.getStreet());

        // The goods subtotal is quantity times unit price. For example, quantity "2" and price
        // "19.9" give 39.8, shown as 39.80. Both strings must parse as numbers, or init throws.
        double storeP = Integer.parseInt(orderInfoBean.getQuantity())*Double.valueOf(orderInfoBean.getPrice());
        storePrice.setText(getResources().getString(R.string.doller)+String.format("%.2f",storeP));
        // Shipping is shown as the raw string, without the two-decimal formatting used for the
        // other amounts.
        yunfeiPrice.setText(getResources().getString(R.string.doller)+orderInfoBean.getShippingCost());
        // Total is shipping plus goods, plus the onsite fee when the order needs an onsite visit.
        // For example, "10" + 39.8 + "50" shows 99.80.
        totalPrice.setText(getResources().getString(R.string.doller)+String.format("%.2f",(Double.valueOf(orderInfoBean.getShippingCost())+storeP
                +(orderInfoBean.getNeedOnsite()?Double.valueOf(orderInfoBean.getOnsitePrice()):0))));
        orderTime.setText("下单时间:"+TimeUtil.long2Date(orderInfoBean.getCreatedAt()));

        // The bottom bar with the pay button is visible only while the order is in the WAIT_PAY
        // state.
        if(OrderConfig.WAIT_PAY.equals(orderInfoBean.getState())){
            bootomRL.setVisibility(View.VISIBLE);
        }else {
            bootomRL.setVisibility(View.GONE);
        }
        if(orderInfoBean.getNeedOnsite()){
            onsiteLL.setVisibility(View.VISIBLE);
            onsitePriceTV.setText(getResources().getString(R.string.doller)+orderInfoBean.getOnsitePrice());
        }else {
            onsiteLL.setVisibility(View.GONE);
        }

        initStoreInfo();

        // In the COMMITED state the time row shows and the cancel button is hidden; every other
        // state shows the cancel button.
        if(OrderConfig.COMMITED.equals(orderInfoBean.getState())){
            timeLL.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
        }else {
            timeLL.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_service)
    public void lxkf(){
        if(null==phone){
            MyToastUtils.showShortToast(this,"获取客服电话失败!");
        }else{
            MyAlertDialog deleteDialog = new MyAlertDialog(this).builder();
            deleteDialog.setMsg("拨打客服电话:"+phone);
            deleteDialog.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Uri uri = Uri.parse("tel:"+phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            });
            deleteDialog.setNegativeButton("", null);
            deleteDialog.show();
        }

    }

    @OnClick(R.id.btn_pay)
    public void toPay(){
        Intent payIntent = new Intent(this,PaySelectAct.class);
        // The payment screen takes the order id under orderid, the same key that UserOrderAct
        // uses.
        payIntent.putExtra("orderid",orderInfoBean.getId());
        startActivity(payIntent);
    }

    @OnClick(R.id.btn_cancel)
    public void toCancel(){
        MyAlertDialog deleteDialog = new MyAlertDialog(this).builder();
        deleteDialog.setMsg("是否取消该订单?");
        // The cancel request is sent only from the positive button's listener.
        deleteDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCancelOrder();
            }
        });
        deleteDialog.setNegativeButton("", null);
        deleteDialog.show();
    }

    @Override
    public void setListener() {
        setBack();
    }

    /**
     * Wraps the order's own product fields in one OrderItemStoreBean so the goods list shows a
     * single row; the order's quantity string becomes the row's count and must parse as an int.
     */
    private void initStoreInfo(){
        OrderItemStoreBean bean = new OrderItemStoreBean();
        bean.setNum(Integer.parseInt(orderInfoBean.getQuantity()));
        bean.setPic(orderInfoBean.getPic());
        bean.setPrice(orderInfoBean.getPrice());
        bean.setProductName(orderInfoBean.getProductName());
        bean.setSpecificationName(orderInfoBean.getSpecificationName());
        storeDatas.add(bean);
    }

    private void httpCancelOrder(){
        OkHttpUtils.post()
                .url(UrlConfig.cancelOrder)
                .addParams("token", SPUtils.getString(this,"token",""))
                .addParams("orderId",orderInfoBean.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(UserOrderDetailAct.this, "订单取消失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpCancelOrder="+response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        // On success the screen closes.
                        if(1==bean.getRes()) {
                            MyToastUtils.showShortToast(UserOrderDetailAct.this,"订单取消成功!");
                            finish();
                        }else{
                            MyToastUtils.showShortToast(UserOrderDetailAct.this,"订单无法取消!");
                        }


                    }
                });
    }

    private void httpGetServiceCall(){
        OkHttpUtils.post()
                .url(UrlConfig.getServiceCall)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, leaving phone null.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ServiceBean bean = GsonUtils.json2Bean(response,ServiceBean.class);
                        if(1==bean.getRes()){
                            phone = bean.getPhone();
                        }
                    }
                });
    }
}
