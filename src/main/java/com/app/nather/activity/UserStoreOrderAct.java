/*
 * Fills an order form for one product that is passed in by intent. init shows the product, its
 * price and an optional on-site installation fee, and plus and minus change the quantity between 1
 * and 10. Two child screens return the delivery address (request 0) and the shipping mode (request
 * 1). Once both are set, each change triggers a freight query whose answer sets the express fee,
 * the payable total and the shipping price cached in shippingBean. toPay then submits the order
 * with the invoice choice, and opens the payment selection screen when the server reports success.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.AddressInfoBean;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.beans.OrderResultBean;
import com.app.nather.beans.OrderShippingBean;
import com.app.nather.beans.ShippingBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.InvoiceDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人中心-商城-填写订单
 */
public class UserStoreOrderAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;//标题
    @Bind(R.id.tv_store_name)
    TextView nameTV;//名称
    @Bind(R.id.tv_guige)
    TextView specificationTV;//规格
    @Bind(R.id.tv_price)
    TextView priceTV;//商品金额
    @Bind(R.id.tv_num)
    TextView numTV;//数量
    @Bind(R.id.tv_shipingcost)
    TextView shipingcostTV;//配送方式
    @Bind(R.id.tv_store_price)
    TextView storePriceTV;//合计金额
    @Bind(R.id.tv_kd)
    TextView kdPriceTV;//快递费
    @Bind(R.id.order_price)
    TextView orderPriceTV;//订单金额
    @Bind(R.id.tv_user_name)
    TextView usernameTV;//用户名
    @Bind(R.id.tv_user_tele)
    TextView userteleTV;//用户电话
    @Bind(R.id.tv_user_addr)
    TextView userAddrTV;//用户地址
    @Bind(R.id.ll_home)
    LinearLayout homeLL;//上门安装
    @Bind(R.id.tv_home)
    TextView homeTV;//上门安装费
    @Bind(R.id.iv_store)
    ImageView storeImg;//商品图片
    @Bind(R.id.cb_invoice)
    CheckBox invoiceCB;//发票
    @Bind(R.id.tv_invoice)
    TextView invoiceTV;//开票抬头

    /**
     * The progress dialog is shown only around order submission. The freight query runs without
     * it.
     */
    private MyProgressDialogUtil dialogUtil;

    /**
     * Address returned from UserAddressAct. It stays null until the user picks one, and both the
     * freight query and submission need it.
     */
    private AddressInfoBean addr;
    /**
     * Shipping mode returned from OrderShipingAct. Its price is replaced by each successfully
     * fetched freight total.
     */
    private ShippingBean shippingBean;
    /**
     * Product being ordered, read from the "order" extra. Price, weight and onsite price come as
     * strings and are parsed with Double.valueOf every time they are used.
     */
    private OrderInfoBean bean;
    /**
     * Current quantity. plus and minus re-read it from numTV before changing it, so the label text
     * is what counts.
     */
    private int num = 1;


    /**
     * Stays 0 when the product needs no on-site installation, so every total adds nothing for it
     * in that case.
     */
    private double onSitePrice = 0;// 上门安装费

    private int isInvoice = 0;// 是否发票 0不发票，1发发票
    // 开票抬头
    private String invoiceTitle = "";

    @Override
    public int setLayout() {
        return R.layout.act_user_store_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("填写订单");
        // init needs the "order" extra to be present, because bean is dereferenced right after it
        // is read.
        bean = (OrderInfoBean) getIntent().getSerializableExtra("order");
        MyLogUtils.error(bean.toString());
        if (bean.isHome()) {
            //是否需要
            homeLL.setVisibility(View.VISIBLE);
            // The fee is formatted to two decimals after the R.string.doller prefix, e.g. "45" is
            // shown as the prefix followed by "45.00". The same parsed value is kept for later
            // totals.
            homeTV.setText(getResources().getString(R.string.doller) + String.format("%.2f", Double.valueOf(bean.getOnsitePrice())));
            onSitePrice = Double.valueOf(bean.getOnsitePrice());
        } else {
            homeLL.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(bean.getPic(), storeImg);
        nameTV.setText(bean.getProductName());
        specificationTV.setText(bean.getSpecificationName());
        // The starting amount is the selected count times the unit price, e.g. 2 × "12.5" gives
        // "25.00". It fills both the item price and the subtotal, but only the subtotal is updated
        // when the count changes.
        String price = getResources().getString(R.string.doller) + String.format("%.2f", bean.getSelectNum() * Double.valueOf(bean.getPrice()));
        priceTV.setText(price);
        storePriceTV.setText(price);
        // num starts from the selected count rather than 1, and numTV mirrors it because plus and
        // minus read the count back from that text.
        num = bean.getSelectNum();
        MyLogUtils.error("UserStoreOrderAct:" + bean.getSelectNum());
        numTV.setText(bean.getSelectNum() + "");
        dialogUtil = new MyProgressDialogUtil(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the address list and 1 is the shipping list. resultCode is not
        // examined; only whether data came back decides the branch.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    addr = (AddressInfoBean) data.getSerializableExtra("addr");
                    usernameTV.setText(addr.getName());
                    userteleTV.setText(addr.getTel());
                    // Address parts are joined with single spaces in the order province, city,
                    // district, street.
                    String addressInfo = addr.getProvince() + " " + addr.getCity() + " " + addr.getDistrict() + " " + addr.getStreet();
                    userAddrTV.setText(addressInfo);
                    // A freight query needs both an address and a shipping mode. If the address is
                    // chosen first, the query waits until a mode is picked.
                    if (shippingBean != null) {
                        httpGetOrderShippingPrice();
                    }
                }
                break;

            case 1:
                if (data != null) {
                    shippingBean = (ShippingBean) data.getSerializableExtra("shipping");
                    shipingcostTV.setText(shippingBean.getName());
                    if (addr != null) {
                        httpGetOrderShippingPrice();
                    } else {
                        // Picking a mode without an address only shows the mode's name and prompts
                        // for an address. The freight is then queried once the address returns.
                        MyToastUtils.showShortToast(this, "请选择订单地址!");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_minus)
    public void minus() {
        // The count is parsed from the label, so numTV must always hold a plain integer.
        num = Integer.valueOf(numTV.getText().toString());
        // The lower bound is 1. At 1 the count stays unchanged, but the total and freight below
        // are still refreshed.
        if (num > 1) {
            --num;
            numTV.setText(num + "");
            storePriceTV.setText(getResources().getString(R.string.doller) + String.format("%.2f", num * Double.valueOf(bean.getPrice())));
        }
        // A payable total appears only once a shipping mode is chosen. shippingBean's price holds
        // the freight fetched at the last query, until the query for the new count below answers.
        // For example, 3 × 10 + 8 freight + 20 install shows "58.00".
        if (shippingBean != null) {
            double d = (num * Double.valueOf(bean.getPrice()) + Double.valueOf(shippingBean.getPrice()) + onSitePrice);
            orderPriceTV.setText(String.valueOf(d));
            orderPriceTV.setText("实付款: " + getResources().getString(R.string.doller) + String.format("%.2f", d));
        }
        // With both choices made, freight is re-queried for the new weight, and its answer
        // overwrites the provisional total set above.
        if (shippingBean != null && addr != null) {
            httpGetOrderShippingPrice();
        }
    }

    @OnClick(R.id.btn_plus)
    public void plus() {
        num = Integer.valueOf(numTV.getText().toString());
        // The upper bound is 10. At 10 nothing changes, yet the total is recalculated and the
        // freight is queried again.
        if (num < 10) {
            ++num;
            numTV.setText(num + "");
            storePriceTV.setText(getResources().getString(R.string.doller) + String.format("%.2f", num * Double.valueOf(bean.getPrice())));
        }
        if (shippingBean != null) {

            // Same provisional total as in minus: goods plus last cached freight plus
            // installation, e.g. 4 × 10 + 8 + 0 gives "48.00".
            double d = (num * Double.valueOf(bean.getPrice()) + Double.valueOf(shippingBean.getPrice()) + onSitePrice);
            orderPriceTV.setText(String.valueOf(d));
            orderPriceTV.setText("实付款: " + getResources().getString(R.string.doller) + String.format("%.2f", d));
        }
        if (shippingBean != null && addr != null) {
            httpGetOrderShippingPrice();
        }
    }

    //选择配送方式
    @OnClick(R.id.ll_shipping)
    public void selectShipping() {
        // Request code 1 routes the chosen mode to the case 1 branch of onActivityResult.
        Intent intent = new Intent(this, OrderShipingAct.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void setListener() {
        setBack();

        // Checking the box sets the flag at once and opens InvoiceDialog to ask for a title.
        // Cancelling unchecks the box, which re-enters this listener on the unchecked branch and
        // resets the flag and label.
        invoiceCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isInvoice = 1;

                    InvoiceDialog dialog = new InvoiceDialog(UserStoreOrderAct.this);
                    dialog.show();
                    // select shows the chosen text and also stores it in invoiceTitle, which
                    // httpOrder sends with the order.
                    dialog.setClickDialogListener(new InvoiceDialog.ClickDialogListener() {
                        @Override
                        public void select(String invoice) {
                            invoiceTV.setText(invoice);
                            invoiceTitle = invoice;
                        }

                        @Override
                        public void cancel() {
                            invoiceCB.setChecked(false);
                        }
                    });

                } else {
                    isInvoice = 0;
                    invoiceTV.setText("");
                }
            }
        });

    }

    //跳转到收货地址列表
    @OnClick(R.id.rl_address)
    public void toAddress() {
        Intent intent = new Intent(this, UserAddressAct.class);
        // flag 1 is passed to UserAddressAct. Request code 0 brings the chosen address back to the
        // case 0 branch.
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 0);
    }

    //去支付
    @OnClick(R.id.btn_commit)
    public void toPay() {
        // Submission requires an address and a shipping mode. Whether a freight query has
        // succeeded is not checked here.
        if (addr != null && shippingBean != null) {
            httpOrder();
        } else {
            MyToastUtils.showShortToast(this, "请完善订单信息!");
        }
    }

    /**
     * 生成订单接口
     */
    private void httpOrder() {
            dialogUtil.showDialog();
            // Quantity is sent from the label text. It matches num, because every change writes
            // num back to numTV.
            String quantity = numTV.getText().toString();

            OkHttpUtils
                    .post()
                    .url(UrlConfig.submitOrder)
                    .addParams("token", SPUtils.getString(this, "token", ""))
                    .addParams("productId", bean.getProductId())
                    .addParams("specificationId", bean.getSpecificationId())
                    .addParams("quantity", quantity)
                    .addParams("name", addr.getName())
                    .addParams("tel", addr.getTel())
                    .addParams("province", addr.getProvince())
                    .addParams("city", addr.getCity())
                    .addParams("district", addr.getDistrict())
                    .addParams("street", addr.getStreet())
                    .addParams("needOnsite", bean.isHome() + "")
                    .addParams("shippingmodelid", shippingBean.getModelid() + "")
                    .addParams("shippingmodelname", shippingBean.getName())
                    .addParams("isInvoice", isInvoice + "")
                    .addParams("invoiceTitle", invoiceTitle)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On a network failure only the dialog is closed; no message is shown.
                            dialogUtil.dissMissDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLogUtils.error("下单结果:" + response);
                            dialogUtil.dissMissDialog();
                            // This local bean shadows the order field. Only res equal to 1 opens
                            // PaySelectAct with the returned order id; any other result just
                            // closes the dialog.
                            OrderResultBean bean = GsonUtils.json2Bean(response, OrderResultBean.class);
                            if (1 == bean.getRes()) {
                                Intent intent = new Intent(UserStoreOrderAct.this, PaySelectAct.class);
                                intent.putExtra("orderid", bean.getOrderId());
                                startActivity(intent);
                            }
                        }
                    });


    }


    /**
     * 获取订单运费
     */
    private void httpGetOrderShippingPrice() {

        OkHttpUtils
                .post()
                .url(UrlConfig.getOrderShippingPrice)
                .addParams("weight", num * Double.valueOf(bean.getWeight()) + "")
                .addParams("modelid", shippingBean.getModelid() + "")
                .addParams("province", addr.getProvince())
                .addParams("city", addr.getCity())
                .addParams("district", addr.getDistrict())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(UserStoreOrderAct.this, "运费获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpGetOrderShippingPrice" + response);
                        OrderShippingBean orderShippingBean = GsonUtils.json2Bean(response, OrderShippingBean.class);
                        // res is compared here as the string "1", unlike the integer check on the
                        // order result.
                        if ("1".equals(orderShippingBean.getRes())) {
                            // The fee is shown exactly as the server returns it, without the
                            // two-decimal formatting used for totals.
                            kdPriceTV.setText(getResources().getString(R.string.doller) + orderShippingBean.getTotalprice());
                            double storeTotalPrice = num * Double.valueOf(bean.getPrice());
                            // The total is rebuilt from the current num, e.g. freight 6 + 2 × 15 +
                            // 0 installation gives "36.00".
                            double total = Double.valueOf(orderShippingBean.getTotalprice()) + storeTotalPrice + onSitePrice;
                            orderPriceTV.setText("实付款: " + getResources().getString(R.string.doller) + String.format("%.2f", total));
                            // Stores the fetched freight in shippingBean, so plus and minus show
                            // it until their own query answers.
                            shippingBean.setPrice(orderShippingBean.getTotalprice());
                        } else {
                            MyToastUtils.showShortToast(UserStoreOrderAct.this, "订单金额获取失败!");
                        }
                    }
                });
    }
}
