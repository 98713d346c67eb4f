/*
 * Drives the after-sales staff screens end to end against the backend server object: login, the
 * home grid, install and repair by QR scan, device lookup, work records and paged lists. Helpers
 * log in through LoginAct, tap grid items, feed a generated QR code to the capture screen as a
 * camera frame, and read list adapters and fragment views. Tests add rows straight into the
 * server's tables, so what the screens show can be checked against known data. Several tests then
 * switch to an owner session, or to an unknown token, to check how another user or a refused
 * request sees the same records.
 */
package com.app.nather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.nather.activity.LoginAct;
import com.app.nather.activity.SHAboutAct;
import com.app.nather.activity.SHDeviceIdAct;
import com.app.nather.activity.SHEquipmentAct;
import com.app.nather.activity.SHEquipmentWXAct;
import com.app.nather.activity.SHLookServiceAct;
import com.app.nather.activity.SHMainAct;
import com.app.nather.activity.SHMaintainAct;
import com.app.nather.activity.SHNoteDetailAct;
import com.app.nather.activity.SHScanAZAct;
import com.app.nather.activity.SHScanAct;
import com.app.nather.activity.SHScanWXAct;
import com.app.nather.activity.SHSettingAct;
import com.app.nather.activity.SHWeiXiuAct;
import com.app.nather.activity.SHWorkNotesAct;
import com.app.nather.activity.UserMaintainAct;
import com.app.nather.beans.SHWXBean;
import com.app.nather.fragments.HistoryAZFragment;
import com.app.nather.fragments.HistoryWXFragment;
import com.app.nather.fragments.SHWXCLF;
import com.app.nather.fragments.SHWXSBF;
import com.app.nather.fragments.UserWXCLF;
import com.app.nather.beans.WXHistoryBean;
import com.app.nather.scan.CaptureActivity;
import com.app.nather.util.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sevenheaven.segmentcontrol.SegmentControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-sales staff's screens against the backend stand-in. */
public class StaffTest extends AppTestBase {

