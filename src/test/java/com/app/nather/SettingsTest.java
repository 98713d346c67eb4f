/*
 * Tests the account settings screens for both user types: contact dialog, feedback, password
 * change, help pages and logout, plus the password form's checks. Each test stores a session whose
 * token comes from the shared server object, opens the settings screen from the matching home, and
 * reaches each sub-screen with open(), which clicks a row and starts the activity that click
 * launched. Logout is checked on both sides: locally the stored token and type are gone, and on
 * the server the token is no longer in its token map.
 */
package com.app.nather;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.nather.activity.LoginAct;
import com.app.nather.activity.SHMainAct;
import com.app.nather.activity.SHModifyPwdAct;
import com.app.nather.activity.SHOpinionAct;
import com.app.nather.activity.SHSettingAct;
import com.app.nather.activity.UserMainAct;
import com.app.nather.activity.UserSettingAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.app.nather.AccountTest.account;
import static com.app.nather.AccountTest.password;
import static com.app.nather.AccountTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's and the staff's settings; and the password and session rules. */
public class SettingsTest extends AppTestBase {
    /** Logs the account in on the stand-in and stores its session as LoginAct does. */
    static String logIn(String phone, String type) {
        String token;
        // The server object is shared, so the token is created while holding its monitor; the
        // token is returned so a test can later check it was revoked.
        synchronized (server) {
            token = server.newToken(phone);
        }
        session(token, type);
        return token;
    }

    static Activity open(Activity from, int id) {
        click(from, id);
        // Clicking only records the launch intent; start() is what actually builds and runs the
        // new screen.
        return start(nextStarted(from));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Empty text toasts; a text is stored with the account and closes the screen. */
    static void feedback(Activity act, String phone) {
        click(act, R.id.btn_commit);
        assertEquals("请输入意见信息", ShadowToast.getTextOfLatestToast());
        // The phone is added to the text so the feedback row is unique per account and can be
        // found by its content below.
        type(act, R.id.et_opinion, "风机噪音大 " + phone);
        click(act, R.id.btn_commit);
        waitToast("提交成功!");
        assertTrue(act.isFinishing());
        synchronized (server) {
            Map<String, Object> row = server.find("feedback", "content", "风机噪音大 " + phone);
            assertEquals(phone, row.get("phone"));
        }
    }

    static void changePassword(Activity act, String phone, String old) {
        type(act, R.id.et_modify_oldpwd, old);
        type(act, R.id.et_modify_newpwd, "pw2");
        type(act, R.id.et_modify_newpwd2, "pw2");
        click(act, R.id.btn_commit);
        waitToast("重置密码成功!");
        // Asserts against the password the server now stores, not just the success toast.
        assertEquals("pw2", password(phone));
    }

    static String page(Activity act) {
        WebView web = act.findViewById(R.id.web);
        // The page body arrives asynchronously, so it waits until the WebView has received data
        // before reading it.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void ownerSettings() {
        String phone = account("普通用户");
        String token = logIn(phone, "普通用户");
        UserMainAct main = start(UserMainAct.class, null);
        Activity setting = open(main, R.id.ll_setting);
        assertTrue(setting instanceof UserSettingAct);

        // The click is repeated on every pass until a dialog with the message view exists, so a
        // tap made before the screen was ready is retried.
        waitFor(() -> {
            setting.findViewById(R.id.ll_user_lxkf).performClick();
            return dialog() != null && dialog().findViewById(R.id.tv_alert_msg) != null;
        });
        assertTrue(((TextView) dialog().findViewById(R.id.tv_alert_msg)).getText().toString().contains("400-800-1234"));

        feedback(open(setting, R.id.ll_user_return), phone);
        // The old password is the one every new account is created with; this must run before
        // logout, which revokes the token.
        changePassword(open(setting, R.id.ll_user_pwd), phone, "123456");
        assertTrue(page(open(setting, R.id.ll_user_error)).contains("E0"));
        assertTrue(page(open(setting, R.id.ll_user_about)).contains("关于我们"));

        click(setting, R.id.ll_user_out);
        dialog().findViewById(R.id.btn_alert_pos).performClick();
        waitToast("退出账号成功!");
        assertEquals(LoginAct.class.getName(), nextStarted(setting).getComponent().getClassName());
        // Logout must finish the home screen as well as settings so that the back button cannot
        // return to a logged-in screen.
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertNull(stored("token"));
        assertNull(stored("user_type"));
        synchronized (server) {
            assertFalse(server.tokens.containsKey(token));
        }
    }

    @Test
    public void staffSettings() {
        String phone = account("售后人员");
        String token = logIn(phone, "售后人员");
        SHMainAct main = start(SHMainAct.class, null);
        GridView grid = main.findViewById(R.id.gv_sh);
        // Grid position 5 opens the staff settings screen.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        SHSettingAct setting = start(nextStarted(main));

        changePassword(open(setting, R.id.ll_pwd), phone, "123456");
        feedback(open(setting, R.id.ll_opinion), phone);

        // On this screen btn_login starts the same logout confirmation as the owner's logout row.
        click(setting, R.id.btn_login);
        dialog().findViewById(R.id.btn_alert_pos).performClick();
        waitToast("退出账号成功!");
        assertEquals(LoginAct.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertNull(stored("token"));
        synchronized (server) {
            assertFalse(server.tokens.containsKey(token));
        }
    }

    /** A wrong old password, the form's checks, and a token that has logged out. */
    @Test
    public void passwordRules() {
        String phone = account("普通用户");
        String token = logIn(phone, "普通用户");
        SHModifyPwdAct act = start(SHModifyPwdAct.class, null);
        // Only the old password is filled, so the incomplete-form check fires first.
        type(act, R.id.et_modify_oldpwd, "123456");
        click(act, R.id.btn_commit);
        assertEquals("请完善信息!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_modify_newpwd, "n1");
        type(act, R.id.et_modify_newpwd2, "n2");
        click(act, R.id.btn_commit);
        assertEquals("两次输入的密码不匹配!", ShadowToast.getTextOfLatestToast());
        // The new password fields now match (n1 and n1), so only the wrong old password makes the
        // server refuse.
        type(act, R.id.et_modify_oldpwd, "000000");
        type(act, R.id.et_modify_newpwd2, "n1");
        click(act, R.id.btn_commit);
        waitToast("重置密码失败!");
        assertEquals("123456", password(phone));

        UserSettingAct setting = start(UserSettingAct.class, null);
        click(setting, R.id.ll_user_out);
        dialog().findViewById(R.id.btn_alert_pos).performClick();
        waitToast("退出账号成功!");
        // After logout the revoked token is put back into local storage so the request still sends
        // it; ShadowToast.reset clears the old failure toast so the wait below must see a new one.
        session(token, "普通用户");
        ShadowToast.reset();
        type(act, R.id.et_modify_oldpwd, "123456");
        click(act, R.id.btn_commit);
        waitToast("重置密码失败!");
        assertEquals("123456", password(phone));
    }
}
