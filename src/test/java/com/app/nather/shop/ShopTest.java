/*
 * Walks the shop as the app shows it: the category list from the side menu, one category's paged
 * products, a product's detail and its specification popup. It also covers products lacking
 * pictures or specifications, a detail load that fails, and pull-to-refresh paging. Records are
 * added to the shared server tables as needed, and each screen is started from the Intent the
 * previous one launched. What the app then passes on is read from the OrderInfoBean in the buy
 * Intent.
 */
package com.app.nather.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserStoreAct;
import com.app.nather.activity.UserStoreInfoAct;
import com.app.nather.activity.UserStoreMoreAct;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.beans.StoreBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, a category's pages and a product with its specification popup. */
public class ShopTest extends ShopTestBase {

    @Test
    public void shopCategoryProductAndSpecification() {
        owner();
        // fromMenu also asserts that the menu entry starts UserStoreMoreAct's sibling
        // UserStoreAct, not some other screen.
        UserStoreAct store = fromMenu(R.id.ll_store, UserStoreAct.class).get();
        ListView categories = (ListView) store.findViewById(R.id.lv_store);
        rows(categories, 2);    // 整机 has no products
        TextView first = (TextView) categories.getChildAt(0).findViewById(R.id.tv_category);
        assertEquals("滤网", first.getText().toString());
        categories.getChildAt(0).findViewById(R.id.btn_more).performClick();

        UserStoreMoreAct more = start(nextStarted(store));
        ListView products = (ListView) more.findViewById(android.R.id.list);
        // The category's first page holds five products.
        rows(products, 5);
        tap(products, 1);
        UserStoreInfoAct info = start(nextStarted(more));
        assertEquals("中效滤网 F7", text(info, R.id.tv_name));
        waitFor(() -> text(info, R.id.tv_price).length() > 0);
        assertEquals("¥89.00", text(info, R.id.tv_price));
        TextView original = (TextView) info.findViewById(R.id.tv_originalPrice);
        assertEquals("¥129.00", original.getText().toString());
        // The original price must be drawn struck through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        waitFor(() -> text(info, R.id.ll_point).length() > 0);
        assertEquals("1/2", text(info, R.id.ll_point));
        assertEquals(3, ((ListView) info.findViewById(R.id.lv_info)).getAdapter().getCount());
        assertTrue(shadowOf((android.webkit.WebView) info.findViewById(R.id.tv_description))
                .getLastLoadDataWithBaseURL().data.contains("中效"));

        // The specification popup is found as the application's latest PopupWindow, and all its
        // controls are looked up in its content view.
        click(info, R.id.rl_gg);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView specs = (ListView) popup.getContentView().findViewById(R.id.lv_guige);
        tap(specs, 1);
        // The count never goes below 1, so minus at 1 leaves it there.
        popup.getContentView().findViewById(R.id.btn_minus).performClick();
        assertEquals("1", ((TextView) popup.getContentView().findViewById(R.id.tv_num)).getText().toString());
        for (int i = 0; i < 12; i++) {
            popup.getContentView().findViewById(R.id.btn_plus).performClick();
        }
        // Twelve taps on plus stop at 10, so the count is capped there.
        assertEquals("10", ((TextView) popup.getContentView().findViewById(R.id.tv_num)).getText().toString());
        popup.getContentView().findViewById(R.id.btn_minus).performClick();
        // 9 × 169.00 = 1521.00 for the second specification.
        assertEquals("¥1521.00", ((TextView) popup.getContentView().findViewById(R.id.tv_price)).getText().toString());
        tap(specs, 0);    // the picked specification takes the count shown
        // Switching to the first specification keeps the count of 9 and reprices it: 9 × 89.00 =
        // 801.00.
        assertEquals("9 ¥801.00", ((TextView) popup.getContentView().findViewById(R.id.tv_num)).getText() + " "
                + ((TextView) popup.getContentView().findViewById(R.id.tv_price)).getText());
        popup.getContentView().findViewById(R.id.btn_enter).performClick();
        // The detail screen keeps showing the unit price, not the popup's total.
        assertEquals("¥89.00", text(info, R.id.tv_price));
        click(info, R.id.btn_buy);
        // The chosen count of 9 travels in the buy Intent's OrderInfoBean.
        assertEquals(9, ((OrderInfoBean) nextStarted(info).getSerializableExtra("order")).getSelectNum());
    }

