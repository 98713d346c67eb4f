package com.app.nather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.nather.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process on a free port and points UrlConfig at it, unless
 * nather.base names a running one. Helpers drive screens and wait for the stand-in's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null && (System.getProperty("nather.base") == null || System.getProperty("nather.inprocess") != null)) {
            server = new BackendServer(0);
            System.setProperty("nather.base", server.base());
            System.setProperty("nather.inprocess", "true");
        }
    }

    /** Idles the main looper until the condition holds (the stand-in's reply has arrived). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the given one starts. */
    protected static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen's region dialog (R.id.ll_address), picks the names given in its province,
     * city and district lists (the first entries for the rest) and confirms.
     */
    protected static void region(Activity screen, String... names) {
        click(screen, R.id.ll_address);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] lists = {R.id.lv_province, R.id.lv_city, R.id.lv_district};
        for (int k = 0; k < names.length; k++) {
            ListView lv = (ListView) dialog.findViewById(lists[k]);
            @SuppressWarnings("unchecked")
            int i = ((ArrayAdapter<String>) lv.getAdapter()).getPosition(names[k]);
            lv.performItemClick(null, i, i);
        }
        dialog.findViewById(R.id.btn_address_enter).performClick();
    }

    /** Runs the step while the stand-in's endpoint answers HTTP 500, as a failing server would. */
    protected static void failing(String endpoint, Runnable step) {
        server.failing.add(endpoint);
        try {
            step.run();
        } finally {
            server.failing.remove(endpoint);
        }
    }

    /** Whether a PullToRefreshListView shows its refreshing line (the stand-in's second child). */
    protected static boolean refreshing(View pullToRefresh) {
        return ((ViewGroup) pullToRefresh).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Scrolls a PullToRefreshListView's list to its end and pulls up there. */
    protected static void pullUp(View pull) {
        ListView lv = pull.findViewById(android.R.id.list);
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> lv.getChildCount() == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1);
        drag(pull, 300, 100);
    }

    /** Scrolls a PullToRefreshListView's list to its top and pulls down there. */
    protected static void pullDown(View pull) {
        ListView lv = pull.findViewById(android.R.id.list);
        lv.setSelection(0);
        waitFor(() -> lv.getChildCount() == 0 || lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= 0);
        drag(pull, 100, 300);
    }

    /** A pull while the endpoint fails: 数据获取失败! shows and the indicator stops. */
    protected static void failedPull(View pull, boolean up, String endpoint) {
        failing(endpoint, () -> {
            ShadowToast.reset();
            if (up) {
                pullUp(pull);
            } else {
                pullDown(pull);
            }
            waitToast("数据获取失败!");
            assertFalse(refreshing(pull));
        });
    }

    /** A finger moved on the view from y to y (a pull down when to > from, a pull up else). */
    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Stores a session as LoginAct does. */
    protected static void session(String token, String type) {
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "token", token);
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "user_type", type);
    }
}
