/*
 * Drives the login, registration and password-reset screens through the AppTestBase helpers and
 * checks the results in the backend server's "users" and "captchas" tables and its token map.
 * Every read or write of those server structures here holds the server's monitor, and freshPhone
 * hands out numbers absent from both tables, so tests sharing the server cannot collide. logIn
 * expects the server to hold 13900000001 and 13800000002 already, while the other tests create
 * their own accounts with account or register them through the screens. Server replies arrive
 * asynchronously, so most checks wait with waitToast or nextStarted instead of reading the toast
 * at once.
 */
package com.app.nather;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.nather.activity.ForgetPwdAct;
import com.app.nather.activity.ForgetPwdConfirmAct;
import com.app.nather.activity.LoginAct;
import com.app.nather.activity.RegisterAct;
import com.app.nather.activity.SHMainAct;
import com.app.nather.activity.UserMainAct;
import com.app.nather.util.SPUtils;
import com.app.nather.util.TimeUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, register, reset a forgotten password; and the code rules they rest on. */
public class AccountTest extends AppTestBase {
    /**
     * Added to the clock and incremented on every attempt, so two calls within the same 10 ms tick
     * still produce different numbers.
     */
    private static int n;

    /** A phone number no other test uses. */
    static String freshPhone() {
        // Holding the lock across the check and the return keeps another thread from being handed
        // the same number between the lookup and its use.
        synchronized (server) {
            String phone;
            do {
                // "137" plus the last eight digits of millis/10 + n, zero-padded: with millis
                // 1700000000123 and n 0, 170000000012 % 100000000 is 12, giving "13700000012".
                phone = String.format("137%08d", (System.currentTimeMillis() / 10 + n++) % 100000000);
            } while (server.find("users", "phone", phone) != null || server.find("captchas", "phone", phone) != null);
            return phone;
        }
    }

    /** An account made on the stand-in's table, password 123456. */
    static String account(String type) {
        // The row goes straight into the users table, bypassing registration, so no captcha row
        // exists for this phone until a code is requested.
        String phone = freshPhone();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", phone);
        user.put("password", "123456");
        user.put("type", type);
        user.put("realName", "测试");
        user.put("jpush", phone);
        synchronized (server) {
            server.table("users").add(user);
        }
        return phone;
    }

    /**
     * Call only after a code has been sent to the phone: with no captcha row, find returns null
     * and the get throws.
     */
    static String code(String phone) {
        synchronized (server) {
            return (String) server.find("captchas", "phone", phone).get("code");
        }
    }

    /**
     * The stored password is compared as plain text, which lets the reset tests check the new
     * value directly.
     */
    static String password(String phone) {
        synchronized (server) {
            return (String) server.find("users", "phone", phone).get("password");
        }
    }

    /** Types into LoginAct and clicks 登录. */
    static LoginAct login(String phone, String pwd) {
        // A new LoginAct is built on every call; the click only sends the request, so callers wait
        // for the result with nextStarted or waitToast.
        LoginAct act = start(LoginAct.class, null);
        type(act, R.id.et_tele, phone);
        type(act, R.id.et_pwd, pwd);
        click(act, R.id.btn_login);
        return act;
    }

