/*
 * Robolectric tests of the search screen: typing a query, switching between the results list and
 * the suggestion pager, the remembered tab, and the follow button on suggested accounts. signIn
 * logs in as user on pawoo.net before each test. Each test opens the screen with open, drives the
 * toolbar's SearchView with type, and finds rows by their text through row.
 * SearchResultActivityTest reuses open and row. The visibility of the view pager and of the
 * results list shows whether results or suggestions are on screen.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivitySearchBinding;
import jp.rallelix.pawoo.util.PawooPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void signIn() throws Exception {
        // Called only for its effect before the login; its result is not used.
        Host.server();
        // The suggestions belong to the main instance.
        Host.login("pawoo.net", "user");
    }

    /**
     * With restoreSelectedTab true, the screen opens on the tab index kept in PawooPreferences
     * instead of tab. unmatchedAndBlankQueriesAndTheKeptTab checks both cases. setup() takes the
     * activity through to resume.
     */
    static SearchActivity open(int tab, boolean restoreSelectedTab) {
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), tab, restoreSelectedTab)).setup().get();
    }

    /**
     * Sets the query on each SearchView among the toolbar's children. Because submit is false, any
     * results must come from the text change alone, not from a submitted search.
     */
    static void type(SearchActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof SearchView) {
                ((SearchView) toolbar.getChildAt(i)).setQuery(query, false);
            }
        }
    }

    /** The list of results (the suggestion pages have lists of their own). */
    static View results(SearchActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view is the layout root bound to ActivitySearchBinding,
        // and its recyclerView is the results list.
        return DataBindingUtil.<ActivitySearchBinding>getBinding(content.getChildAt(0)).recyclerView;
    }

    static View row(SearchActivity activity, String text) {
        // Delegates to the row helper in AccountListContainerActivityTest, which looks up a row by
        // the text it shows. Where the return value is ignored, the call only makes sure the row
        // is present before the test goes on.
        return AccountListContainerActivityTest.row(activity, text);
    }

    @Test
    public void queryFindsTheServersTagsAndAccounts() throws Exception {
        SearchActivity activity = open(0, false);
        type(activity, "c");
        // Carol's row must be present before the visible texts are collected.
        row(activity, "Carol");
        List<String> texts = Host.visibleTexts(activity);
        assertTrue(texts.containsAll(Arrays.asList("# c95_day1", "# c95_day2", "# c95_day3", "@carol@remote.example")));
        // While a query is in place, the suggestion pager is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager).getVisibility());

        row(activity, "Carol").performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), profile.getComponent().getClassName());
        row(activity, "# c95_day1").performClick();
        Intent tag = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("c95_day1", tag.getStringExtra(SearchResultActivity.BUNDLE_KEY_QUERY));
    }

    @Test
    public void unmatchedAndBlankQueriesAndTheKeptTab() throws Exception {
        SearchActivity activity = open(0, false);
        type(activity, "zzzq");
        // Nothing matches this query, so the empty message appears and the results list stays
        // gone.
        Host.waitFor(() -> Host.visibleTexts(activity).contains("Nothing to show yet."));
        assertEquals(View.GONE, results(activity).getVisibility());

        // A blank query hides the results and brings the suggestions back.
        type(activity, "  ");
        assertFalse(Host.visibleTexts(activity).contains("Nothing to show yet."));
        assertEquals(View.GONE, results(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pager).getVisibility());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Picking tab 1 stores its index at once. The next two opens check that restore true
        // returns to tab 1 and restore false ignores the stored index.
        assertEquals(1, PawooPreferences.getInstance().getSearchTabSelectedIndex());
        assertEquals(1, ((ViewPager) open(0, true).findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(0, ((ViewPager) open(0, false).findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void suggestionsListTrendTagsAndAccountsToFollow() throws Exception {
        // Unfollowing eve first puts her among the accounts to follow. The matching call after the
        // wait undoes the follow that the tap makes.
        Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("eve") + "/unfollow", null);
        SearchActivity activity = open(0, false);
        assertTrue(Host.visibleTexts(activity).containsAll(Arrays.asList("Suggested accounts", "Trending tags")));

        View action = row(activity, "Eve").findViewById(R.id.action_image_view);
        action.performClick();
        // The test goes on only when the button is enabled again and the server reports that user
        // follows eve.
        Host.waitFor(() -> action.isEnabled() && AccountDetailActivityTest.relationship("eve").get("following").getAsBoolean());
        Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("eve") + "/unfollow", null);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Tab 1 of the pager lists the trending tags.
        row(activity, "#illustration");
        row(activity, "#introduction");
    }
}
