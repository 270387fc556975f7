/*
 * Builds the settings screen from the preferences XML resource and wires each known key to an
 * action. The actions open the follow request, mute and block lists, open the current instance's
 * web settings or terms page in a Custom Tab, toggle notifications, log out, and show a hidden
 * debug token. Every lookup is null-checked, so a key missing from the resource is skipped. The
 * current credential comes from the account manager singleton; the web page handlers read it at
 * click time.
 */
package jp.rallelix.pawoo.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooNotificationManager;
import jp.rallelix.pawoo.view.activity.BlockedUsersActivity;
import jp.rallelix.pawoo.view.activity.FollowRequestsActivity;
import jp.rallelix.pawoo.view.activity.MutesUsersActivity;
import jp.rallelix.pawoo.view.activity.RoutingActivity;

public class SettingFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Follow requests only apply to locked accounts. The entry gets a click handler when the
        // current credential is locked and is hidden otherwise. This is decided once, when the
        // screen is built, not on each click.
        Preference followRequestsPreference = findPreference("follow_requests");
        if (followRequestsPreference != null) {
            if (PawooAccountManager.getInstance().getCurrentCredential().locked) {
                followRequestsPreference.setOnPreferenceClickListener(preference -> {
                    startActivity(FollowRequestsActivity.Companion.createIntent(getContext()));
                    // Returning true marks the click as handled, so the preference framework runs
                    // no default behaviour for it.
                    return true;
                });
            } else {
                followRequestsPreference.setVisible(false);
            }
        }

        Preference muteUsersPreference = findPreference("mute_users");
        if (muteUsersPreference != null) {
            muteUsersPreference.setOnPreferenceClickListener(preference -> {
                startActivity(MutesUsersActivity.createIntent(getContext()));
                return true;
            });
        }

        Preference blockedUsersPreference = findPreference("blocked_users");
        if (blockedUsersPreference != null) {
            blockedUsersPreference.setOnPreferenceClickListener(preference -> {
                startActivity(BlockedUsersActivity.createIntent(getContext()));
                return true;
            });
        }

        Preference accountSettingsPreference = findPreference("account_settings");
        if (accountSettingsPreference != null) {
            accountSettingsPreference.setOnPreferenceClickListener(preference -> {
                // The host is the active credential's instance name, read when the entry is
                // tapped, so the page belongs to whichever server the current account uses.
                Uri uri = Uri.parse(String.format("https://%s/settings/preferences", PawooAccountManager.getInstance().getCurrentCredential().instanceName));

                // setShowTitle makes the Custom Tab toolbar show the page title as well as the
                // address.
                CustomTabsIntent intent = new CustomTabsIntent.Builder().setShowTitle(true).build();
                intent.launchUrl(getContext(), uri);
                return true;
            });
        }

        Preference privacyPolicyPreference = findPreference("privacy_policy");
        if (privacyPolicyPreference != null) {
            privacyPolicyPreference.setOnPreferenceClickListener(preference -> {
                Uri uri = Uri.parse(String.format("https://%s/terms", PawooAccountManager.getInstance().getCurrentCredential().instanceName));

                CustomTabsIntent intent = new CustomTabsIntent.Builder().setShowTitle(true).build();
                intent.launchUrl(getContext(), uri);
                return true;
            });
        }

        Preference notificationEnabledPreference = findPreference("notification_enabled");
        if (notificationEnabledPreference != null) {
            notificationEnabledPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // The cast assumes a two-state preference such as a switch or checkbox. Returning
                // true lets the framework store the new value after notifications are updated.
                PawooNotificationManager.getInstance().setNotificationEnabled(getContext().getApplicationContext(), (Boolean) newValue);
                return true;
            });
        }

        Preference logoutPreference = findPreference("logout");
        if (logoutPreference != null) {
            logoutPreference.setOnPreferenceClickListener(preference -> {
                // Notification setup runs after the logout call so it works on the account state
                // that logout leaves behind. The routing activity then decides where to go next.
                PawooAccountManager.getInstance().logoutCurrentAccount();
                PawooNotificationManager.getInstance().setupNotification(getContext().getApplicationContext());

                startActivity(RoutingActivity.createIntent(getContext()));
                return true;
            });
        }

        Preference debugFcmTokenPreference = findPreference("debug_fcm_token");
        if (debugFcmTokenPreference != null) {
            // The entry is hidden unconditionally here, and a hidden preference cannot be tapped,
            // so the handler below only runs if the entry is made visible again.
            debugFcmTokenPreference.setVisible(false);
            debugFcmTokenPreference.setOnPreferenceClickListener(preference -> {
                // The lambda captures the local preference and writes the current messaging token
                // into its summary. getToken returns null while no token exists yet, which leaves
                // the summary empty.
                debugFcmTokenPreference.setSummary(FirebaseInstanceId.getInstance().getToken());
                return true;
            });
        }
    }
}
