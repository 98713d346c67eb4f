package com.app.nather.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.nather.AppTestBase;
import com.app.nather.activity.UserMainAct;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Helpers of the shop, order and address tests: fresh owners, the side menu, lists. */
abstract class ShopTestBase extends AppTestBase {
    private static int count;

    /** A new owner account, logged in; returns its phone. */
    static String owner() {
        String phone = String.format("1361006%04d", ++count);
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        user.put("password", "123456");
        user.put("type", "普通用户");
        server.table("users").add(user);
        session(server.newToken(phone), "普通用户");
        return phone;
    }

    /** Gives the owner an address in the province and returns its id. */
    static long address(String owner, String province) {
        long id = 0;
        for (Map<String, Object> a : server.table("addresses")) {
            id = Math.max(id, ((Number) a.get("id")).longValue());
        }
        Map<String, Object> a = new HashMap<>();
        a.put("id", ++id);
        a.put("owner", owner);
        a.put("name", "张三");
        a.put("tel", "13912345678");
        a.put("province", province);
        a.put("city", "某市");
        a.put("district", "某区");
        a.put("street", "某路1号");
        server.table("addresses").add(a);
        return id;
    }

    /** Opens a link of the side menu on the owner's home screen; returns the screen it starts. */
    static <T extends Activity> ActivityController<T> fromMenu(int id, Class<T> cls) {
        UserMainAct main = start(UserMainAct.class, null);
        click(main, id);
        Intent next = nextStarted(main);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Waits until the list shows n rows. */
    static void rows(final ListView lv, final int n) {
        waitFor(() -> lv.getAdapter().getCount() == n && lv.getChildCount() > 0);
    }

    /** Taps the row of the list's data position as the list reports it. */
    static void tap(ListView lv, int position) {
        lv.setSelection(position);
        waitFor(() -> lv.getChildAt(position - lv.getFirstVisiblePosition()) != null);
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        int p = lv.getPositionForView(row);
        lv.performItemClick(row, p, lv.getItemIdAtPosition(p));
    }
}
