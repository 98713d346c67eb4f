// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (the push service can't be had
// here): the members the app calls plus the names of the custom-message broadcast that
// com.app.nather.receiver.PushReceiver reads (title, message, extras as a JSON string). Nothing is
// pushed: init/debug/resume/pause do nothing and setAliasAndTags always succeeds.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The alias last set: the push service keeps it for the device. */
    public static String alias;

    /** Answers gotResult(0, alias, tags) on the main thread, as the service does when it succeeds. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
