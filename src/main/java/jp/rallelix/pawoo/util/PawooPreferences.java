/*
 * Keeps the app's persistent settings and login data in the default SharedPreferences through one
 * shared instance, with a typed getter and setter per key and contains checks for keys whose
 * absence matters. The instance exists from class load, but its store is only set by init, so init
 * must run before any other method or they throw NullPointerException. init also seeds the
 * timeline and deck keys when they are absent. Every setter calls apply, so later reads see the
 * value at once while the disk write finishes in the background, and registered listeners hear
 * about each change.
 */
package jp.rallelix.pawoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.rallelix.pawoo.model.TootVisibility;

public class PawooPreferences {

    /**
     * Public, as are the other timeline, dialog and toot privacy keys, so other classes can name
     * them, for example to match the key a change listener reports; the remaining keys stay
     * private behind the accessors.
     */
    public static final String KEY_MUSIC_SELECTED_DECK_NUMBER = "MUSIC_SELECTED_DECK_NUMBER";

    public static final String KEY_TIMELINE_SHOW_BOOST = "TIMELINE_SHOW_BOOST";

    public static final String KEY_TIMELINE_SHOW_REPLY = "TIMELINE_SHOW_REPLY";

    public static final String KEY_TIMELINE_SHOW_NSFW = "TIMELINE_SHOW_NSFW";

    public static final String KEY_SHOWN_COMIKET_DIALOG = "KEY_SHOWN_COMIKET_DIALOG";
    private static final String KEY_CURRENT_ACCOUNT_NAME = "CURRENT_ACCOUNT_NAME";
    private static final String KEY_INSTANCE_NAME = "INSTANCE_NAME";
    private static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String KEY_CODE = "CODE";
    private static final String KEY_CLIENT_ID = "CLIENT_ID";
    private static final String KEY_CLIENT_SECRET = "CLIENT_SECRET";
    private static final String KEY_NOTIFICATION_SINCE_ID = "NOTIFICATION_SINCE_ID";
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_NOTIFICATION_SOUND_ENABLED = "NOTIFICATION_SOUND_ENABLED";
    private static final String KEY_NOTIFICATION_VIBRATION_ENABLED = "NOTIFICATION_VIBRATION_ENABLED";
    private static final String KEY_NOTIFICATION_FOLLOW_ENABLED = "NOTIFICATION_FOLLOW_ENABLED";
    private static final String KEY_NOTIFICATION_FAVORITE_ENABLED = "NOTIFICATION_FAVORITE_ENABLED";
    private static final String KEY_NOTIFICATION_MENTION_ENABLED = "NOTIFICATION_MENTION_ENABLED";
    private static final String KEY_NOTIFICATION_BOOST_ENABLED = "NOTIFICATION_BOOST_ENABLED";
    private static final String KEY_NSFW_WARNING_SHOWN = "NSFW_WARNING_SHOWN";
    private static final String KEY_LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String KEY_SHOWN_RATE_DIALOG = "SHOWN_RATE_DIALOG";
    private static final String KEY_SEARCH_TAB_SELECTED_INDEX = "KEY_SEARCH_TAB_SELECTED_INDEX";

    public static final String KEY_TOOT_PRIVACY = "KEY_TOOT_PRIVACY";

    /**
     * Created eagerly and never replaced, so every caller shares this one object and therefore the
     * one store that init assigns.
     */
    private static PawooPreferences instance = new PawooPreferences();

    /**
     * Null until init runs; each accessor dereferences it without a check.
     */
    private SharedPreferences preferences;

    private PawooPreferences() {
    }

    public static PawooPreferences getInstance() {
        return instance;
    }

