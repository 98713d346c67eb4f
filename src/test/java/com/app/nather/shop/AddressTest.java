/*
 * Drives the address list and address-edit screens under Robolectric against the fake server's
 * "addresses" table, checking both what the screens show and the rows the server stores. The first
 * test walks one address through its whole life: an empty list, then add, listing, edit and a
 * confirmed delete. The second checks the save rules: a missing street, phone numbers of the wrong
 * length or first digit, and an edit that keeps the stored region when no new one is picked. Both
 * helpers read the shared static server and toast state of the base class.
 */
package com.app.nather.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserAddressAct;
import com.app.nather.activity.UserModifyAddressAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The owner's delivery addresses: add, list, edit, delete. */
public class AddressTest extends ShopTestBase {

    private static void save(Activity screen, String toast) {
        // Clearing earlier toasts first lets waitToast match the toast raised by this click, not
        // one of the same text left over from an earlier save.
        ShadowToast.reset();
        click(screen, R.id.btn_save);
        waitToast(toast);
    }

    private static Map<String, Object> addressOf(String phone) {
        // The tests expect null here once the owner's address is deleted.
        return server.find("addresses", "owner", phone);
    }

    @Test
    public void addListEditAndDeleteAnAddress() {
        String phone = owner();
        ActivityController<UserAddressAct> c = fromMenu(R.id.ll_address, UserAddressAct.class);
        UserAddressAct list = c.get();
        // A fresh owner has no addresses, so the empty view must appear before anything is added.
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.btn_add_ress);
        UserModifyAddressAct add = start(nextStarted(list));
        // The delete action in tv_right is hidden while adding a new address.
        assertEquals(View.GONE, add.findViewById(R.id.tv_right).getVisibility());
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_tele, "13712345678");
        type(add, R.id.et_street, "文三路9号");
        region(add, "浙江省");
        // The picker shows the region joined by "/", while the list row and the edit screen show
        // the same parts with no separator.
        assertEquals("浙江省/杭州市/上城区", text(add, R.id.et_address));
        save(add, "地址新增/修改成功");

        // The test relies on the list refreshing when it is resumed, so the new row appears
        // without restarting the screen.
        c.pause().resume();    // back on the list
        ListView lv = (ListView) list.findViewById(R.id.address_lv);
        rows(lv, 1);
        assertEquals("浙江省杭州市上城区文三路9号", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        tap(lv, 0);
        UserModifyAddressAct edit = start(nextStarted(list));
        assertEquals("13712345678", text(edit, R.id.et_tele));
        assertEquals("浙江省杭州市上城区", text(edit, R.id.et_address));
        type(edit, R.id.et_name, "赵七");
        region(edit, "江苏省");
        save(edit, "地址新增/修改成功");
        // The server row is checked as well as the toast, so a save that only shows the message
        // would fail here.
        assertEquals("赵七", addressOf(phone).get("name"));
        assertEquals("江苏省", addressOf(phone).get("province"));

        click(edit, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该地址吗?", ((TextView) confirm.findViewById(R.id.tv_alert_msg)).getText().toString());
        confirm.findViewById(R.id.btn_alert_pos).performClick();
        waitToast("地址删除成功!");
        assertTrue(edit.isFinishing());
        assertNull(addressOf(phone));
    }

    @Test
    public void anAddressNeedsEveryFieldARegionAndOnEditAValidPhone() {
        String phone = owner();
        address(phone, "北京市");
        UserModifyAddressAct add = start(new Intent(RuntimeEnvironment.getApplication(), UserModifyAddressAct.class));
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_tele, "13712345678");
        region(add, "北京市");
        // The street is left empty on purpose, so the save is refused and no row is added.
        save(add, "请输入完整信息");    // no street

        UserAddressAct list = start(new Intent(RuntimeEnvironment.getApplication(), UserAddressAct.class));
        ListView lv = (ListView) list.findViewById(R.id.address_lv);
        rows(lv, 1);
        tap(lv, 0);
        UserModifyAddressAct edit = start(nextStarted(list));
        type(edit, R.id.et_name, "赵八");
        save(edit, "地址新增/修改成功");    // the region is the edited address's own
        // No region is picked on this edit, so "北京市" and "某市" come from the address seeded by
        // address(phone, ...).
        assertEquals("赵八北京市某市", "" + addressOf(phone).get("name") + addressOf(phone).get("province") + addressOf(phone).get("city"));
        // Ten digits is refused.
        type(edit, R.id.et_tele, "1371234567");
        save(edit, "请输入有效的手机号码!");
        // Eleven digits that start with 2 are refused too.
        type(edit, R.id.et_tele, "23712345678");
        save(edit, "请输入有效的手机号码!");
        // The stored phone is still the seeded one, so neither refused save reached the server.
        assertEquals("13912345678", addressOf(phone).get("tel"));
        // Exactly one row shows that the refused add created nothing and that the edit updated the
        // seeded row in place.
        assertEquals(1, server.table("addresses").stream().filter(a -> phone.equals(a.get("owner"))).count());
    }
}
