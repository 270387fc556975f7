/*
 * Robolectric tests that launch RoutingActivity with different intents and check which screens it
 * starts before finishing itself. Each test builds the activity through route, which asserts that
 * it is finishing and returns its shadow. The shadow's queue of started intents is then read in
 * order with getNextStartedActivity. storeAccount signs in first wherever the route depends on a
 * saved account, so the test without it sees the logged-out path.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.rallelix.pawoo.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest {

    /**
     * Only create is run, so RoutingActivity must make its decision in onCreate. The isFinishing
     * assertion fails any route that leaves the router itself on screen.
     */
    private ShadowActivity route(Intent intent) {
        RoutingActivity activity = Robolectric.buildActivity(RoutingActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    private static void storeAccount() throws Exception {
        Host.login(Host.server().instanceName(), "user");
    }

    @Test
    public void withoutAccountOpensLogin() {
        ShadowActivity routing = route(new Intent());
        assertEquals(PawooLoginActivity.class.getName(), routing.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAccountOpensHomeAndNotificationsWhenTapped() throws Exception {
        storeAccount();
        // createNotificationIntent builds the intent that a tapped notification would carry, so
        // the router sees the same extras a real tap gives it.
        ShadowActivity routing = route(RoutingActivity.createNotificationIntent(RuntimeEnvironment.getApplication()));
        // The started screens come back top first: the notifications over the home screen.
        assertEquals(NotificationsActivity.class.getName(), routing.getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeNavigationActivity.class.getName(), routing.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedTextGoesToCompose() throws Exception {
        storeAccount();
        // A plain-text ACTION_SEND is what another app sends when the user shares text into this
        // one.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        ShadowActivity routing = route(share);
        Intent toot = routing.getNextStartedActivity();
        assertEquals(TootActivity.class.getName(), toot.getComponent().getClassName());
        // The shared text reaches the compose screen under the "text" extra.
        assertEquals("hello", toot.getStringExtra("text"));
        assertEquals(HomeNavigationActivity.class.getName(), routing.getNextStartedActivity().getComponent().getClassName());
        // A null third intent proves that a share starts exactly two screens: compose and home.
        assertNull(routing.getNextStartedActivity());
    }
}
