/*
 * Tests the owner's device screens: the home list and weather, adding a device by QR scan, bind
 * errors, live control, faults, filter and PM2.5 bands, repair requests and the older device
 * screens. Each test makes a fresh owner and fresh copies of seeded devices, so tests do not share
 * rows. The maps returned by device() are the rows in the server's tables, so a test changes what
 * the server replies simply by putting values into them, then waits for a poll or a pull to show
 * the change. openDevice keeps the home screen and the device screen's controller in fields so
 * tests can drive the device screen's lifecycle and refresh the home list.
 */
package com.app.nather.owner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.AppTestBase;
import com.app.nather.R;
import com.app.nather.activity.DeviceInfoWXAct;
import com.app.nather.activity.LoginAct;
import com.app.nather.activity.UserAddDeviceAct;
import com.app.nather.activity.UserDeviceAct;
import com.app.nather.activity.UserDeviceInfoAct;
import com.app.nather.activity.UserDeviceTempAct;
import com.app.nather.activity.UserMainAct;
import com.app.nather.activity.UserMaintainAct;
import com.app.nather.activity.UserStoreAct;
import com.app.nather.activity.UserWXInfoAct;
import com.app.nather.scan.CaptureActivity;
import com.app.nather.widget.CustomSwitch;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's devices, with fresh owners and fresh copies of seeded devices. */
@Config(qualifiers = "w400dp-h1600dp")
public class OwnerDevicesTest extends AppTestBase {
    private static int seq;