    /**
     * Each seed is written only when its key is missing, so values the user already chose survive
     * repeated calls, such as one per app start. After seeding, the contains checks return true
     * and reads return the seeded value rather than the getter's fallback: init stores 0 for the
     * deck number, so getSelectedDeckNumber returns 0, not its fallback of 1, until another value
     * is set.
     */
    public void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!containsTimelineShowBoost()) {
            setTimelineShowBoost(true);
        }
        if (!containsTimelineShowReply()) {
            setTimelineShowReply(true);
        }
        if (!containsTimelineShowNsfw()) {
            setTimelineShowNsfw(false);
        }
        if (!containsSelectedDeckNumber()) {
            setSelectedDeckNumber(0);
        }
    }

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep its own reference or the
     * listener can be collected and stop being called; unregister with the same object that was
     * registered.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Returns an empty string, not null, when nothing is stored; the same holds for the instance
     * name, token, code, client id and client secret getters below, so callers test for emptiness.
     */
    public String getCurrentAccountName() {
        return preferences.getString(KEY_CURRENT_ACCOUNT_NAME, "");
    }

    public void setCurrentAccountName(String currentAccountName) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a read
        // right after this call already sees the new value; every setter here works this way.
        preferences.edit().putString(KEY_CURRENT_ACCOUNT_NAME, currentAccountName).apply();
    }

    public String getInstanceName() {
        return preferences.getString(KEY_INSTANCE_NAME, "");
    }

    public void setInstanceName(String instanceName) {
        preferences.edit().putString(KEY_INSTANCE_NAME, instanceName).apply();
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getCode() {
        return preferences.getString(KEY_CODE, "");
    }

    public void setCode(String code) {
        preferences.edit().putString(KEY_CODE, code).apply();
    }

    public String getClientId() {
        return preferences.getString(KEY_CLIENT_ID, "");
    }

    public void setClientId(String clientId) {
        preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    public String getClientSecret() {
        return preferences.getString(KEY_CLIENT_SECRET, "");
    }

    public void setClientSecret(String clientSecret) {
        preferences.edit().putString(KEY_CLIENT_SECRET, clientSecret).apply();
    }

    /**
     * The caller picks the fallback, so it can tell a never-stored id apart from a real one by
     * passing a value it recognises.
     */
    public long getNotificationSinceId(long defaultValue) {
        return preferences.getLong(KEY_NOTIFICATION_SINCE_ID, defaultValue);
    }

    public void setNotificationSinceId(long id) {
        preferences.edit().putLong(KEY_NOTIFICATION_SINCE_ID, id).apply();
    }

    /**
     * This switch and the sound and vibration switches pair a contains check with a getter whose
     * fallback the caller passes, so a caller can detect a never-set switch and store its own
     * initial value; the favorite, follow, mention and boost switches below have no contains check
     * and fall back to true.
     */
    public boolean containsNotificationEnabled() {
        return preferences.contains(KEY_NOTIFICATION_ENABLED);
    }

    public void setNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_ENABLED, enabled).apply();
    }

    public boolean getNotificationEnabled(boolean defaultValue) {
        return preferences.getBoolean(KEY_NOTIFICATION_ENABLED, defaultValue);
    }

    public boolean containsNotificationSoundEnabled() {
        return preferences.contains(KEY_NOTIFICATION_SOUND_ENABLED);
    }

    public void setNotificationSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_SOUND_ENABLED, enabled).apply();
    }

    public boolean getNotificationSoundEnabled(boolean defaultValue) {
        return preferences.getBoolean(KEY_NOTIFICATION_SOUND_ENABLED, defaultValue);
    }

    public boolean containsNotificationVibrationEnabled() {
        return preferences.contains(KEY_NOTIFICATION_VIBRATION_ENABLED);
    }

    public void setNotificationVibrationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_VIBRATION_ENABLED, enabled).apply();
    }

    public boolean getNotificationVibrationEnabled(boolean defaultValue) {
        return preferences.getBoolean(KEY_NOTIFICATION_VIBRATION_ENABLED, defaultValue);
    }

    public void setNotificationFavoriteEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_FAVORITE_ENABLED, enabled).apply();
    }

    public boolean getNotificationFavoriteEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATION_FAVORITE_ENABLED, true);
    }

    public void setNotificationFollowEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_FOLLOW_ENABLED, enabled).apply();
    }

    public boolean getNotificationFollowEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATION_FOLLOW_ENABLED, true);
    }

    public void setNotificationMentionEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_MENTION_ENABLED, enabled).apply();
    }

    public boolean getNotificationMentionEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATION_MENTION_ENABLED, true);
    }

    public void setNotificationBoostEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_BOOST_ENABLED, enabled).apply();
    }

    public boolean getNotificationBoostEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATION_BOOST_ENABLED, true);
    }

    /**
     * Defaults to false, so until a setter records true the warning counts as not yet shown; the
     * rate and comiket dialog flags behave the same way.
     */
    public boolean getNsfwWarningShown() {
        return preferences.getBoolean(KEY_NSFW_WARNING_SHOWN, false);
    }

    public void setNsfwWarningShown(boolean shown) {
        preferences.edit().putBoolean(KEY_NSFW_WARNING_SHOWN, shown).apply();
    }

    /**
     * Reads 0 when nothing is stored; the count is only held here, so callers read it, change it
     * and write it back through setLaunchCount.
     */
    public int getLaunchCount() {
        return preferences.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int launchCount) {
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();
    }

    public boolean getShownRateDialog() {
        return preferences.getBoolean(KEY_SHOWN_RATE_DIALOG, false);
    }

    public void setShownRateDialog(boolean shownRateDialog) {
        preferences.edit().putBoolean(KEY_SHOWN_RATE_DIALOG, shownRateDialog).apply();
    }

    public int getSearchTabSelectedIndex() {
        return preferences.getInt(KEY_SEARCH_TAB_SELECTED_INDEX, 0);
    }

    public void setSearchTabSelectedIndex(int selectedIndex) {
        preferences.edit().putInt(KEY_SEARCH_TAB_SELECTED_INDEX, selectedIndex).apply();
    }

    public boolean containsTimelineShowBoost() {
        return preferences.contains(KEY_TIMELINE_SHOW_BOOST);
    }

    public void setTimelineShowBoost(boolean showBoost) {
        preferences.edit().putBoolean(KEY_TIMELINE_SHOW_BOOST, showBoost).apply();
    }

    /**
     * The fallbacks here, true for boosts and replies and false for NSFW, match what init seeds,
     * so reads give the same answer before and after seeding.
     */
    public boolean getTimelineShowBoost() {
        return preferences.getBoolean(KEY_TIMELINE_SHOW_BOOST, true);
    }

    public boolean containsTimelineShowReply() {
        return preferences.contains(KEY_TIMELINE_SHOW_REPLY);
    }

    public void setTimelineShowReply(boolean showReply) {
        preferences.edit().putBoolean(KEY_TIMELINE_SHOW_REPLY, showReply).apply();
    }

    public boolean getTimelineShowReply() {
        return preferences.getBoolean(KEY_TIMELINE_SHOW_REPLY, true);
    }

    public boolean containsTimelineShowNsfw() {
        return preferences.contains(KEY_TIMELINE_SHOW_NSFW);
    }

    public void setTimelineShowNsfw(boolean showNsfw) {
        preferences.edit().putBoolean(KEY_TIMELINE_SHOW_NSFW, showNsfw).apply();
    }

    public boolean getTimelineShowNsfw() {
        return preferences.getBoolean(KEY_TIMELINE_SHOW_NSFW, false);
    }

    public boolean containsSelectedDeckNumber() {
        return preferences.contains(KEY_MUSIC_SELECTED_DECK_NUMBER);
    }

    public void setSelectedDeckNumber(int selectedDeckNumber) {
        preferences.edit().putInt(KEY_MUSIC_SELECTED_DECK_NUMBER, selectedDeckNumber).apply();
    }

    public int getSelectedDeckNumber() {
        return preferences.getInt(KEY_MUSIC_SELECTED_DECK_NUMBER, 1);
    }

    public boolean getShownComiketDialog() {
        return preferences.getBoolean(KEY_SHOWN_COMIKET_DIALOG, false);
    }

    public void setShownComiketDialog(boolean shownComiketDialog) {
        preferences.edit().putBoolean(KEY_SHOWN_COMIKET_DIALOG, shownComiketDialog).apply();
    }

    /**
     * Stored as the visibility's API parameter string rather than an enum name; when absent, the
     * public visibility's parameter is read instead and converted back through fromApiParam.
     */
    public TootVisibility getTootPrivacy() {
        return TootVisibility.fromApiParam(preferences.getString(KEY_TOOT_PRIVACY, TootVisibility.PUBLIC.getApiParam()));
    }

    /**
     * Passing null throws NullPointerException before anything is written, because getApiParam is
     * called on it.
     */
    public void setTootPrivacy(TootVisibility tootVisibility) {
        preferences.edit().putString(KEY_TOOT_PRIVACY, tootVisibility.getApiParam()).apply();
    }
}