    static String stored(String key) {
        // The null default makes a missing key read as null rather than an empty string.
        return SPUtils.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    @Test
    public void logIn() {
        // An ordinary user lands on UserMainAct, and the login screen finishes itself.
        LoginAct act = login("13900000001", "123456");
        assertEquals(UserMainAct.class.getName(), nextStarted(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertEquals("普通用户", stored("user_type"));
        assertEquals("13900000001", stored("user_tele"));
        assertEquals("王小明", stored("user_name"));
        synchronized (server) {
            // The token saved on the phone must map back to this phone in the server's token map,
            // proving that the server issued it for this account.
            assertEquals("13900000001", server.tokens.get(stored("token")));
        }
        // The push alias is set after the login completes, so the check waits instead of asserting
        // at once.
        waitFor(() -> "13900000001".equals(JPushInterface.alias));

        act = login("13800000002", "123456");
        // This account opens SHMainAct instead of UserMainAct, so the target screen depends on the
        // account's type.
        assertEquals(SHMainAct.class.getName(), nextStarted(act).getComponent().getClassName());

        act = login("13800000002", "654321");
        // A wrong password only shows the toast; the screen stays open for another try.
        waitToast("账号或密码错误");
        assertFalse(act.isFinishing());

        // btn_tempt opens SHMainAct without credentials, even right after a failed login.
        click(act, R.id.btn_tempt);
        assertEquals(SHMainAct.class.getName(), nextStarted(act).getComponent().getClassName());
    }

    /** Fills RegisterAct's form as its user does: a birthday and the region AddressDialog offers first. */
    static void fill(RegisterAct act, String phone, String code) {
        type(act, R.id.et_tele, phone);
        type(act, R.id.et_code, code);
        type(act, R.id.et_pwd, "abc123");
        type(act, R.id.et_re_pwd, "abc123");
        type(act, R.id.et_name, "赵六");
        click(act, R.id.rb_woman);
        click(act, R.id.et_day);
        // Clicking the day field opens a DatePickerDialog, which the test answers
        // programmatically.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, which the field shows as
        // "1990-3-5".
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no names given, region keeps the first province, city and district.
        region(act);
        type(act, R.id.et_address, "长安街1号");
    }

    @Test
    public void register() {
        LoginAct login = start(LoginAct.class, null);
        click(login, R.id.tv_right);
        // The intent started from the login screen's right-hand link is used to build RegisterAct.
        RegisterAct act = start(nextStarted(login));
        String phone = freshPhone();
        type(act, R.id.et_tele, phone);
        click(act, R.id.btn_send_code);
        waitToast("验证码发送成功!");
        // While the 60-second countdown runs, the send button stays disabled and shows the
        // remaining seconds.
        assertFalse(act.findViewById(R.id.btn_send_code).isEnabled());
        assertEquals("60秒", text(act, R.id.btn_send_code));
        // The code is read from the server's captcha row, just as a user would read it from the
        // SMS.
        fill(act, phone, code(phone));
        assertEquals("1990-3-5", text(act, R.id.et_day));
        // Picking the region again replaces the defaults chosen by fill.
        region(act, "湖南省", "长沙市", "岳麓区");    // a region far down the full list
        click(act, R.id.btn_register);
        waitToast("注册成功!");
        assertTrue(act.isFinishing());
        Map<String, Object> user;
        synchronized (server) {
            user = server.find("users", "phone", phone);
        }
        assertEquals("普通用户", user.get("type"));
        // rb_woman is stored as gender "2".
        assertEquals("2", user.get("gender"));
        // The birthday is stored as TimeUtil.str2long of the date, in string form, not as the text
        // shown on screen.
        assertEquals(TimeUtil.str2long("1990-03-05") + "", user.get("birthday"));
        assertEquals("湖南省/长沙市/岳麓区", user.get("province") + "/" + user.get("city") + "/" + user.get("district"));

        login = login(phone, "abc123");
        assertEquals(UserMainAct.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** The phone checks, the form's checks in order, codes missing, wrong or asked twice, a phone registered twice. */
    @Test
    public void registerRules() {
        RegisterAct act = start(RegisterAct.class, null);
        // The checks up to the address are all local, so their toasts can be read at once without
        // waiting.
        click(act, R.id.btn_send_code);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_tele, "12345");
        click(act, R.id.btn_send_code);
        assertEquals("请输入有效的手机号码!", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // A malformed number never reaches the server, so no captcha row is created for it.
            assertNull(server.find("captchas", "phone", "12345"));
        }
        String phone = freshPhone();
        type(act, R.id.et_tele, phone);
        click(act, R.id.btn_register);
        // Each click reports only the first rule that fails, so the test fills one more field
        // after every step: completeness, matching passwords, name, gender, region, address.
        assertEquals("请填写完整信息!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_code, "000000");
        type(act, R.id.et_pwd, "a1");
        type(act, R.id.et_re_pwd, "a2");
        click(act, R.id.btn_register);
        assertEquals("两次输入的密码不同!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_re_pwd, "a1");
        click(act, R.id.btn_register);
        assertEquals("请填写真实姓名!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_name, "钱七");
        click(act, R.id.btn_register);
        assertEquals("请选择性别!", ShadowToast.getTextOfLatestToast());
        click(act, R.id.rb_man);
        click(act, R.id.btn_register);
        assertEquals("请选择省市区信息!", ShadowToast.getTextOfLatestToast());
        region(act);
        click(act, R.id.btn_register);
        assertEquals("请输入详细地址信息!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_address, "1号");

        click(act, R.id.btn_register);
        // Every local check now passes; the server refuses because no code has been requested for
        // this phone yet.
        waitToast("验证码已失效（未获取）!");
        click(act, R.id.btn_send_code);
        waitToast("验证码发送成功!");
        // Clearing the toast is required because the next expected message is the same text as the
        // last one, which would otherwise satisfy the wait at once.
        ShadowToast.reset();
        // Types whichever of two codes differs from the real one, so the code is always wrong;
        // e.g. if the real code is "000000", "111111" is typed.
        type(act, R.id.et_code, code(phone).equals("000000") ? "111111" : "000000");
        click(act, R.id.btn_register);
        // In registration, a wrong code gets the same reply as a code that was never requested.
        waitToast("验证码已失效（未获取）!");
        assertFalse(act.isFinishing());
        // A second screen for the same phone asks for a code while the first one is still pending,
        // and the server makes it wait.
        RegisterAct again = start(RegisterAct.class, null);
        fill(again, phone, "123456");
        click(again, R.id.btn_send_code);
        waitToast("发送等待，稍后再试!");

        // The first screen still holds the rest of the form, so entering the real code now
        // completes registration.
        type(act, R.id.et_code, code(phone));
        click(act, R.id.btn_register);
        waitToast("注册成功!");
        click(again, R.id.btn_send_code);
        // Once the phone is registered, sending a code is refused as well as registering.
        waitToast("手机号码已注册过!");
        click(again, R.id.btn_register);
        waitToast("该帐号已注册过!");
        // The second screen's password "abc123" never replaced the first one, "a1".
        assertEquals("a1", password(phone));
    }

    @Test
    public void resetPassword() {
        String phone = account("普通用户");
        LoginAct login = start(LoginAct.class, null);
        click(login, R.id.tv_forget);
        // The forgot-password link on the login screen opens ForgetPwdAct.
        ForgetPwdAct act = start(nextStarted(login));
        type(act, R.id.et_tele, phone);
        click(act, R.id.btn_send_code);
        waitToast("验证码发送成功!");
        type(act, R.id.et_code, code(phone));
        type(act, R.id.et_pwd, "new789");
        type(act, R.id.et_pwd_2, "new789");
        click(act, R.id.btn_enter);
        waitToast("重置成功");
        // A successful reset finishes the screen.
        assertTrue(act.isFinishing());

        // The old password is rejected after the reset, and the new one then logs in.
        login = login(phone, "123456");
        waitToast("账号或密码错误");
        login = login(phone, "new789");
        assertEquals(UserMainAct.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** -1 wrong code, -2 no code asked (also once used), -3 unknown phone; and ForgetPwdConfirmAct's extras. */
    @Test
    public void resetRules() {
        String phone = account("普通用户");
        ForgetPwdAct act = start(ForgetPwdAct.class, null);
        type(act, R.id.et_tele, phone);
        // A code typed before any code was sent gets the "not requested" reply.
        type(act, R.id.et_code, "123456");
        type(act, R.id.et_pwd, "x1");
        type(act, R.id.et_pwd_2, "x1");
        click(act, R.id.btn_enter);
        waitToast("验证码已失效（未获取）");
        click(act, R.id.btn_send_code);
        waitToast("验证码发送成功!");
        String code = code(phone);
        // Same trick as in registerRules: a six-digit code guaranteed to differ from the real one.
        type(act, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        click(act, R.id.btn_enter);
        waitToast("验证码错误");
        // An unused number is checked against the users table before its code, so the toast
        // reports an unregistered phone.
        type(act, R.id.et_tele, freshPhone());
        click(act, R.id.btn_enter);
        waitToast("手机号未注册");
        // None of the three failed attempts changed the stored password.
        assertEquals("123456", password(phone));

        // ForgetPwdConfirmAct is started directly and takes the phone and code from these extras,
        // so the same code can be submitted twice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdConfirmAct.class)
                .putExtra("tele", phone).putExtra("code", code);
        Activity confirm = start(intent);
        type(confirm, R.id.et_pwd, "y2");
        type(confirm, R.id.et_pwd_2, "y2");
        click(confirm, R.id.btn_enter);
        waitToast("重置成功");
        assertEquals("y2", password(phone));
        // Clears the last toast so the following wait sees only what the second click produces.
        ShadowToast.reset();
        click(confirm, R.id.btn_enter);
        // The same code submitted again after a successful reset is refused, because the server no
        // longer holds it.
        waitToast("验证码已失效（未获取）");
        // a failed request is told
        failing("resetPassword", () -> {
            // While the server answers HTTP 500 for resetPassword, the screen reports a failure
            // instead of staying silent.
            click(confirm, R.id.btn_enter);
            waitToast("重置失败");
        });
    }
}
