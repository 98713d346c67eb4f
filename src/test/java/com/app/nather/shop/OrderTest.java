/*
 * Drives the order screen under Robolectric and checks the order record it stores on the test
 * server, looked up by its id. The screen is opened either from a product screen or with a ready
 * OrderInfoBean. The address and shipping pickers it starts are run as separate activities, and
 * their results are handed back by hand. Each test first makes a fresh owner with one address,
 * since all tests share the server's tables. The tests then check that freight and totals follow
 * the address, shipping mode and quantity, and that the stored fields match.
 */
package com.app.nather.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.nather.R;
import com.app.nather.activity.PaySelectAct;
import com.app.nather.activity.UserStoreInfoAct;
import com.app.nather.activity.UserStoreOrderAct;
import com.app.nather.beans.OrderInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order with its address, shipping mode, freight, total and invoice, then payment. */
public class OrderTest extends ShopTestBase {

    /** Opens the picker the order screen asks for (address or shipping) and taps its first row. */
    private static void pick(UserStoreOrderAct order, int id, int list) {
        // Starts the picker from the Intent the order screen launched, so the picker gets exactly
        // the extras the screen asked with.
        click(order, id);
        Intent request = nextStarted(order);
        Activity picker = start(request);
        ListView lv = (ListView) picker.findViewById(list);
        // Rows arrive asynchronously, so tapping before the adapter fills would hit an empty list.
        waitFor(() -> lv.getCount() > 0);
        tap(lv, 0);
        // Robolectric does not route results between activities by itself, so the picker's result
        // code and Intent are delivered to the order screen here; idling its looper then runs what
        // that result posted before the caller asserts.
        shadowOf(order).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(order.getMainLooper()).idle();
    }

    /**
     * The stored order whose "id" matches as text, or null when the commit made none.
     */
    private static Map<String, Object> order(String id) {
        return server.find("orders", "id", id);
    }

    @Test
    public void orderWithAddressShippingInvoiceAndUnpaidPayment() {
        // owner() logs in a new account (phone 1361006 plus a counter), and address() gives it the
        // 张三 address that the picker's first row shows.
        String phone = owner();
        address(phone, "浙江省");
        UserStoreInfoAct info = start(new Intent(RuntimeEnvironment.getApplication(), UserStoreInfoAct.class)
                .putExtra("id", 1).putExtra("name", "初效滤网 G4"));
        // The price loads after start, and buying earlier would carry an empty price; rb_tohome is
        // what makes the order need on-site service, as checked by needOnsite below.
        waitFor(() -> text(info, R.id.tv_price).length() > 0);
        click(info, R.id.rb_tohome);
        click(info, R.id.btn_buy);
        UserStoreOrderAct order = start(nextStarted(info));
        // Committing with neither address nor shipping chosen must only warn and start nothing.
        click(order, R.id.btn_commit);
        waitToast("请完善订单信息!");

        pick(order, R.id.rl_address, R.id.address_lv);
        assertEquals("张三", text(order, R.id.tv_user_name));
        pick(order, R.id.ll_shipping, R.id.lv_shipping);
        assertEquals("顺丰快递", text(order, R.id.tv_shipingcost));
        waitFor(() -> text(order, R.id.tv_kd).length() > 0);
        assertEquals("¥12.00", text(order, R.id.tv_kd));
        assertEquals("实付款: ¥81.00", text(order, R.id.order_price));   // 39 + 12 + 30 on site

        click(order, R.id.cb_invoice);
        // The invoice checkbox opens a dialog, and the newest dialog is taken to be that one.
        Dialog invoice = ShadowDialog.getLatestDialog();
        ((EditText) invoice.findViewById(R.id.et_invoice)).setText("某公司");
        invoice.findViewById(R.id.btn_invoice_enter).performClick();
        assertEquals("某公司", text(order, R.id.tv_invoice));

        click(order, R.id.btn_commit);
        Intent next = nextStarted(order);
        // The payment screen gets the new order's id, which is also the key for reading the stored
        // record.
        String id = next.getStringExtra("orderid");
        Map<String, Object> made = order(id);
        assertEquals(phone, made.get("owner"));
        assertEquals("12.00", made.get("shippingCost"));
        assertEquals(true, made.get("needOnsite"));
        assertEquals("某公司", made.get("invoiceTitle"));
        PaySelectAct pay = start(next);
        click(pay, R.id.btn_pay);
        waitToast("支付服务不可用,订单未支付");
        // A payment that can't be made leaves the stored state at "1".
        assertEquals("1", order(id).get("state"));
    }

    @Test
    public void freightFollowsWeightModelAndProvinceAndTotalFollowsQuantity() {
        address(owner(), "新疆维吾尔自治区");
        OrderInfoBean bean = new OrderInfoBean();
        bean.setProductId("1");
        bean.setProductName("初效滤网 G4");
        bean.setSpecificationId("102");
        bean.setPrice("69.00");
        bean.setWeight("0.6");
        bean.setOnsitePrice("30.00");
        bean.setSelectNum(4);
        UserStoreOrderAct order = start(new Intent(RuntimeEnvironment.getApplication(), UserStoreOrderAct.class)
                .putExtra("order", bean));
        // The price line is the quantity times the unit price: 4 × 69.00 = 276.00.
        assertEquals("¥276.00", text(order, R.id.tv_store_price));
        // shipping first: no freight yet, the address is asked for; the address then brings it
        click(order, R.id.ll_shipping);
        Intent request = nextStarted(order);
        Activity ship = start(request);
        ListView lv = (ListView) ship.findViewById(R.id.lv_shipping);
        // Waits for all three shipping modes so that row 1 exists.
        waitFor(() -> lv.getCount() == 3);
        tap(lv, 1);    // 圆通: far provinces 18 for the first kg, 8 for each further one
        shadowOf(order).receiveResult(request, shadowOf(ship).getResultCode(), shadowOf(ship).getResultIntent());
        waitToast("请选择订单地址!");
        pick(order, R.id.rl_address, R.id.address_lv);
        waitFor(() -> text(order, R.id.tv_kd).length() > 0);
        assertEquals("¥34.00", text(order, R.id.tv_kd));    // 2.4 kg: 18 + 2 × 8
        // No on-site service was chosen, so the bean's 30.00 on-site price is left out: 276 + 34 =
        // 310.
        assertEquals("实付款: ¥310.00", text(order, R.id.order_price));
        // Three items: 3 × 69 = 207, and 207 + 26 = 233.
        click(order, R.id.btn_minus);    // 1.8 kg: the freight is fetched again, 18 + 8
        waitFor(() -> text(order, R.id.tv_kd).equals("¥26.00"));
        assertEquals("实付款: ¥233.00", text(order, R.id.order_price));
        click(order, R.id.btn_plus);
        waitFor(() -> text(order, R.id.tv_kd).equals("¥34.00"));
        click(order, R.id.btn_plus);    // 3.0 kg: still 3 started kg
        assertEquals("5", text(order, R.id.tv_num));
        // Five items: 5 × 69 = 345, and 345 + 34 = 379. No wait is needed here, since the freight
        // shown already equals what 3 started kg cost.
        assertEquals("实付款: ¥379.00", text(order, R.id.order_price));
        click(order, R.id.btn_commit);
        Map<String, Object> made = order(nextStarted(order).getStringExtra("orderid"));
        assertEquals("34.00", made.get("shippingCost"));
        assertEquals("5", made.get("quantity"));
        // The stored on-site price is 0.00 because on-site service was never chosen, whatever the
        // bean carried.
        assertEquals("0.00", made.get("onsitePrice"));
    }
}
