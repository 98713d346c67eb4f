/*
 * Exercises the order list with its status filter popup and paging, an order's detail screen,
 * cancelling, and the customer-service call, all against the fake server's "orders" table. put
 * seeds orders directly with fixed product, price and address fields, and an id built from owner
 * and creation time. The tests then read list rows by their status text, open a detail screen by
 * clicking a row, and accept dialogs through confirm. The list shows newest first, so rows follow
 * descending createdAt. Pull-up paging and each filter change start again from page one.
 */
package com.app.nather.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.PaySelectAct;
import com.app.nather.activity.UserOrderAct;
import com.app.nather.activity.UserOrderDetailAct;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, their filters and pages, an order's detail, cancelling, customer service. */
public class MyOrdersTest extends ShopTestBase {

    /** Gives the owner an order (2 × 39.00, freight 12.00) in the state, made at the time; returns its id. */
    private static String put(String owner, String state, long createdAt) {
        // The order carries its address as a one-element list under "addr", which is the source of
        // the detail screen's name and address lines.
        Map<String, Object> addr = new HashMap<>();
        addr.put("name", "李四");
        addr.put("tel", "13912345678");
        addr.put("province", "江苏省");
        addr.put("city", "南京市");
        addr.put("district", "鼓楼区");
        addr.put("street", "中山路1号");
        List<Object> addrs = new ArrayList<>();
        addrs.add(addr);
        Map<String, Object> o = new HashMap<>();
        // Entries alternate key then value. The id is owner + "-" + createdAt, so each seeded time
        // gives an owner a distinct id, e.g. "<phone>-3000".
        String[] keys = {"id", owner + "-" + createdAt, "owner", owner, "state", state, "productId", "1",
                "productName", "初效滤网 G4", "specificationId", "101", "specificationName", "单片装",
                "pic", "img/p1.png", "price", "39.00", "quantity", "2", "shippingCost", "12.00", "onsitePrice", "0.00"};
        // The loop steps by two, pairing each key with the entry after it.
        for (int i = 0; i < keys.length; i += 2) {
            o.put(keys[i], keys[i + 1]);
        }
        // These values are not strings, so they are kept out of the string array.
        o.put("needOnsite", false);
        o.put("createdAt", createdAt);
        o.put("addr", addrs);
        server.table("orders").add(o);
        return (String) o.get("id");
    }

    private static String status(ListView lv, int row) {
        // Reads the status from the row's laid-out child view, so the row must already be on
        // screen.
        return ((TextView) lv.getChildAt(row).findViewById(R.id.tv_order_status)).getText().toString();
    }

    private static UserOrderDetailAct open(UserOrderAct orders, ListView lv, int row) {
        lv.getChildAt(row).performClick();
        return start(nextStarted(orders));
    }

    private static void filter(UserOrderAct orders, int id) {
        // Opens the filter popup, then clicks the chosen option in the popup most recently shown.
        click(orders, R.id.ll_select);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Confirms the MyAlertDialog shown last and returns its message. */
    private static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String msg = ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString();
        dialog.findViewById(R.id.btn_alert_pos).performClick();
        // Idling the main looper runs the work that the positive button posted before the caller
        // goes on.
        shadowOf(dialog.getContext().getMainLooper()).idle();
        return msg;
    }

