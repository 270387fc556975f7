/*
 * Tests push handling on the main instance under Robolectric. The signed-in account's refreshed
 * token must reach the stub server, and with push there, no polling job is scheduled. Push
 * messages fed to the messaging service must post a titled notification on the "notifications"
 * channel, or nothing when addressed to another account, of the "poll" type, or switched off in
 * the preferences. Each message is built from the server's own account JSON and delivered on a
 * separate thread. Host.waitFor keeps turning the main looper meanwhile, and the posted
 * notifications are read from the shadow notification manager.
 */
package jp.rallelix.pawoo.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.util.PawooNotificationManager;
import jp.rallelix.pawoo.util.PawooPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Passed to Host.login; the first test checks that signing in here leaves no polling job
     * scheduled.
     */
    private static final String MAIN_INSTANCE = "pawoo.net";

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The raw verify_credentials body for that username's token, put into the message data
     * unchanged as "account" or "from_account".
     */
    private static String account(String username) throws Exception {
        return Host.api(username, "GET", "/api/v1/accounts/verify_credentials", null);
    }

    /** A push message with the data keys the main instance sends, delivered off the main thread as FCM does. */
    private static void push(String type, String to, String from, String status) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("account", account(to));
        data.put("from_account", account(from));
        if (status != null) {
            data.put("status", status);
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // onMessageReceived runs off the main thread. waitFor idles the main looper until that
        // thread ends, and fails after ten seconds.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        Host.waitFor(() -> !delivery.isAlive());
    }

    @Test
    public void onTheMainInstanceTheTokenIsSentAndAPushPostsANotification() throws Exception {
        Host.server();
        Host.login(MAIN_INSTANCE, "bea");
        String token = FirebaseInstanceId.getInstance().getToken();
        // Calls onTokenRefresh directly, as the platform would. The next line waits until the
        // server lists this token for "bea".
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Host.waitFor(() -> Host.server().firebaseTokensOf("bea").contains(token));
        // The main instance pushes, so nothing polls.
        PawooNotificationManager.getInstance().setupNotification(RuntimeEnvironment.getApplication());
        // No job under the polling tag may be scheduled once setupNotification has run.
        assertNull(GooglePlayDriver.getScheduledJob("pawoo-notification-tag"));

        // The status field carries the JSON body the API returns for the new status; "%40bea" is
        // the urlencoded "@bea".
        push("mention", "bea", "akira", Host.api("akira", "POST", "/api/v1/statuses", "status=%40bea+pushed+hello"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("akira mentioned you", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("pushed hello"));
        assertEquals("notifications", notification.getChannelId());
    }

    @Test
    public void pushesForAnotherAccountOrASwitchedOffTypePostNothing() throws Exception {
        Host.server();
        Host.login(MAIN_INSTANCE, "bea");

        // Four pushes in turn: one addressed to another account, one while follow notifications
        // are off, one of type "poll", and one while all notifications are off. The assertion
        // below requires that none of them posted anything.
        push("follow", "akira", "eve", null);
        PawooPreferences.getInstance().setNotificationFollowEnabled(false);
        push("follow", "bea", "eve", null);
        push("poll", "bea", "eve", null);
        PawooPreferences.getInstance().setNotificationFollowEnabled(true);
        PawooPreferences.getInstance().setNotificationEnabled(false);
        push("follow", "bea", "eve", null);
        assertEquals(0, notifications().size());

        PawooPreferences.getInstance().setNotificationEnabled(true);
        // The same follow push as before, now with both switches on, must post; its title names
        // the sender.
        push("follow", "bea", "eve", null);
        assertEquals("eve followed you", notifications().getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