    private static SHMainAct home(String phone) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.et_tele, phone);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        SHMainAct home = start(nextStarted(login));
        // The profile line stays empty until the home screen's first reply has been shown, so
        // returning earlier would race the assertions.
        waitFor(() -> !text(home, R.id.tv_info).isEmpty());
        return home;
    }

    /** Taps grid item i of the staff home; the intent it started (null for the dialog). */
    private static Intent item(SHMainAct home, int i) {
        ((GridView) home.findViewById(R.id.gv_sh)).performItemClick(null, i, i);
        // getNextStartedActivity consumes the intent, so each tap is checked once; grid item 2
        // opens a dialog and starts nothing, giving null.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Shows the device's QR code to the scanner the intent opens; the screen it then opens. */
    private static <T extends Activity> T scan(Intent capture, int flag, String code) throws Exception {
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(flag, capture.getIntExtra("flag", -1));
        // Camera permission is granted first, otherwise the capture screen cannot open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capt = start(capture);
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        byte[] y = new byte[240 * 240];
        for (int i = 0; i < y.length; i++) {
            // Builds a luminance plane row by row, with x = i % 240 and y = i / 240; a dark module
            // becomes 0 and a light one 255, so the decoder sees the code as a black-on-white
            // image.
            y[i] = m.get(i % 240, i / 240) ? 0 : (byte) 255;
        }
        Camera cam = Camera.open();
        Camera.Parameters p = cam.getParameters();
        // The preview size is set to match the 240 by 240 frame so the decoder reads the bytes
        // with the right width and height.
        p.setPreviewSize(240, 240);
        cam.setParameters(p);
        capt.onPreviewFrame(y, cam);
        Intent next = nextStarted(capt);
        // The scanner must pass the decoded text on unchanged in the code extra.
        assertEquals(code, next.getStringExtra("code"));
        return start(next);
    }

    /** The adapter items of the list (a PullToRefreshListView or ListView) with that id under root. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root) {
        View v = root.findViewById(R.id.lv_wx);
        // The view with id lv_wx is either a plain ListView or a wrapper whose first child is the
        // ListView; a null adapter yields an empty list.
        ListAdapter a = (v instanceof ListView ? (ListView) v : (ListView) ((ViewGroup) v).getChildAt(0)).getAdapter();
        List<T> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            list.add((T) a.getItem(i));
        }
        return list;
    }

    private static View shown(AppCompatActivity act, Class<?> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails naming the class when no attached fragment of that type exists, for example when
        // its tab has never been selected.
        throw new AssertionError(cls.getSimpleName());
    }

    private static void segment(Activity act, int i) {
        ((SegmentControl) act.findViewById(R.id.segment_control)).getChildAt(i).performClick();
        waitFor(() -> true);
    }

    /** State and result of each repair record row. */
    private static String results(List<?> rows) {
        StringBuilder sb = new StringBuilder();
        for (WXHistoryBean r : (List<WXHistoryBean>) rows) {
            // Each row becomes state then result then a semicolon, so a state-2 record with result
            // 清洗风机 reads "2清洗风机;".
            sb.append(r.getState()).append(r.getResult()).append(';');
        }
        return sb.toString();
    }

    private static String ids(List<?> rows) {
        StringBuilder sb = new StringBuilder();
        for (SHWXBean r : (List<SHWXBean>) rows) {
            sb.append(r.getDeviceId()).append(';');
        }
        return sb.toString();
    }

    /** A fresh account of that type, with its session stored. */
    private static void account(String phone, String type) {
        // The new user has password 123456 and the name 测试, which the installation test later
        // expects to see as the installer.
        server.table("users").add(row("phone", phone, "password", "123456", "type", type, "realName", "测试"));
        session(server.newToken(phone), type);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value: row("a", 1, "b", 2) gives {a=1, b=2}; a repeated key
        // keeps its last value and an odd count throws.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void staffHomeShowsProfileAndOpensGrid() {
        SHMainAct home = home("13800000001");
        assertEquals("张建国 北京市朝阳区 售后服务部", text(home, R.id.tv_info));
        assertEquals("张建国", SPUtils.getString(home, "sh_name", null));
        // Items 0 and 1 both open the scanner, told apart only by the flag extra: 0 for
        // installation, 1 for repair.
        assertEquals(0, item(home, 0).getIntExtra("flag", -1));
        assertEquals(1, item(home, 1).getIntExtra("flag", -1));
        assertEquals(null, item(home, 2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SHWorkNotesAct.class.getName(), item(home, 3).getComponent().getClassName());
        assertEquals(SHAboutAct.class.getName(), item(home, 4).getComponent().getClassName());
        assertEquals(SHSettingAct.class.getName(), item(home, 5).getComponent().getClassName());
    }

    @Test
    public void installByScan() throws Exception {
        SHMainAct home = home("13800000002");
        SHScanAZAct az = scan(item(home, 0), 0, "NA20170007");
        assertEquals("NA20170007", text(az, R.id.tv_device_num));
        assertEquals("李明", text(az, R.id.et_az_name));
        type(az, R.id.et_kh_name, "赵先生");
        type(az, R.id.et_kh_tele, "13700000007");
        type(az, R.id.et_street, "中山路1号");
        type(az, R.id.et_remark, "吊顶安装");
        click(az, R.id.btn_commit);
        // Committing before a region is chosen is refused even though the text fields are filled.
        waitToast("请输入完整信息!");
        click(az, R.id.ll_select);
        // Confirming the address dialog without changes accepts its default region, which is then
        // read back from et_address.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_address_enter).performClick();
        String region = text(az, R.id.et_address);
        click(az, R.id.btn_commit);
        waitToast("数据提交成功!");
        assertTrue(az.isFinishing());

        SHEquipmentAct eq = start(new Intent(home, SHEquipmentAct.class).putExtra("code", "NA20170007"));
        waitFor(() -> !text(eq, R.id.et_eq_alias).isEmpty());
        // The region text shows with slashes on the form but without them on the device screen,
        // hence the replace.
        assertEquals("NT-350 李明 赵先生 " + region.replace("/", "") + " 中山路1号",
                text(eq, R.id.et_eq_number) + " " + text(eq, R.id.et_eq_u_name) + " " + text(eq, R.id.et_eq_name)
                        + " " + text(eq, R.id.et_eq_address) + " " + text(eq, R.id.et_eq_addressinfo));

        SHWorkNotesAct notes = start(item(home, 3));
        waitFor(() -> rows(notes.findViewById(R.id.content)).size() > 0);
        SHWXBean first = (SHWXBean) rows(notes.findViewById(R.id.content)).get(0);
        assertEquals("NA20170007 赵先生", first.getDeviceId() + " " + first.getContact());
    }

    @Test
    public void repairByScanClosesTheOwnersRequest() throws Exception {
        // Seeds an open request (state 0) from an owner for NA20170008 so the test can check that
        // the staff's repair closes it.
        server.table("records").add(row("id", "9017", "deviceId", "NA20170008", "model", "NT-400", "owner", "13900000017",
                "contact", "孙女士", "tel", "13900000017", "fault", "不出风", "result", "", "state", 0L,
                "createdAt", System.currentTimeMillis(), "repairAt", 0L));
        SHMainAct home = home("13800000001");
        SHMaintainAct wx = scan(item(home, 1), 1, "NA20170008");
        click(wx, R.id.tv_add);
        SHScanWXAct add = start(shadowOf(wx).getNextStartedActivity());
        assertEquals("NA20170008 扫码维修", text(add, R.id.tv_device_num) + " " + text(add, R.id.tv_title));
        click(add, R.id.btn_commit);
        waitToast("请输入维修结果!");
        type(add, R.id.et_result, "清洗风机");
        click(add, R.id.btn_commit);
        waitToast("数据提交成功!");
        assertTrue(add.isFinishing());

        segment(wx, 1);
        View cl = shown(wx, SHWXCLF.class);
        waitFor(() -> results(rows(cl)).contains("2清洗风机"));
        List<WXHistoryBean> done = rows(cl);
        int i = 0;
        // Other handled records can precede the new one, so the row index is found by its result;
        // the earlier wait ensures it exists.
        while (!"清洗风机".equals(done.get(i).getResult())) {
            i++;
        }
        ((ListView) ((ViewGroup) cl.findViewById(R.id.lv_wx)).getChildAt(0)).getAdapter().getView(i, null, null).performClick();
        SHNoteDetailAct detail = start(shadowOf(wx).getNextStartedActivity());
        assertEquals("NA20170008 清洗风机 张建国", text(detail, R.id.tv_device_num) + " " + text(detail, R.id.et_result)
                + " " + text(detail, R.id.et_az_name));
        SHScanWXAct again = start(new Intent(wx, SHScanWXAct.class).putExtra("code", "NA20170008"));
        type(again, R.id.et_result, "更换滤网");
        click(again, R.id.btn_commit);
        waitFor(again::isFinishing);
        SHWorkNotesAct notes = start(item(home, 3));
        segment(notes, 1);
        View mine = shown(notes, HistoryWXFragment.class);
        waitFor(() -> rows(mine).size() > 0);
        StringBuilder repairs = new StringBuilder();
        for (SHWXBean r : StaffTest.<SHWXBean>rows(mine)) {
            repairs.append(r.getDeviceId()).append(r.getResult()).append(';');
        }
        // The newer repair must be listed first.
        assertTrue(repairs.toString(), repairs.toString().startsWith("NA20170008更换滤网;NA20170008清洗风机;"));

        // Switches to the session of the owner who made the seeded request, so the owner's handled
        // tab can be checked.
        account("13900000017", "普通用户");
        UserMaintainAct owner = start(new Intent(home, UserMaintainAct.class));
        segment(owner, 1);
        View handled = shown(owner, UserWXCLF.class);
        // The owner's handled list must hold exactly that one record, now state 2 with the staff's
        // result.
        waitFor(() -> results(rows(handled)).equals("2清洗风机;"));
    }

    @Test
    public void deviceLookup() throws Exception {
        SHMainAct home = home("13800000001");
        item(home, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_handin).performClick();
        SHDeviceIdAct id = start(shadowOf(home).getNextStartedActivity());
        click(id, R.id.btn_save);
        waitToast("请输入设备识别码!");
        // The code is typed with surrounding spaces; the started intent carries it without them.
        type(id, R.id.et_device, " NA20170003 ");
        click(id, R.id.btn_save);
        Intent typed = shadowOf(id).getNextStartedActivity();
        assertEquals(SHEquipmentAct.class.getName() + " NA20170003", typed.getComponent().getClassName() + " " + typed.getStringExtra("code"));
        item(home, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan).performClick();
        // The dialog's scan choice opens the scanner with flag 2, which leads to the device
        // screen.
        SHEquipmentAct eq = scan(shadowOf(home).getNextStartedActivity(), 2, "NA20170003");
        waitFor(() -> !text(eq, R.id.et_eq_alias).isEmpty());
        assertEquals("NA20170003 陈女士 漕溪北路18号", text(eq, R.id.et_eq_alias) + " " + text(eq, R.id.et_eq_name)
                + " " + text(eq, R.id.et_eq_addressinfo));
        click(eq, R.id.tv_right);
        SHEquipmentWXAct list = start(shadowOf(eq).getNextStartedActivity());
        // tv_right opens the device's repair list, which must contain the seeded state-1 record.
        waitFor(() -> results(rows(list.getWindow().getDecorView())).contains("1更换进风电机，运行正常;"));
    }

    @Test
    public void workRecords() {
        SHMainAct home = home("13800000001");
        SHWorkNotesAct notes = start(item(home, 3));
        View az = shown(notes, HistoryAZFragment.class);
        waitFor(() -> rows(az).size() > 0);
        assertTrue(ids(rows(az)).contains("NA20170003"));
        segment(notes, 1);
        View wx = shown(notes, HistoryWXFragment.class);
        waitFor(() -> rows(wx).size() > 0);
        assertTrue(ids(rows(wx)).contains("NA20170003"));
    }

    @Test
    public void remainingScreensOpen() {
        // An unknown token, so every request these screens make is refused; none of them may
        // finish itself because of that.
        session("none", "售后人员");
        for (Class<? extends Activity> c : new Class[] {SHLookServiceAct.class, SHScanAct.class, SHWeiXiuAct.class, MainActivity.class}) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            waitFor(() -> true);
            assertTrue(c.getSimpleName(), !a.isFinishing());
        }
    }

    @Test
    public void staffListsKeepTheirStateAndPageByTen() {
        account("13800000091", "售后人员");
        // Twelve installations and twelve state-1 repair records for one staff, so the first page
        // of ten and a second page of two can be checked.
        for (int i = 1; i <= 12; i++) {
            server.table("installations").add(row("deviceId", "T91-" + i, "staff", "13800000091", "name", "客户" + i,
                    "installationTime", (long) i));
            server.table("records").add(row("id", "91" + i, "deviceId", "T91-" + i, "state", 1L, "result", "修" + i,
                    "staff", "13800000091"));
        }
        server.table("records").add(row("id", "9100", "deviceId", "T91-0", "state", 2L, "result", "好", "staff", "13800000091"));
        // One record of this staff in state 2 and one state-1 record of another staff; these are
        // kept out of the first tab's list.
        server.table("records").add(row("id", "9200", "deviceId", "T91-0", "state", 1L, "result", "别人", "staff", "13800000092"));

        // The activity is built through a controller so its lifecycle can be paused and resumed
        // below.
        ActivityController<SHMaintainAct> screen = Robolectric.buildActivity(SHMaintainAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SHMaintainAct.class).putExtra("code", "T91-1")).setup();
        SHMaintainAct wx = screen.get();
        View sb = shown(wx, SHWXSBF.class);
        waitFor(() -> !rows(sb).isEmpty());
        // The first page holds ten state-1 records of this staff, newest first: 修12 down to 修3.
        assertEquals("1修12;1修11;1修10;1修9;1修8;1修7;1修6;1修5;1修4;1修3;", results(rows(sb)));
        // a failed pull-up stops the indicator and gives its page back
        failedPull(sb.findViewById(R.id.lv_wx), true, "getStaffRepairingHistory");
        // The second page brings the two remaining records, 修2 and 修1.
        pullUp(sb.findViewById(R.id.lv_wx));
        waitFor(() -> rows(sb).size() > 10);
        assertEquals("1修2;1修1;", results(rows(sb).subList(10, rows(sb).size())));
        // coming back reloads from page 1
        screen.pause().resume();
        // After resume the list shrinks back to a single page of ten, so the extra page is
        // dropped, not kept.
        waitFor(() -> rows(sb).size() == 10);
        assertEquals("1修12;", results(rows(sb).subList(0, 1)));
        pullDown(sb.findViewById(R.id.lv_wx));
        waitFor(() -> !rows(sb).isEmpty());
        // A pull-down also reloads just the first page.
        assertEquals(10, rows(sb).size());
        segment(wx, 1);
        View cl = shown(wx, SHWXCLF.class);
        waitFor(() -> !rows(cl).isEmpty());
        // The second tab holds only the state-2 record.
        assertEquals("2好;", results(rows(cl)));
        failedPull(cl.findViewById(R.id.lv_wx), false, "getStaffRepairingHistory");

        SHWorkNotesAct notes = start(new Intent(wx, SHWorkNotesAct.class));
        View az = shown(notes, HistoryAZFragment.class);
        waitFor(() -> !rows(az).isEmpty());
        // Installations are also paged by ten, newest first, so T91-12 heads the list.
        assertEquals(10, rows(az).size());
        assertEquals("T91-12", ((SHWXBean) rows(az).get(0)).getDeviceId());
        pullUp(az.findViewById(R.id.lv_wx));
        waitFor(() -> rows(az).size() > 10);
        assertEquals("T91-2;T91-1;", ids(rows(az).subList(10, rows(az).size())));
        failedPull(az.findViewById(R.id.lv_wx), false, "getStaffInstallationHistory");
        segment(notes, 1);
        View hw = shown(notes, HistoryWXFragment.class);
        waitFor(() -> !rows(hw).isEmpty());
        assertEquals(12, rows(hw).size());
        // a refused pull stops the indicator too
        session("none", "售后人员");
        // Switches tabs before pulling, and the loop keeps using the views captured earlier,
        // including the repair screen's second tab.
        segment(notes, 0);
        for (View list : new View[] {cl, az}) {
            pullDown(list.findViewById(R.id.lv_wx));
            View ptr = list.findViewById(R.id.lv_wx);
            // The indicator must show at once and then stop once the refused reply comes back.
            assertTrue(refreshing(ptr));
            waitFor(() -> !refreshing(ptr));
        }
    }

    @Test
    public void installationReadBackIsTheDevicesLatest() {
        account("13800000093", "售后人员");
        Intent lookup = new Intent(RuntimeEnvironment.getApplication(), SHEquipmentAct.class).putExtra("code", "NA20170008");
        SHEquipmentAct none = start(lookup);
        // The loading dialog closing marks the reply; no installation exists yet, so the alias
        // stays empty.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(none, R.id.et_eq_alias));
        for (String[] in : new String[][] {{"NA20170008", "钱先生"}, {"NA20170008", "周女士"}, {"NA29999999", "吴先生"}}) {
            SHScanAZAct az = start(new Intent(none, SHScanAZAct.class).putExtra("code", in[0]));
            type(az, R.id.et_kh_name, in[1]);
            type(az, R.id.et_kh_tele, "13700000008");
            type(az, R.id.et_street, "人民路2号");
            type(az, R.id.et_remark, "壁挂");
            click(az, R.id.ll_select);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_address_enter).performClick();
            click(az, R.id.btn_commit);
            // Two installations on the same device succeed; the third names an unknown device and
            // is refused.
            waitToast(in[0].equals("NA20170008") ? "数据提交成功!" : "数据提交失败!");
        }
        SHEquipmentAct eq = start(lookup);
        waitFor(() -> !text(eq, R.id.et_eq_alias).isEmpty());
        // The device shows the latest of the two installations, with the logged-in staff's name 测试
        // as installer.
        assertEquals("NA20170008 周女士 测试", text(eq, R.id.et_eq_alias) + " " + text(eq, R.id.et_eq_name)
                + " " + text(eq, R.id.et_eq_u_name));
    }
}
