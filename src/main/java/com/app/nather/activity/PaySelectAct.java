/*
 * Shows the order id handed over in the "orderid" extra and lets the user pay that order. Each tap
 * on btn_pay reads the checked radio button, turns it into a channel string, and passes the order
 * id and channel to BillingStandIn.pay. The callback toasts the returned message and writes the
 * paid or unpaid outcome into tv_result, so repeated taps overwrite the previous outcome.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.util.MyToastUtils;

import pay.BillingStandIn;

/**
 * 选择支付方式: pays the order of the "orderid" extra through the billing service and shows its
 * answer; an unpaid answer leaves the order 待付款.
 */
public class PaySelectAct extends BaseAct {
    private String orderId;
    private RadioGroup payRG;
    private TextView resultTV;

    @Override
    public int setLayout() {
        return R.layout.act_pay_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read once here and reused by every pay tap, so init must run before setListener's button
        // can be pressed.
        orderId = getIntent().getStringExtra("orderid");
        ((TextView) findViewById(R.id.tv_orderid)).setText("订单号: " + orderId);
        payRG = (RadioGroup) findViewById(R.id.rg_pay);
        resultTV = (TextView) findViewById(R.id.tv_result);
    }

    @Override
    public void setListener() {
        setBack();
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rb_wx gives "wx"; any other checked id, including -1 when nothing is
                // checked, sends "alipay".
                String channel = payRG.getCheckedRadioButtonId() == R.id.rb_wx ? "wx" : "alipay";
                BillingStandIn.pay(orderId, channel, new BillingStandIn.PayCallback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        MyToastUtils.showShortToast(PaySelectAct.this, message);
                        // The fixed text reflects only the paid flag, while the toast above
                        // carries the service's own message.
                        resultTV.setText(paid ? "支付成功" : "支付未完成,订单待付款");
                    }
                });
            }
        });
    }
}
