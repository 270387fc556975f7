/*
 * Robolectric tests of the home screen: its tabs and their timelines, paging and pull-to-refresh,
 * live stream updates, the account drawer, the compose button and following booster, the rate
 * prompt, the home filter, and retry after a failed load. Each home built through startHome goes
 * into homes, and closeHomes tears these down after each test so their user streams end. rows
 * binds every adapter position into a fresh holder, while shownCounts reads only the rows attached
 * on screen. Posts made on the stub server are deleted in finally blocks, and interceptors on the
 * app's client are restored the same way.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.StoreRateUtils;
import jp.rallelix.pawoo.view.adapter.HomeFragmentStatePagerAdapter;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationActivityTest {

    /**
     * The stub server's instance name; sign-ins with it are not on the main instance, which the
     * tests below reach as "pawoo.net".
     */
    private static final String LOCAL = Host.server().instanceName();

    /**
     * Static, so it collects every home opened during a test until closeAll clears it.
     */
    private static final List<ActivityController<HomeNavigationActivity>> homes = new ArrayList<>();

    /** Closes the home screens opened, which ends their user streams. */
    @After
    public void closeHomes() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<HomeNavigationActivity> home : homes) {
            // Reverses setup's resumed state in lifecycle order; destroy ends the screen's user
            // stream.
            home.pause().stop().destroy();
        }
        homes.clear();
    }

    /** Starts the home screen the given activity asked for. */
    static Activity startHome(Activity from) {
        // Reads the start request that Robolectric recorded and fails unless it asks for the home
        // screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeNavigationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeNavigationActivity> home = Robolectric.buildActivity(HomeNavigationActivity.class, next).setup();
        homes.add(home);
        return home.get();
    }

    static Activity openHome() {
        // Reaches home the way a launch does, through RoutingActivity's forward.
        return startHome(Robolectric.buildActivity(RoutingActivity.class).setup().get());
    }

    private static ViewPager pager(Activity home) {
        return home.findViewById(R.id.view_pager);
    }

    /** The list of the given tab. */
    private static RecyclerView list(Activity home, int tab) {
        View page = ((HomeFragmentStatePagerAdapter) pager(home).getAdapter()).getTimeFragment(tab).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** The texts of every row of the list, each row bound through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // A fresh holder is created and bound for each position, so rows that are off screen are
        // read too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            android.databinding.ViewDataBinding binding = android.databinding.DataBindingUtil.getBinding(holder.itemView);
            if (binding != null) {
                // Data binding applies values on a later frame; running the pending bindings now
                // puts the texts into the views before they are read.
                binding.executePendingBindings();
            }
            StringBuilder text = new StringBuilder();
            collect(holder.itemView, text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        // Invisible or gone views are skipped with their whole subtree, so hidden texts never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by a newline, and matches are made by substring.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static long count(List<String> rows, String part) {
        // Counts rows containing part anywhere; for example, a post and a boost of it both count
        // for its text.
        return rows.stream().filter(r -> r.contains(part)).count();
    }

    /** The favourite and boost counts ("" read as 0) that each shown row holding the text shows. */
    private static List<String> shownCounts(RecyclerView list, String text) {
        List<String> counts = new ArrayList<>();
        // Only children currently attached to the list are read, unlike rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.visibleTexts(row).contains(text)) {
                counts.add(number(row, R.id.favorite_count_text_view) + "/" + number(row, R.id.boost_count_text_view));
            }
        }
        return counts;
    }

    private static String number(View row, int id) {
        String shown = ((TextView) row.findViewById(id)).getText().toString();
        // An empty counter reads as "0", so a post with no favourites or boosts gives "0/0",
        // matching the server's counts.
        return shown.isEmpty() ? "0" : shown;
    }

    private static List<String> tabTitles(Activity home) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static String post(String username, String text, String visibility) throws Exception {
        // The text goes into the form without URL encoding, so callers pass only letters and
        // digits, such as nonce output.
        String json = Host.api(username, "POST", "/api/v1/statuses", "status=" + text + "&visibility=" + visibility);
        return new JsonParser().parse(json).getAsJsonObject().get("id").getAsString();
    }

    static void delete(String username, String id) throws Exception {
        Host.api(username, "DELETE", "/api/v1/statuses/" + id, null);
    }

    private static String nonce() {
        // The base-36 form of nanoTime gives a short token of letters and digits to keep each
        // run's texts apart.
        return Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void tabsShowTheirTimelines() throws Exception {
        String text = "tabs" + nonce();
        String id = post("akira", text, "public");
        try {
            Host.login(LOCAL, "user");
            Activity home = openHome();
            assertEquals(Arrays.asList(home.getString(R.string.home_pager_title),
                    home.getString(R.string.public_local_pager_title), home.getString(R.string.public_pager_title)), tabTitles(home));
            // Exactly one row of the home tab has the text, with no duplicate from the stream.
            Host.waitFor(() -> count(rows(list(home, 0)), text) == 1);
            // The home tab shows the followed account's post first, as a person sees it.
            Host.waitFor(() -> Host.visibleTexts(home).contains(text));
            // Favourite and boost it from its row, then undo both: after each, every row of it
            // shows the server's counts.
            for (int button : new int[]{R.id.favorite_image_view, R.id.boost_image_view, R.id.favorite_image_view, R.id.boost_image_view}) {
                // The row is looked up again on each pass, since the list may have rebound its
                // views.
                View row = Host.row(list(home, 0), text);
                row.findViewById(button).performClick();
                // Waits for the button to be enabled again, then compares every shown row of the
                // post with the server's counts.
                Host.waitFor(() -> row.findViewById(button).isEnabled());
                JsonObject status = Conversations.json("user", id);
                String counts = status.get("favourites_count").getAsString() + "/" + status.get("reblogs_count").getAsString();
                Host.waitFor(() -> shownCounts(list(home, 0), text).stream().allMatch(counts::equals));
            }
            // Moving to the last tab creates its page, so list(home, 2) has a view to read.
            pager(home).setCurrentItem(2, false);
            Host.waitFor(() -> count(rows(list(home, 1)), text) == 1 && count(rows(list(home, 2)), text) == 1);

            // The main instance's accounts get the local media tab as well.
            Host.login("pawoo.net", "user");
            Activity pawoo = openHome();
            assertEquals(4, tabTitles(pawoo).size());
            assertEquals(pawoo.getString(R.string.public_media_pager_title), tabTitles(pawoo).get(2));
            Host.waitFor(() -> count(rows(list(pawoo, 0)), text) == 1);
        } finally {
            // Deleted even when an assertion fails, so other tests do not see this post.
            delete("akira", id);
        }
    }

    @Test
    public void scrollingLoadsOlderAndPullToRefreshReloads() throws Exception {
        String text = "page" + nonce();
        List<String> ids = new ArrayList<>();
        try {
            // Followers-only posts: the home of eve, whom no one follows, holds more than a page.
            for (int i = 0; i < 21; i++) {
                // 21 posts: one more than the 20-item first page that is checked below.
                ids.add(post("eve", text + "n" + i, "private"));
            }
            Host.login(LOCAL, "eve");
            // The first page is still on its way when the user pulls: it belongs to the old list.
            AtomicBoolean held = new AtomicBoolean();
            CountDownLatch pulled = new CountDownLatch(1);
            // The first home-timeline call waits on the latch; the next call, from the pull,
            // releases it. The stale first page therefore arrives after the pull has started.
            OkHttpClient app = Host.intercept(chain -> {
                if (chain.request().url().encodedPath().equals("/api/v1/timelines/home")) {
                    if (held.compareAndSet(false, true)) {
                        Host.hold(pulled);
                    } else {
                        pulled.countDown();
                    }
                }
                return chain.proceed(chain.request());
            });
            Activity home;
            SwipeRefreshLayout.OnRefreshListener pull;
            SwipeRefreshLayout swipe;
            try {
                home = openHome();
                swipe = home.findViewById(R.id.swipe_refresh_layout);
                // Reads SwipeRefreshLayout's private listener by reflection so the test can call
                // the refresh callback directly, as a pull gesture would.
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
                Host.waitFor(held::get);
                pull.onRefresh();
                // Waits until the held call is released and the indicator stops; the run of 500
                // then lets the stale response arrive and be handled.
                Host.waitFor(() -> pulled.getCount() == 0 && !swipe.isRefreshing());
                Host.run(500);
            } finally {
                Host.restore(app);
            }
            RecyclerView list = list(home, 0);
            // Exactly 20 items show that the late first page added no duplicates.
            Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
            assertEquals(20, count(rows(list), text));
            // Scrolling to the last loaded row makes the list load the older page.
            list.scrollToPosition(19);
            Host.waitFor(() -> list.getAdapter().getItemCount() > 20);
            // Newest first, the first page holds n20 down to n1, so the oldest post, n0, lands at
            // index 20.
            assertTrue(rows(list).get(20).contains(text + "n0"));

            ids.add(post("eve", text + "fresh", "private"));
            // The user stream puts it on top; the pull then reloads the first page alone.
            Host.waitFor(() -> rows(list).get(0).contains(text + "fresh"));
            pull.onRefresh();
            // A count back at 20 shows the pull replaced the list with the first page alone,
            // dropping the older page.
            Host.waitFor(() -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).contains(text + "fresh"));
            Host.waitFor(() -> !swipe.isRefreshing());
        } finally {
            // Removes every post made, including the fresh one.
            for (String id : ids) {
                delete("eve", id);
            }
        }
    }

    @Test
    public void followedPostAppearsLiveAndItsDeleteRemovesIt() throws Exception {
        Host.login(LOCAL, "user");
        Activity home = openHome();
        RecyclerView list = list(home, 0);
        // The first load has finished before the stream is given time to connect.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Gives the user stream time to connect.
        Host.run(1500);
        String text = "live" + nonce();
        String id = post("akira", text, "public");
        try {
            // The stream places the new post at index 0 without any reload.
            Host.waitFor(() -> rows(list).get(0).contains(text));
        } finally {
            delete("akira", id);
        }
        // Deleting the post on the server removes its row through the stream.
        Host.waitFor(() -> count(rows(list), text) == 0);
    }

    @Test
    public void drawerShowsAccountsSwitchesAccountAndOpensProfileAndSettings() throws Exception {
        Host.login(LOCAL, "user");
        // Signed in last, akira is the current account, which the drawer header shows.
        Host.login(LOCAL, "akira");
        Activity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(home.findViewById(R.id.navigation_container), false);
        Host.waitFor(() -> Host.visibleTexts(home).contains("akira@" + LOCAL));

        // The header opens the current account's profile.
        home.findViewById(R.id.header_container).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), profile.getComponent().getClassName());
        // A missing extra would read as 0, which does not equal akira's id.
        assertEquals(Host.server().accountId("akira"), profile.getLongExtra(AccountDetailActivity.BUNDLE_KEY_ACCOUNT_ID, 0));

        RecyclerView accounts = home.findViewById(R.id.my_account_recycler_view);
        List<String> rows = rows(accounts);
        // Three rows: the two stored accounts and the add-account row.
        assertEquals(3, rows.size());
        // The gear opens the settings.
        accounts.getLayoutManager().findViewByPosition(0).findViewById(R.id.setting_image_view).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The last row adds an account through the login screen.
        accounts.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(PawooLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Switching to the other stored account shows its home.
        int userRow = rows.get(0).contains("akira") ? 1 : 0;
        // Picks whichever of the first two rows is not akira, so the test does not depend on the
        // order of stored accounts.
        accounts.getLayoutManager().findViewByPosition(userRow).performClick();
        // Switching goes through the routing screen, and the current credential is already user's
        // before the new home starts.
        Activity routing = Host.startNext(home);
        assertEquals("user@" + LOCAL, PawooAccountManager.getInstance().getCurrentCredential().accountName);
        Activity userHome = startHome(routing);
        assertEquals("user@" + LOCAL, ((TextView) userHome.findViewById(R.id.header_container).findViewById(R.id.user_name_text_view)).getText().toString());
        // Switching does not add a credential; the two sign-ins remain.
        assertEquals(2, PawooAccountManager.getInstance().getCredentials().size());
    }

    @Test
    public void composeButtonAndFollowingBoosterOnTheMainInstance() throws Exception {
        // newcomer's home on the main instance is empty, which brings up the following booster
        // checked below.
        Host.login("pawoo.net", "newcomer");
        Activity home = openHome();
        home.findViewById(R.id.toot_button).performClick();
        assertEquals(TootActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // An empty home on the main instance invites the user to find accounts to follow.
        String title = home.getString(R.string.following_booster_title);
        Host.waitFor(() -> Host.visibleTexts(home).contains(title));
        assertTrue(Host.tap(home.getString(R.string.following_booster_button)));
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratePromptShowsOnceAtTheFifthLaunch() throws Exception {
        Host.login(LOCAL, "user");
        // Launches 1 to SHOW_RATE_LAUNCH_COUNT - 1 show no dialog; the next launch must show it.
        for (int i = 1; i < StoreRateUtils.SHOW_RATE_LAUNCH_COUNT; i++) {
            openHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_later_button).performClick();
        assertFalse(dialog.isShowing());
        // "Later" still records the prompt as shown, so the next launch stays quiet.
        assertTrue(PawooPreferences.getInstance().getShownRateDialog());
        // Clears the recorded dialog, so the null check below sees only dialogs from the next
        // launch.
        ShadowDialog.reset();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeFilterHidesBoostsAndRepliesToOthersAsSet() throws Exception {
        String text = "filter" + nonce();
        List<String[]> posted = new ArrayList<>();
        try {
            // Four entries for user: a reply to akira, a reply to user, bea's post, and akira's
            // boost of that post, so two rows contain "boosted".
            posted.add(new String[]{"bea", post("bea", "@akira " + text + "other", "public")});
            posted.add(new String[]{"bea", post("bea", "@user " + text + "me", "public")});
            String boosted = post("bea", text + "boosted", "public");
            posted.add(new String[]{"bea", boosted});
            Host.api("akira", "POST", "/api/v1/statuses/" + boosted + "/reblog", null);
            Host.login(LOCAL, "user");
            Activity home = openHome();
            RecyclerView list = list(home, 0);
            Host.waitFor(() -> count(rows(list), text) == 4);
            assertEquals(2, count(rows(list), text + "boosted"));

            // Changing the settings reloads the home tab with the new filter.
            PawooPreferences.getInstance().setTimelineShowBoost(false);
            Host.waitFor(() -> count(rows(list), text) == 3);
            assertEquals(1, count(rows(list), text + "boosted"));
            // Hiding replies drops the reply to akira but keeps the one to user, leaving that
            // reply and the original.
            PawooPreferences.getInstance().setTimelineShowReply(false);
            Host.waitFor(() -> count(rows(list), text) == 2);
            assertEquals(1, count(rows(list), text + "me"));
        } finally {
            // Deletes in reverse order of posting, so the boosted post is removed first.
            Collections.reverse(posted);
            for (String[] p : posted) {
                delete(p[0], p[1]);
            }
        }
    }

    @Test
    public void failedLoadShowsErrorAndItsTapRetries() throws Exception {
        Host.login(LOCAL, "user");
        // The network drops for a while: every call of the app's shared client fails.
        AtomicBoolean offline = new AtomicBoolean(true);
        // Swaps the app's shared client for one that throws while the flag is set; intercept
        // returns the client to restore.
        OkHttpClient client = Host.intercept(chain -> {
            if (offline.get()) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        try {
            Activity home = openHome();
            View page = ((HomeFragmentStatePagerAdapter) pager(home).getAdapter()).getTimeFragment(0).getView();
            // The error container appears only once the failed load has been handled.
            Host.waitFor(() -> page.findViewById(R.id.info_error_container) != null);
            assertTrue(Host.visibleTexts(home).contains(home.getString(R.string.info_tap_to_retry)));

            offline.set(false);
            // With the network back, a tap on the error retries; after the list fills, the
            // container is gone.
            page.findViewById(R.id.info_error_container).performClick();
            Host.waitFor(() -> list(home, 0).getAdapter().getItemCount() > 0);
            assertNull(page.findViewById(R.id.info_error_container));
        } finally {
            Host.restore(client);
        }
    }
}