    /** A fresh owner account (password 123456) made in the stand-in's tables; its phone. */
    private static String owner() {
        // The phone is 137 plus eight digits taken from the microsecond clock plus a counter: with
        // nanoTime / 1000 = 123456789012 and seq = 0, 123456789012 % 100000000 = 56789012, giving
        // 13756789012.
        String phone = String.format("137%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
        // Copies an existing user row so the new owner has all its fields, including its password,
        // and differs only by phone.
        Map<String, Object> u = new LinkedHashMap<>(server.find("users", "phone", "13900000001"));
        u.put("phone", phone);
        server.table("users").add(u);
        return phone;
    }

    /** A copy of a seeded device under a fresh id, bound to the owner (null: unbound); the copy. */
    private static Map<String, Object> device(String seedId, String owner) {
        Map<String, Object> d = new LinkedHashMap<>(server.find("devices", "id", seedId));
        String id = "T" + System.nanoTime();
        d.put("id", id);
        // The name starts equal to the new id, which is what the home row shows until a test
        // renames the device.
        d.put("name", id);
        d.put("owner", owner);
        // The same map is added and returned, so later puts on it change the server's data
        // directly.
        server.table("devices").add(d);
        return d;
    }

    private static String id(Map<String, Object> d) {
        return (String) d.get("id");
    }

    private static int num(Map<String, Object> d, String key) {
        // The value is read through BackendServer.text before parsing, so stored strings and
        // numbers both work; a non-numeric value throws.
        return Integer.parseInt(BackendServer.text(d.get(key)));
    }

    private static UserMainAct login(String phone) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.et_tele, phone);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        return start(nextStarted(login));
    }

    private static ListView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    private static ListView list(View v, int id) {
        // Only rows laid out as children of the ListView can be read; the tall window set above
        // lets every row in these tests be laid out.
        return (ListView) ((ViewGroup) v.findViewById(id)).getChildAt(0);
    }

    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Drags a gear switch to stop 0..4 (4 = home). */
    private static void drag(Activity a, int id, int stop) {
        CustomSwitch s = (CustomSwitch) a.findViewById(id);
        float d = s.getResources().getDisplayMetrics().density;
        // Stops lie between a 20 dp margin on each side: at density 1 and width 240, stop 0 is at
        // x = 20, each stop adds 50, and stop 4 is at 220.
        float x = 20 * d + stop * (s.getWidth() - 40 * d) / 4;
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        // Runs what the touch posted to the main looper, so the request has been made before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the device screen poll (every 3 s) until a reply newer than now shows (a reading changed). */
    private static void poll(Activity act, Map<String, Object> d) {
        // Raising the outside temperature by one gives a reading that can only show after a fresh
        // poll: 26 becomes 27 and the wait ends on "27°"; the change stays in the row.
        int t = num(d, "temp_T1") + 1;
        d.put("temp_T1", t);
        waitFor(() -> {
            // Each pass moves the main looper clock by 500 ms so the 3 s poll timer can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (t + "").equals(text(act, R.id.tv_out_hot).replace("°", ""));
        });
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void popupItem(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen openDevice logged in to, and the device screen it opened. */
    private UserMainAct main;
    private ActivityController<UserDeviceTempAct> screen;

    /** Logs in and opens the device screen from a home row, once its first reading shows. */
    private UserDeviceTempAct openDevice(String phone, int row) {
        main = login(phone);
        ListView lv = list(main, R.id.lv);
        waitFor(() -> lv.getChildCount() > row);
        lv.getChildAt(row).performClick();
        // The started intent is built through a controller, so tests can pause, stop and restart
        // the device screen.
        screen = Robolectric.buildActivity(UserDeviceTempAct.class, nextStarted(main)).setup();
        UserDeviceTempAct act = screen.get();
        // The degree sign appears only once the first state reply is shown; controls do nothing
        // before that.
        waitFor(() -> text(act, R.id.tv_out_hot).endsWith("°"));
        return act;
    }

    /** After login the home lists the bound devices live, the first one's weather, and the menu. */
    @Test
    public void ownerHome() {
        String phone = owner();
        Map<String, Object> d1 = device("NA20170001", phone);
        Map<String, Object> d5 = device("NA20170005", phone);
        UserMainAct main = login(phone);
        ListView lv = list(main, R.id.lv);
        // Waits for both rows to be filled, the second device's frost mode to show, and the PM2.5
        // value to arrive, since these come from separate replies.
        waitFor(() -> lv.getChildCount() == 2 && row(lv, 0, R.id.tv_info).startsWith(" ")
                && "防冻".equals(row(lv, 1, R.id.tv_mode)) && text(main, R.id.tv_pm).equals("35优"));
        assertEquals(id(d1), row(lv, 0, R.id.tv_device_name));
        assertEquals("手动", row(lv, 0, R.id.tv_mode));
        assertEquals(" 温度:26°C  湿度:45%  温度效率 75%", row(lv, 0, R.id.tv_info));
        // The fault icon shows only for the NA20170005 copy, whose seeded state carries a fault.
        assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.iv_gz).getVisibility());
        assertEquals(View.VISIBLE, lv.getChildAt(1).findViewById(R.id.iv_gz).getVisibility());
        assertEquals("北京市", text(main, R.id.tv_addr));
        assertEquals("26°", text(main, R.id.tv_temperature));
        assertEquals("湿度 45%", text(main, R.id.tv_humidity));
        assertEquals("晴", text(main, R.id.tv_info));
        // a failed pull stops the indicator; a pull down reloads
        failing("getDeviceList", () -> {
            pullDown(main.findViewById(R.id.lv));
            assertTrue(refreshing(main.findViewById(R.id.lv)));
            waitFor(() -> !refreshing(main.findViewById(R.id.lv)));
        });
        // Renaming the row in the table shows on the list only after a pull-down reloads it.
        d1.put("name", "卧室");
        pullDown(main.findViewById(R.id.lv));
        waitFor(() -> lv.getChildCount() > 0 && "卧室".equals(row(lv, 0, R.id.tv_device_name)));
        // the banner turns by itself
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) main.findViewById(R.id.home_lvp);
        int page = banner.getCurrentItem();
        // Three seconds of looper time is enough for the banner to move on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(banner.getCurrentItem() != page);
        // the side menu shows the phone and opens its screens
        click(main, R.id.iv_menue);
        assertEquals(phone, text(main, R.id.tv_phone));
        // Each menu row is paired by index with the class name of the screen it must open.
        int[] rows = {R.id.ll_news, R.id.ll_store, R.id.ll_address, R.id.ll_order, R.id.ll_setting, R.id.ll_wx};
        String[] screens = {"UserNewsAct", "UserStoreAct", "UserAddressAct", "UserOrderAct", "UserSettingAct", "UserMaintainAct"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i], start(nextStarted(main)).getClass().getSimpleName());
        }
        click(main, R.id.ll_device);
        // The devices row is the current home screen, so tapping it starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Scan a device's QR code from the empty home, consent, name it; it shows on the home list. */
    @Test
    public void scanToAdd() throws Exception {
        String phone = owner();
        Map<String, Object> d = device("NA20170002", null);
        d.put("id", "NA20179006"); // a code zxing reads from one frame (a few codes need a second frame)
        UserMainAct main = login(phone);
        // With no devices the home shows the scan icon and hides the list's scan button.
        waitFor(() -> main.findViewById(R.id.iv_scan).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.btn_scan).getVisibility());
        assertTrue(text(main, R.id.tv_addr).startsWith("正在定位"));
        click(main, R.id.iv_scan);
        Intent scan = nextStarted(main);
        assertEquals(3, scan.getIntExtra("flag", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = start(scan);
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(id(d), BarcodeFormat.QR_CODE, size.width, size.height);
        // Sized as a YUV 4:2:0 frame: a full luminance plane then half as many bytes again for
        // chroma, which stay zero; only the luminance plane carries the code.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        capture.onPreviewFrame(frame, camera);
        UserAddDeviceAct add = start(nextStarted(capture));
        assertEquals(id(d), text(add, R.id.et_num));
        type(add, R.id.et_name, "客厅");
        click(add, R.id.btn_bind);
        // Binding waits for the consent dialog; agreeing sends the request.
        dialogButton(R.id.btn_agree);
        waitToast("绑定成功!");
        assertTrue(add.isFinishing());
        assertEquals(phone, d.get("owner"));
        // Binding also turns on data gathering for the device.
        assertEquals(true, d.get("gatherData"));
        pullDown(main.findViewById(R.id.lv));
        ListView lv = list(main, R.id.lv);
        waitFor(() -> lv.getChildCount() == 1 && "客厅".equals(row(lv, 0, R.id.tv_device_name)));
        // Once a device is bound the list's scan button shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_scan).getVisibility());
    }

    /** The bind codes: -2 mine already, -1 someone else's, -3 unknown; an empty name toasts. */
    @Test
    public void bindCodes() {
        String phone = owner();
        Map<String, Object> mine = device("NA20170001", phone);
        Map<String, Object> other = device("NA20170001", "13900000001");
        Map<String, Object> free = device("NA20170001", null);
        login(phone);
        String[][] cases = {{id(mine), "设备已被绑定到本账号"}, {id(other), "该设备已被他人绑定"},
                {"NOSUCHCODE", "错误的设备二维码"}, {id(free), "请输入设备名称!"}};
        for (String[] c : cases) {
            UserAddDeviceAct add = start(new Intent(RuntimeEnvironment.getApplication(), UserAddDeviceAct.class).putExtra("code", c[0]));
            // A blank name, so only the free device reaches the name check; the others fail first
            // with their bind codes.
            type(add, R.id.et_name, " ");
            click(add, R.id.btn_bind);
            dialogButton(R.id.btn_disagree);
            waitToast(c[1]);
            // No failure may close the screen, so the owner can correct and retry.
            assertTrue(!add.isFinishing());
        }
        assertEquals(phone, free.get("owner"));
        assertEquals(id(free), free.get("name"));
        // The device bound to another owner keeps that owner.
        assertEquals("13900000001", other.get("owner"));
    }

    /** Watch and control a device from its home row. */
    @Test
    public void watchAndControl() {
        String phone = owner();
        Map<String, Object> d = device("NA20170001", phone);
        UserDeviceTempAct act = openDevice(phone, 0);
        assertEquals(id(d), text(act, R.id.tv_title));
        // The seeded copy starts in manual mode with power on.
        assertEquals("手动模式", text(act, R.id.tv_location));
        assertEquals("26°", text(act, R.id.tv_out_hot));
        assertEquals("45%", text(act, R.id.tv_in_sd));
        // readings refresh every 3 s, again after the screen was left
        poll(act, d);
        assertEquals("27°", text(act, R.id.tv_out_hot));
        screen.pause().stop();
        // The screen is left and restarted; the second poll checks that polling resumes.
        screen.restart().start().resume();
        poll(act, d);
        // power off and on
        click(act, R.id.cb_switch);
        waitToast("切换成功");
        // Turning off is written to the row and shown on the screen.
        assertEquals(0, num(d, "power"));
        assertEquals("关机", text(act, R.id.tv_location));
        click(act, R.id.cb_switch);
        waitFor(() -> num(d, "power") == 1);
        // turned off elsewhere: the next tap turns it on; frost protection comes and goes
        d.put("power", 0);
        d.put("mode", 4);
        poll(act, d);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_fd).getVisibility());
        click(act, R.id.cb_switch);
        waitFor(() -> num(d, "power") == 1);
        d.put("mode", 1);
        poll(act, d);
        assertEquals(View.GONE, act.findViewById(R.id.ll_fd).getVisibility());
        // modes
        click(act, R.id.tv_zidong);
        waitFor(() -> "自动模式".equals(text(act, R.id.tv_location)));
        // Auto mode is stored as 2 and away mode as 3.
        assertEquals(2, num(d, "mode"));
        click(act, R.id.tv_lijia);
        waitFor(() -> "离家模式".equals(text(act, R.id.tv_location)));
        assertEquals(3, num(d, "mode"));
        // gears: home is allowed in away mode
        poll(act, d);
        drag(act, R.id.c1, 4);
        // The home stop is sent as gear -1.
        waitFor(() -> num(d, "inletGear") == -1);
        click(act, R.id.tv_shoudong);
        // Going back to manual also resets the inlet gear to 1.
        waitFor(() -> num(d, "mode") == 1 && num(d, "inletGear") == 1);
        poll(act, d);
        drag(act, R.id.c2, 3);
        waitFor(() -> num(d, "outletGear") == 3);
        // rename, then unbind
        click(act, R.id.rl_right);
        popupItem(R.id.tv_modify);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_alert_edit)).setText("书房");
        dialogButton(R.id.btn_alert_pos);
        waitFor(() -> "书房".equals(text(act, R.id.tv_title)));
        pullDown(main.findViewById(R.id.lv));
        ListView lv = list(main, R.id.lv);
        waitFor(() -> lv.getChildCount() > 0 && "书房".equals(row(lv, 0, R.id.tv_device_name)));
        // buy filters, ask for repair
        click(act, R.id.tv_goumai);
        assertEquals(UserStoreAct.class.getName(), nextStarted(act).getComponent().getClassName());
        click(act, R.id.tv_wx);
        popupItem(R.id.tv_wx);
        DeviceInfoWXAct wx = start(nextStarted(act));
        assertEquals(id(d), text(wx, R.id.tv_device_num));
        // The repair form fills et_time with the owner's phone; below, an invalid number is
        // rejected before a valid one is accepted.
        assertEquals(phone, text(wx, R.id.et_time));
        click(wx, R.id.btn_commit);
        waitToast("请完善信息");
        type(wx, R.id.et_result, "不出风");
        type(wx, R.id.et_time, "12345");
        click(wx, R.id.btn_commit);
        waitToast("请输入有效的手机号码!");
        type(wx, R.id.et_time, phone);
        click(wx, R.id.btn_commit);
        waitToast("提交成功!");
        Map<String, Object> r = server.find("records", "deviceId", id(d));
        // The request is stored with the owner's contact name, the fault text, code 0 and state 0.
        assertEquals("王小明 不出风 0 0", r.get("contact") + " " + r.get("fault") + " " + r.get("code") + " " + r.get("state"));
        click(act, R.id.rl_right);
        popupItem(R.id.tv_delete);
        dialogButton(R.id.btn_alert_pos);
        waitToast("解绑成功!");
        pullDown(main.findViewById(R.id.lv));
        waitFor(() -> main.findViewById(R.id.iv_scan).isShown());
        // After unbinding, the home has no devices: the scan icon shows and the list hides.
        assertEquals(View.GONE, lv.getVisibility());
    }

    /** Before the first state reply the controls do nothing. */
    @Test
    public void controlsWaitForTheFirstState() {
        String phone = owner();
        Map<String, Object> d = device("NA20170001", phone);
        session(server.newToken(phone), "普通用户");
        // With getDeviceState failing no state ever arrives, so the mode tap and the gear drag
        // must leave the device's mode at 1.
        failing("getDeviceState", () -> {
            UserDeviceTempAct act = Robolectric.buildActivity(UserDeviceTempAct.class, new Intent()
                    .putExtra("deviceid", id(d)).putExtra("devicename", "客厅")).setup().get();
            click(act, R.id.tv_zidong);
            drag(act, R.id.c1, 2);
            assertEquals(1, num(d, "mode"));
        });
    }

    /** Home is refused in modes 1 and 2: a toast, and no gear is sent. */
    @Test
    public void homeRefusedInManualAndAuto() {
        String phone = owner();
        Map<String, Object> d = device("NA20170001", phone);
        UserDeviceTempAct act = openDevice(phone, 0);
        // The drag to home in manual mode is refused with a toast.
        drag(act, R.id.c1, 4);
        waitToast("手动模式和自动模式，档位不能切到离家");
        click(act, R.id.tv_zidong);
        waitToast("切换成功");
        poll(act, d);
        drag(act, R.id.c2, 4);
        waitToast("手动模式和自动模式，档位不能切到离家");
        poll(act, d);
        // Both gears stay at 2, so neither refused drag sent anything.
        assertEquals(2, num(d, "inletGear"));
        assertEquals(2, num(d, "outletGear"));
    }

    /** Error bits 0..15 show the home row's fault icon and the device screen's code text. */
    @Test
    public void errorBits() {
        String phone = owner();
        device("NA20170001", phone);
        Map<String, Object> d = device("NA20170005", phone);
        // The third device's error is 65536 = 1 << 16, outside bits 0 to 15, so its row shows no
        // fault icon.
        device("NA20170001", phone).put("error", 65536);
        // Row 1 is the NA20170005 copy, whose seeded error shows as E0E2.
        UserDeviceTempAct act = openDevice(phone, 1);
        ListView lv = list(main, R.id.lv);
        int[] icons = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            int n = i;
            waitFor(() -> row(lv, n, R.id.tv_info).startsWith(" "));
            assertEquals(icons[i], lv.getChildAt(i).findViewById(R.id.iv_gz).getVisibility());
        }
        assertEquals("E0E2", text(act, R.id.tv_error));
        // 64 = 1 << 6, so only bit 6 is set and the code reads E6.
        d.put("error", 64);
        poll(act, d);
        assertEquals("E6", text(act, R.id.tv_error));
    }

    /** Filter days: above 7 blue, 1 to 7 orange, 0 red. */
    @Test
    public void filterDayBands() {
        String phone = owner();
        Map<String, Object> d = device("NA20170008", phone);
        UserDeviceTempAct act = openDevice(phone, 0);
        // Days paired with colours by index: 8 is blue, 7 and 1 are orange, 0 is red.
        int[] days = {8, 7, 1, 0};
        int[] colors = {R.color.blue_normal_button, R.color.origin_price, R.color.origin_price, R.color.red};
        for (int i = 0; i < days.length; i++) {
            d.put("filterRemainingTime", days[i]);
            poll(act, d);
            assertEquals(act.getResources().getColor(colors[i]), ((TextView) act.findViewById(R.id.tv_device_lw)).getCurrentTextColor());
        }
    }

    /** PM2.5 of the first device's city: above 75 orange, 36 to 75 yellow, 35 and below plain. */
    @Test
    public void pmBands() {
        String phone = owner();
        Map<String, Object> w = new LinkedHashMap<>(server.find("weather", "city", "北京市"));
        // A fresh city copied from the Beijing weather row, so changing its PM2.5 affects only
        // this test's device.
        w.put("city", "测试" + System.nanoTime() + "市");
        server.table("weather").add(w);
        device("NA20170001", phone).put("city", w.get("city"));
        UserMainAct main = login(phone);
        String[] pm = {"35", "36", "75", "76"};
        int[] bands = {R.drawable.bg_air, R.drawable.bg_air_yellow, R.drawable.bg_air_yellow, R.drawable.bg_air_orange};
        for (int i = 0; i < pm.length; i++) {
            w.put("pm25", pm[i]);
            // The first value is loaded at login; each later one needs a pull-down to reload.
            if (i > 0) {
                pullDown(main.findViewById(R.id.lv));
            }
            // Only pm25 changes in the copied row, so the shown text is the value followed by the
            // copied quality text.
            String shown = pm[i] + "优";
            waitFor(() -> shown.equals(text(main, R.id.tv_pm)));
            assertEquals(bands[i], shadowOf(main.findViewById(R.id.ll_pm).getBackground()).getCreatedFromResId());
        }
    }

    /** The side menu's 维修 lists the owner's records of each state by pages; a row opens its detail. */
    @Test
    public void myRepairs() {
        String phone = owner();
        Map<String, Object> d = device("NA20170003", phone);
        for (int i = 1; i <= 12; i++) {
            long id = 0;
            for (Map<String, Object> r : server.table("records")) {
                // Each new record id is the largest existing id plus one, so ids stay unique among
                // all records.
                id = Math.max(id, Long.parseLong(BackendServer.text(r.get("id"))));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(id + 1));
            r.put("deviceId", id(d));
            r.put("model", d.get("model"));
            r.put("owner", phone);
            r.put("contact", "王小明");
            r.put("tel", phone);
            r.put("fault", "故障" + i);
            // Records 1 to 11 are open (state 0); record 12 is repaired (state 2) with a result
            // and repair time.
            r.put("result", i == 12 ? "更换风机" : "");
            r.put("state", i == 12 ? 2L : 0L);
            r.put("createdAt", 1500000000000L + i);
            r.put("repairAt", i == 12 ? 1500000000000L : 0L);
            server.table("records").add(r);
        }
        UserMainAct main = login(phone);
        click(main, R.id.iv_menue);
        click(main, R.id.ll_wx);
        UserMaintainAct act = start(nextStarted(main));
        ListView open = list(act, R.id.lv_wx);
        waitFor(() -> open.getChildCount() == 10);
        // Open records list newest first, so the first page starts at 故障11.
        assertEquals("故障: 故障11", row(open, 0, R.id.tv_info));
        assertEquals("待维修", row(open, 0, R.id.tv_state));
        // Selecting the tenth row puts the list at its end, where a pull-up loads the next page.
        open.setSelection(9); // scrolled to its end
        shadowOf(Looper.getMainLooper()).idle();
        // a failed pull-up is told, stops the indicator and gives its page back
        failedPull(act.findViewById(R.id.lv_wx), true, "getRepairingReocord");
        pullUp(act.findViewById(R.id.lv_wx));
        // The second page adds the eleventh open record.
        waitFor(() -> open.getAdapter().getCount() == 11);
        ((ViewGroup) act.findViewById(R.id.segment_control)).getChildAt(1).performClick();
        // The second tab's fragment is added only when it is first selected.
        waitFor(() -> act.getSupportFragmentManager().getFragments().size() == 2);
        ListView done = list(act.getSupportFragmentManager().getFragments().get(1).getView(), R.id.lv_wx);
        waitFor(() -> done.getChildCount() == 1);
        assertEquals("已维修", row(done, 0, R.id.tv_state));
        done.getChildAt(0).performClick();
        UserWXInfoAct info = start(nextStarted(act));
        assertEquals(id(d) + " NT-500", text(info, R.id.tv_device_num) + " " + text(info, R.id.et_xh));
        assertEquals("故障12", text(info, R.id.et_result));
        assertEquals("更换风机", text(info, R.id.et_wx));
        // a refused pull stops the indicator
        session("none", "普通用户");
        // The ListView's parent is the pull wrapper; the touch drags down 200 pixels to start a
        // refresh.
        View donePull = (View) done.getParent();
        donePull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        donePull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 300, 0));
        assertTrue(refreshing(donePull));
        waitFor(() -> !refreshing(donePull));
        // replies that come after the screen has gone are dropped quietly
        Robolectric.buildActivity(UserMaintainAct.class).setup().pause().stop().destroy();
        long until = System.currentTimeMillis() + 1000;
        // Waits a real second so any late reply arrives after the screen is destroyed; the test
        // passes if nothing throws.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** The older device screens, UserDeviceInfoAct and UserDeviceAct, open from an intent on the same calls. */
    @Test
    public void olderDeviceScreens() {
        String phone = owner();
        Map<String, Object> d = device("NA20170001", phone);
        login(phone);
        // resumed again before the first reply: still one row
        ActivityController<UserDeviceAct> devices = Robolectric.buildActivity(UserDeviceAct.class).setup().pause().resume();
        ListView lv = (ListView) devices.get().findViewById(R.id.lv);
        waitFor(() -> lv.getChildCount() == 1 && row(lv, 0, R.id.tv_info).startsWith(" 温度:26"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(id(d), row(lv, 0, R.id.tv_device_name));
        ActivityController<UserDeviceInfoAct> screen = Robolectric.buildActivity(UserDeviceInfoAct.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDeviceInfoAct.class)
                        .putExtra("deviceid", id(d)).putExtra("devicename", "客厅")).setup();
        UserDeviceInfoAct info = screen.get();
        waitFor(() -> "24".equals(text(info, R.id.tv_wendu)));
        assertEquals("45%", text(info, R.id.tv_shidu));
        click(info, R.id.tv_zidong);
        waitToast("切换成功");
        assertEquals(2, num(d, "mode"));
        // polls go on after the screen was left, and move the box without sending power requests
        d.put("power", 5);
        ShadowToast.reset();
        click(info, R.id.cb_switch);
        waitToast("切换成功");
        assertEquals(1, num(d, "power"));
        screen.pause().stop();
        screen.restart().start().resume();
        poll(info, d);
        // With the device disconnected the screen shows 0 for the outside temperature.
        d.put("connected", false);
        ShadowToast.reset();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "0".equals(text(info, R.id.tv_out_hot));
        });
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, num(d, "power"));
        // Half a second later the power is still 1 and no toast appeared, so polling changed the
        // switch without sending a power request.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
