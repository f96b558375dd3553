/*
 * Tests the message list opened from the Me tab: the unread amount, opening a message, marking one
 * or all read, and loading the next page. Unread counts are read from the server directly through
 * DataManager, so a read mark is proved at the server and not only on screen. The list helper
 * forces a layout pass on each call, so rows can be fetched by position once their data has
 * arrived.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.ops.GetUnreadAmountReqEntity;
import com.galnetia.Snap.data.entity.res.ops.GetUnreadAmountResEntity;
import com.galnetia.Snap.ui.activity.ActivityMessageList;
import com.galnetia.Snap.ui.activity.ActivityWebViewPage;
import com.galnetia.activity.ActivityMain;
import com.galnetia.host.MainScreenHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the list from the Me tab, its pages, the unread amount, marking read and a message's page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MainScreenHost {

    /**
     * Asks the server for the unread amount under the app's own product code and returns the
     * count.
     */
    private static int unread() {
        GetUnreadAmountReqEntity ask = new GetUnreadAmountReqEntity();
        ask.setProductCode(Common.appCode);
        return ((GetUnreadAmountResEntity) DataManager.getInstance().getHttpData(ask, GetUnreadAmountResEntity.class)).getAmount();
    }

    private static RecyclerView list(ActivityMessageList screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measures and lays the list out at exactly 1080 by 1920 so it binds child views; without
        // a layout pass, findViewByPosition has no rows to return. It is called on every check, so
        // rows added later get bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void messagesOpenFromTheMeTabAndAreMarkedRead() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        TextView amount = main.findViewById(R.id.fragment_me_unread);
        waitFor("unread amount", () -> "3".contentEquals(amount.getText()));
        main.findViewById(R.id.fragment_me_message_layout).performClick();
        ActivityMessageList screen = openNext(main, ActivityMessageList.class);
        View readAll = screen.findViewById(R.id.titleBar_right_txt);
        waitFor("messages", () -> list(screen).getAdapter().getItemCount() == 4 && readAll.getVisibility() == View.VISIBLE);
        View first = list(screen).getLayoutManager().findViewByPosition(0);
        assertEquals("Motion zones", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_isRead).getVisibility());

        first.performClick();
        // Opening a message passes its page URL with the session cookie as sid, and the server
        // count then drops from 3 to 2.
        assertEquals("http://127.0.0.1:" + cloud.port() + "/standin/message/3.html?sid=" + DataManager.getInstance().getCookie(),
                openNext(screen, ActivityWebViewPage.class).getIntent().getStringExtra("FILED_WEBVIEW_URL"));
        waitFor("one read", () -> unread() == 2);

        readAll.performClick();
        // Read-all must hide its own control and the unread mark on the third row, and leave the
        // server count at 0.
        waitFor("all read", () -> readAll.getVisibility() == View.GONE
                && list(screen).getLayoutManager().findViewByPosition(2).findViewById(R.id.img_isRead).getVisibility() == View.GONE);
        assertEquals(0, unread());
    }

    @Test
    public void messageListLoadsItsNextPage() throws Exception {
        restartCloud(seed -> {
            JsonArray messages = seed.getAsJsonArray("messages");
            // Adds nine messages, ids 4 to 12, each with day set to its id plus 2, so the list
            // holds 13 and spans two pages.
            for (int i = 4; i <= 12; i++) {
                messages.add(JsonParser.parseString("{\"id\": " + i + ", \"title\": \"News " + i + "\", \"day\": " + (i + 2) + "}"));
            }
        });
        signIn("demo@example.com", "Demo1234");
        ActivityMessageList screen = Robolectric.buildActivity(ActivityMessageList.class).setup().get();
        // The first page holds 10 rows. Scrolling far past the end and setting loading-more asks
        // for the rest, which brings the count to 13.
        waitFor("first page", () -> list(screen).getAdapter().getItemCount() == 10);
        list(screen).scrollBy(0, 100000);
        screen.<SwipeToLoadLayout>findViewById(R.id.swipeToLoadLayout).setLoadingMore(true);
        waitFor("second page", () -> list(screen).getAdapter().getItemCount() == 13);
        // Position 11 is the twelfth of the 13 rows.
        View last = list(screen).getLayoutManager().findViewByPosition(11);
        assertEquals("News 12", ((TextView) last.findViewById(R.id.title)).getText().toString());
    }
}