    @Test
    public void myOrdersFilterDetailServiceAndCancel() {
        String phone = owner();
        // States "2", "3" and "1" at times 1000, 2000 and 3000. Newest first, the unpaid "1" is
        // row 0, the shipped "3" is row 1 and the unshipped "2" is row 2.
        put(phone, "2", 1000);
        put(phone, "3", 2000);
        String unpaid = put(phone, "1", 3000);
        server.find("orders", "id", unpaid).put("needOnsite", true);
        server.find("orders", "id", unpaid).put("onsitePrice", "50.00");
        ActivityController<UserOrderAct> c = fromMenu(R.id.ll_order, UserOrderAct.class);
        UserOrderAct orders = c.get();
        ListView lv = (ListView) orders.findViewById(android.R.id.list);
        rows(lv, 3);
        assertEquals("待付款", status(lv, 0));
        assertEquals("订单已发货", status(lv, 1));
        assertEquals("订单未发货", status(lv, 2));
        // A shipped order has no action button, while the unpaid one's button opens payment for
        // its own id.
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.btn_order).getVisibility());
        lv.getChildAt(0).findViewById(R.id.btn_order).performClick();
        Intent pay = nextStarted(orders);
        assertEquals(PaySelectAct.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderid"));

        filter(orders, R.id.tv_order_dfk);
        rows(lv, 1);
        assertEquals("待付款", text(orders, R.id.tv_title));
        UserOrderDetailAct detail = open(orders, lv, 0);
        assertEquals("订单号:" + unpaid, text(detail, R.id.order_no));
        assertEquals("李四", text(detail, R.id.address_name));
        assertEquals("江苏省南京市鼓楼区中山路1号", text(detail, R.id.address_info));
        // Goods come to 2 × 39.00 = 78.00, and the freight is the seeded 12.00.
        assertEquals("¥78.00", text(detail, R.id.total_price));
        assertEquals("¥12.00", text(detail, R.id.yunfei_price));
        View amounts = (View) detail.findViewById(R.id.yunfei_price).getParent().getParent();
        // The total adds the on-site price set above: 78.00 + 12.00 + 50.00 = 140.00.
        assertEquals("¥140.00", ((TextView) amounts.findViewById(R.id.tv_price)).getText().toString());    // with on site
        assertEquals("下单时间:" + TimeUtil.long2Date(3000), text(detail, R.id.order_time));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_shopping)).getCount());

        // The click is repeated because the dialog only shows once the service phone has arrived.
        waitFor(() -> {    // until the service phone has come
            click(detail, R.id.ll_service);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("拨打客服电话:400-800-1234", confirm());
        assertEquals("tel:400-800-1234", nextStarted(detail).getData().toString());

        click(detail, R.id.btn_cancel);
        assertEquals("是否取消该订单?", confirm());
        waitToast("订单取消成功!");
        assertTrue(detail.isFinishing());
        // After the cancel the list keeps the unpaid filter and now shows its empty view.
        c.pause().resume();    // back on the list, still filtered
        waitFor(() -> orders.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("待付款", text(orders, R.id.tv_title));
        // Only the two remaining orders are listed under "all"; the cancelled one is not among
        // them.
        filter(orders, R.id.tv_order_all);    // a cancelled order is listed nowhere
        rows(lv, 2);
        assertEquals("订单已发货", status(lv, 0));
    }

    @Test
    public void pullUpAddsAPageAndFiltersAndReturnsStartAtPageOne() {
        String phone = owner();
        // Eleven unshipped orders with createdAt 1 to 11 give a first page of 10, with the newest,
        // "-11", on top.
        for (int i = 1; i <= 11; i++) {
            put(phone, "2", i);
        }
        ActivityController<UserOrderAct> c = Robolectric.buildActivity(UserOrderAct.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOrderAct.class)).setup();
        UserOrderAct orders = c.get();
        View pull = orders.findViewById(R.id.lv_order);
        ListView lv = (ListView) orders.findViewById(android.R.id.list);
        rows(lv, 10);
        assertEquals(phone + "-11", ((OrderInfoBean) lv.getItemAtPosition(0)).getId());
        // a failed pull-up is told, stops the indicator and gives its page back
        failedPull(pull, true, "getOrderList");
        // The second page holds only the oldest order, so it lands at index 10.
        pullUp(pull);
        rows(lv, 11);
        assertEquals(phone + "-1", ((OrderInfoBean) lv.getItemAtPosition(10)).getId());
        // Resuming reloads from page one, dropping back to 10 rows.
        c.pause().resume();
        rows(lv, 10);
        pullUp(pull);
        rows(lv, 11);
        // Changing the filter also restarts at page one; all eleven orders are unshipped, so the
        // page is full again.
        filter(orders, R.id.tv_order_dfh);
        rows(lv, 10);
        assertEquals("待发货", text(orders, R.id.tv_title));
    }

    @Test
    public void onlyAnUnpaidOrderCanBeCancelled() {
        String phone = owner();
        // Newest first, the rows are sent (state "3"), paid ("2") and returned ("4").
        String returned = put(phone, "4", 1000), paid = put(phone, "2", 2000), sent = put(phone, "3", 3000);
        UserOrderAct orders = start(new Intent(RuntimeEnvironment.getApplication(), UserOrderAct.class));
        ListView lv = (ListView) orders.findViewById(android.R.id.list);
        rows(lv, 3);
        // For the sent and paid orders the bottom bar is hidden, but a cancel is still forced
        // through the button, and the server refuses it.
        for (int row = 0; row < 2; row++) {
            UserOrderDetailAct detail = open(orders, lv, row);
            assertEquals(View.GONE, detail.findViewById(R.id.rl_bootom).getVisibility());
            ShadowToast.reset();
            click(detail, R.id.btn_cancel);
            confirm();
            waitToast("订单无法取消!");
        }
        // Both states are unchanged, so the refused cancels left the server rows alone.
        assertEquals("3", server.find("orders", "id", sent).get("state"));
        assertEquals("2", server.find("orders", "id", paid).get("state"));
        UserOrderDetailAct detail = open(orders, lv, 2);
        // For the returned order the cancel button is hidden and the time row is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time).getVisibility());
        // substring(4) strips the four-character "订单号:" prefix, leaving the bare id.
        assertEquals(returned, text(detail, R.id.order_no).substring(4));
    }
}
