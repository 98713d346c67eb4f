/*
 * Feeds push messages into the app by broadcast, then opens the news screen from UserMainAct and
 * reads what its list shows. Messages whose extra has type 1 appear under segment 1 and are opened
 * by their contentId; messages with type 0 or no extra appear under segment 0. The first test
 * expects no stored messages when it starts, and a message pushed while the screen is open shows
 * once the segment is switched.
 */
package com.app.nather;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.nather.activity.UserMainAct;
import com.app.nather.activity.UserNewsAct;
import com.app.nather.activity.UserNewsYHAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages kept on the phone, listed by kind; a promotion opens its page. */
public class NewsTest extends AppTestBase {
    /** Delivers a message as the push service does: its broadcast, with the app's package as category. */
    private static void push(String title, String text, String extra) {
        // The category must be the app's package, or the receiver's intent filter would not match
        // the broadcast.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.app.nather");
        intent.putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, text)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the receiver before push returns, so the message is stored
        // by the time the next line runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserNewsAct openNews() {
        // A stored session with the ordinary-user type lets UserMainAct open as a logged-in user.
        session("t", "普通用户");
        UserMainAct main = Robolectric.buildActivity(UserMainAct.class).setup().get();
        click(main, R.id.ll_news);
        return start(nextStarted(main));
    }

    private static void segment(UserNewsAct act, int index) {
        ((ViewGroup) act.findViewById(R.id.segment_control)).getChildAt(index).performClick();
        // The segment's click handler and the list refresh run on the main looper, so it is idled
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles the list shows, top down; "empty" when the empty view shows instead. */
    private static String shown(UserNewsAct act) {
        ListView list = act.findViewById(R.id.lv_news);
        // Rows are only created once the list is measured and laid out, so it is given a 480×800
        // area here; only rows that fit in it are counted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText());
        }
        boolean empty = act.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE;
        // "empty" is prefixed to any titles, so the empty view showing alongside rows yields e.g.
        // "emptyX" and still fails an exact comparison.
        return empty ? "empty" + titles : titles.toString();
    }

    @Test
    public void pushedMessagesListedAndPromotionOpensItsPage() {
        push("系统通知", "设备已绑定", "{\"type\":0}");
        push("滤网限时优惠", "8 折", "{\"type\":1,\"contentId\":\"101\"}");
        push("免费上门保养", "预约", "{\"type\":1,\"contentId\":\"102\"}");
        UserNewsAct news = openNews();
        assertEquals("系统通知", shown(news));
        segment(news, 1);
        // Newest first: contentId 102 was pushed after 101, so it is listed above it.
        assertEquals("免费上门保养,滤网限时优惠", shown(news));
        ListView list = news.findViewById(R.id.lv_news);
        // Row 1 is "滤网限时优惠", so its intent must carry contentId "101".
        list.getChildAt(1).performClick();
        Intent next = nextStarted(news);
        assertEquals("101", next.getStringExtra("contentId"));
        UserNewsYHAct page = start(next);
        WebView web = page.findViewById(R.id.web);
        // The page body is loaded with loadDataWithBaseURL once the server replies, so the check
        // waits for it.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("原装高效滤网享 8 折优惠"));
    }

    @Test
    public void messageLandsInItsKindsSegmentOnly() {
        UserNewsAct news = openNews();
        assertEquals("empty", shown(news));
        segment(news, 1);
        assertEquals("empty", shown(news));
        push("优惠到了", "看看", "{\"type\":1,\"contentId\":\"102\"}");
        // The screen is opened again after the push, and the new message shows only under its own
        // segment.
        news = openNews();
        assertEquals("empty", shown(news));
        segment(news, 1);
        assertEquals("优惠到了", shown(news));
        push("通知到了", "看看", null);    // no extras: a plain notice
        // The screen is not reopened here; switching segments on the open screen is enough to show
        // the new message.
        segment(news, 0);
        assertEquals("通知到了", shown(news));
        segment(news, 1);
        assertEquals("优惠到了", shown(news));
    }
}
