/*
 * Robolectric tests of the notifications list. The first test builds a mention push payload from
 * real API responses and delivers it to the messaging service. It then replays the notification's
 * tap through the routing screen and clears every notification from the menu, checking both the
 * screen and the server. The second test posts 25 mentions, so the list loads a first page of 20
 * and fetches the rest when it is scrolled to the end.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.notification.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void tapOnANotificationOpensTheListAndClearAllEmptiesIt() throws Exception {
        Host.login(Host.server().instanceName(), "eve");
        // Akira favourites eve's status and bea mentions eve, so eve gets one favourite
        // notification and one mention notification, and the list must show both.
        String mine = new JsonParser().parse(Host.api("eve", "POST", "/api/v1/statuses", "status=my+booth+list"))
                .getAsJsonObject().get("id").getAsString();
        Host.api("akira", "POST", "/api/v1/statuses/" + mine + "/favourite", null);
        String mention = Host.api("bea", "POST", "/api/v1/statuses", "status=%40eve+see+you+there");

        Map<String, String> data = new HashMap<>();
        data.put("type", "mention");
        data.put("account", Host.api("eve", "GET", "/api/v1/accounts/verify_credentials", null));
        data.put("from_account", Host.api("bea", "GET", "/api/v1/accounts/verify_credentials", null));
        data.put("status", mention);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message is handled on its own thread, and the test waits for that thread to end, so
        // the notification exists before it is read.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        Host.waitFor(() -> !delivery.isAlive());

        // The tap: the notification's intent, the last of its stack, reaches the launcher.
        Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // Only the last intent of the saved stack is replayed; the routing activity must start the
        // notifications list from it.
        Activity routing = Robolectric.buildActivity(RoutingActivity.class, stack[stack.length - 1]).create().get();
        Activity list = Host.startNext(routing);
        assertEquals(NotificationsActivity.class, list.getClass());
        Host.waitFor(() -> Host.visibleTexts(list).toString().contains("see you there"));
        List<String> texts = Host.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.action_bar_title_notifications)));
        assertTrue(texts.toString(), texts.toString().contains("my booth list"));

        shadowOf(list).clickMenuItem(R.id.action_delete_all_notifications);
        Host.waitFor(() -> !Host.visibleTexts(list).toString().contains("see you there"));
        assertFalse(Host.visibleTexts(list).toString().contains("my booth list"));
        // The server returning an empty JSON array shows that clearing reached the server and not
        // just the view.
        assertEquals("[]", Host.api("eve", "GET", "/api/v1/notifications", null).trim());
    }

    @Test
    public void scrollingDownLoadsTheNextPage() throws Exception {
        Host.login(Host.server().instanceName(), "dan");
        for (int i = 0; i < 25; i++) {
            Host.api("akira", "POST", "/api/v1/statuses", "status=%40dan+page+" + i);
        }
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // 25 mentions give a full first page of 20, with 5 left for the next page.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 20);

        rows.scrollToPosition(19);
        Host.waitFor(() -> rows.getAdapter().getItemCount() >= 25);
        // The list is scrolled to its end on every check because rows may arrive after the
        // previous scroll. Page 0 is the oldest mention, so seeing it means the later pages have
        // loaded.
        Host.waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Host.visibleTexts(list).toString().contains("page 0");
        });
    }
}
