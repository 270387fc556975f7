/*
 * Robolectric tests of the settings screen. Each tap on a preference row is checked against what
 * it changes: a value in PawooPreferences, the stored accounts, the notification polling job, or
 * the intent it starts. open waits until the fragment's list has rows. tap scrolls a preference's
 * row into view before clicking it, since a RecyclerView only binds rows near the screen. Each
 * test logs in before open because the rows shown and the polling job depend on the current
 * account.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.TwoStatePreference;
import android.support.v7.widget.RecyclerView;

import com.firebase.jobdispatcher.GooglePlayDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.TootVisibility;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.fragment.SettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The tag under which the notification polling job is looked up in GooglePlayDriver; a
     * non-null job means polling is scheduled.
     */
    private static final String JOB_TAG = "pawoo-notification-tag";

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The preference list fills after setup, so open waits for its first row.
        Host.waitFor(() -> list(activity).getChildCount() > 0);
        return activity;
    }

    private static SettingFragment fragment(SettingActivity activity) {
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView list(SettingActivity activity) {
        return fragment(activity).getListView();
    }

    /** Scrolls to the row of the preference with the key and taps it. */
    private static void tap(SettingActivity activity, String key) {
        RecyclerView list = list(activity);
        // The preference adapter implements PreferencePositionCallback, which maps a key to its
        // row. A negative position means there is no row for that key, and the assertion message
        // names the key.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        assertTrue(key, position >= 0);
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the click's follow-up work run, such as storing a value or showing a dialog, before
        // the caller checks.
        Host.run(50);
    }

    @Test
    public void settingsShowAndChangeStoredPreferences() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        // Starting with notifications off lets the test see the switch turn on.
        PawooPreferences.getInstance().setNotificationEnabled(false);
        SettingActivity settings = open();

        List<String> texts = Host.visibleTexts(settings);
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.action_bar_title_setting)));
        assertTrue(texts.toString(), texts.contains("Muted users"));
        assertFalse("follow requests are for locked accounts", texts.contains("Follow requests"));

        tap(settings, PawooPreferences.KEY_TIMELINE_SHOW_BOOST);
        assertFalse(PawooPreferences.getInstance().getTimelineShowBoost());

        tap(settings, PawooPreferences.KEY_TOOT_PRIVACY);
        // The privacy row opens a list of choices, and tapping the unlisted label picks it.
        assertTrue(Host.tap(settings.getString(R.string.visibility_unlisted)));
        Host.run(50);
        assertEquals(TootVisibility.UNLISTED, PawooPreferences.getInstance().getTootPrivacy());

        // The switch shows the value the app uses, and turns polling on this (non-pawoo) instance on and off.
        TwoStatePreference notificationSwitch = (TwoStatePreference) fragment(settings).findPreference("notification_enabled");
        assertFalse(notificationSwitch.isChecked());
        tap(settings, "notification_enabled");
        assertTrue(notificationSwitch.isChecked());
        // The default passed to getNotificationEnabled is false here and true below. Each check
        // can therefore only pass if a value was actually stored.
        assertTrue(PawooPreferences.getInstance().getNotificationEnabled(false));
        assertNotNull(GooglePlayDriver.getScheduledJob(JOB_TAG));
        tap(settings, "notification_enabled");
        assertFalse(PawooPreferences.getInstance().getNotificationEnabled(true));
        assertNull(GooglePlayDriver.getScheduledJob(JOB_TAG));

        tap(settings, "NOTIFICATION_FAVORITE_ENABLED");
        assertFalse(PawooPreferences.getInstance().getNotificationFavoriteEnabled());

        tap(settings, "account_settings");
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The account settings row opens the instance's preferences page through an ACTION_VIEW
        // intent.
        assertEquals(Host.server().baseUrl() + "/settings/preferences", page.getDataString());
    }

    @Test
    public void followRequestsOnlyForLockedAccount() throws Exception {
        // dan's account is locked, so the follow requests row appears for him.
        Host.login(Host.server().instanceName(), "dan");
        SettingActivity settings = open();

        tap(settings, "follow_requests");
        assertEquals(FollowRequestsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings, "privacy_policy");
        assertEquals(Host.server().baseUrl() + "/terms", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutRoutesToAnotherAccountThenToLogin() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        // Two accounts are signed in, akira last, so logging out akira leaves user.
        Host.login(Host.server().instanceName(), "akira");

        SettingActivity settings = open();
        tap(settings, "logout");
        // Logout starts RoutingActivity, which goes home while an account remains.
        Activity routing = Host.startNext(settings);
        assertEquals(RoutingActivity.class, routing.getClass());
        assertEquals(HomeNavigationActivity.class.getName(), shadowOf(routing).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PawooAccountManager.getInstance().getCredentials().size());
        assertEquals("user", PawooAccountManager.getInstance().getCurrentCredential().username);
        // Set up again for the remaining account, which this instance polls.
        assertNotNull(GooglePlayDriver.getScheduledJob(JOB_TAG));

        // A fresh settings screen, now for user, the last remaining account.
        settings = open();
        tap(settings, "logout");
        routing = Host.startNext(settings);
        assertEquals(PawooLoginActivity.class.getName(), shadowOf(routing).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PawooAccountManager.getInstance().hasAccount());
        // With no account left, the polling job is cancelled.
        assertNull(GooglePlayDriver.getScheduledJob(JOB_TAG));
    }
}