    /** A product without pictures can be bought, one without specifications opens, a failed load is told. */
    @Test
    public void productsWithoutPicturesOrSpecificationsAndAFailedLoad() {
        // Copies product 1 into a new map so the seeded record stays untouched. Ids are stored as
        // Long because find compares them as text against the requested id.
        Map<String, Object> bare = new LinkedHashMap<>(server.find("products", "id", 1));
        bare.put("id", 91L);
        bare.put("categoryId", 99L);
        bare.put("pics", new ArrayList<>());
        server.table("products").add(bare);
        UserStoreInfoAct info = product(91);
        waitFor(() -> text(info, R.id.tv_price).length() > 0);
        click(info, R.id.btn_buy);
        // With no pictures, the bean's picture is the empty string rather than null.
        assertEquals("", ((OrderInfoBean) nextStarted(info).getSerializableExtra("order")).getPic());

        Map<String, Object> noSpec = new LinkedHashMap<>(bare);
        noSpec.put("id", 92L);
        noSpec.put("specification", new ArrayList<>());
        server.table("products").add(noSpec);
        UserStoreInfoAct open = product(92);
        // Waiting for the description shows that the product without specifications still finished
        // loading.
        waitFor(() -> shadowOf((android.webkit.WebView) open.findViewById(R.id.tv_description)).getLastLoadDataWithBaseURL() != null);
        click(open, R.id.btn_buy);
        // Buying is refused because there is no specification to choose.
        waitToast("请选择规格");

        failing("getProductDetail", () -> {
            UserStoreInfoAct failed = product(1);
            waitToast("数据获取失败!");
            // None of these clicks may throw on a product whose detail never loaded, and buying
            // must still ask for a specification.
            click(failed, R.id.rb_tohome);
            click(failed, R.id.rl_gg);
            click(failed, R.id.btn_buy);
            waitToast("请选择规格");
        });
    }

    private static UserStoreInfoAct product(int id) {
        // Every helper-started product shares the same placeholder name, so the tests assert on
        // loaded data rather than on the name.
        return start(UserStoreInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), UserStoreInfoAct.class)
                .putExtra("id", id).putExtra("name", "测试"));
    }

    @Test
    public void pullUpAddsTheNextPageAndPullDownStartsAgain() {
        // No owner is logged in here; the category page loads without a session.
        UserStoreMoreAct more = start(new Intent(RuntimeEnvironment.getApplication(), UserStoreMoreAct.class)
                .putExtra("categoryid", 1));
        PullToRefreshListView pull = (PullToRefreshListView) more.findViewById(R.id.lv_store);
        ListView lv = (ListView) more.findViewById(android.R.id.list);
        rows(lv, 5);
        // a failed pull-up is told, stops the indicator and gives its page back
        failedPull(pull, true, "getProductListByCategory");
        pullUp(pull);
        // Page 2 adds a single product, so the list grows from 5 to 6.
        rows(lv, 6);
        assertEquals("PM2.5 高效滤芯 H13", ((StoreBean) lv.getItemAtPosition(5)).getName());
        pullUp(pull);    // page 3 is empty
        // An empty page must still end the refresh, and it must add nothing.
        waitFor(() -> !refreshing(pull));
        assertEquals(6, lv.getCount());
        pullDown(pull);
        // Pulling down reloads from page 1, replacing the rows rather than adding to them.
        rows(lv, 5);
        assertEquals("初效滤网 G4", ((StoreBean) lv.getItemAtPosition(0)).getName());
    }
}
