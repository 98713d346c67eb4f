/*
 * Checks the launch screen's routing: with no stored session it starts login, and with a stored
 * session it starts the home for the stored user type. reached() builds the launch screen once and
 * reports the class of the screen it started; the printout only logs the short name.
 */
package com.app.nather;

import android.content.Intent;

import com.app.nather.activity.LoginAct;
import com.app.nather.activity.SHMainAct;
import com.app.nather.activity.SplashAct;
import com.app.nather.activity.UserMainAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The launcher routes by the stored session. */
public class StartTest extends AppTestBase {
    private static String reached() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Intent next = nextStarted(splash);
        String screen = next.getComponent().getShortClassName();
        System.out.println("Screen reached: " + screen);
        return next.getComponent().getClassName();
    }

    @Test
    public void launcherWithoutTokenOpensLogin() {
        assertEquals(LoginAct.class.getName(), reached());
    }

    @Test
    public void launcherRoutesOwnerAndStaff() {
        // Any token works here: routing reads only the stored type, with no server call.
        session("t", "普通用户");
        assertEquals(UserMainAct.class.getName(), reached());
        session("t", "售后人员");
        assertEquals(SHMainAct.class.getName(), reached());
    }
}
