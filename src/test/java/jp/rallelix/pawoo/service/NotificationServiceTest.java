/*
 * Tests the polling path for notifications. It signs in through the app's redirect activity, then
 * plays the job scheduler by running the scheduled polling job on a freshly created
 * NotificationService. The first run must store a baseline id and post nothing. A second run,
 * after a mention, a boost, a favourite and a follow, must post one notification for each type
 * still switched on, all on the "notifications" channel. Other seeded accounts change the server's
 * state through Host.api.
 */
package jp.rallelix.pawoo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.activity.AuthenticateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Plays the scheduler: runs the scheduled job once on a created service, which keeps going until jobFinished. */
    private static NotificationService runScheduledJob() {
        Job job = GooglePlayDriver.getScheduledJob("pawoo-notification-tag");
        assertNotNull("the polling job is scheduled", job);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // A true result means the job's work goes on after onStartJob returns; the first test
        // later waits for the service to stop itself.
        assertTrue("the fetch goes on after onStartJob", service.onStartJob(job));
        return service;
    }

    /**
     * Used on a status body from POST /statuses, it gives the id for the reblog and favourite
     * paths.
     */
    private static String id(String json) {
        return new JsonParser().parse(json).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void pollingPostsNewNotificationsAsTheSwitchesAllow() throws Exception {
        // The sign-in redirect, as the browser hands it to the app, which then sets up notifications.
        Uri authorize = PawooAccountManager.getInstance().createGetLoginUriObservable(Host.server().instanceName()).blockingFirst();
        // Host.signIn returns the code from the authorize page's redirect, put into the pawoo
        // scheme link a browser would open.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("pawoo://authenticate?code=" + Host.signIn(authorize, "user")));
        AuthenticateActivity authenticate = Robolectric.buildActivity(AuthenticateActivity.class, redirect).setup().get();
        // The wait ends when the activity asks for its next screen, taken here as the sign that
        // the login has been handled.
        Host.waitFor(() -> shadowOf(authenticate).peekNextStartedActivity() != null);

        // The first run after a login only takes the newest notification as its baseline.
        Host.api("akira", "POST", "/api/v1/statuses", "status=%40user+before+the+baseline");
        NotificationService first = runScheduledJob();
        Host.waitFor(() -> shadowOf(first).isStoppedBySelf());
        // 0 is the default passed in, so a nonzero result proves the first run stored a baseline.
        assertNotEquals(0, PawooPreferences.getInstance().getNotificationSinceId(0));
        // Turns the looper a little longer, so a late post would still be counted before asserting
        // none.
        Host.run(200);
        assertEquals(0, notifications().size());

        // With follows switched off, the follow below must be skipped, leaving three of the four
        // new events. Unfollowing first makes the follow a fresh one.
        PawooPreferences.getInstance().setNotificationFollowEnabled(false);
        String mine = id(Host.api("user", "POST", "/api/v1/statuses", "status=polled+post"));
        Host.api("akira", "POST", "/api/v1/statuses", "status=%40user+polled+mention");
        Host.api("akira", "POST", "/api/v1/statuses/" + mine + "/reblog", null);
        Host.api("akira", "POST", "/api/v1/statuses/" + mine + "/favourite", null);
        long user = Host.server().accountId("user");
        Host.api("eve", "POST", "/api/v1/accounts/" + user + "/unfollow", null);
        Host.api("eve", "POST", "/api/v1/accounts/" + user + "/follow", null);

        runScheduledJob();
        Host.waitFor(() -> notifications().size() == 3);
        List<String> titles = new ArrayList<>();
        for (Notification notification : notifications().getAllNotifications()) {
            titles.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("notifications", notification.getChannelId());
        }
        Collections.sort(titles);
        // Sorting makes the check independent of the order in which the service posted them.
        assertEquals("[akira boosted your toot, akira favourited your toot, akira mentioned you]", titles.toString());
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("notifications"));
        assertTrue(notifications().getNotification(32).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("polled mention"));
    }
}
