/*
 * Robolectric tests for the account-list screen, opened from a profile's follower and following
 * counters and from a conversation's "Boosted by" and "Favourited by" entries. Each test checks
 * the screen's title and rows, and reads results back from the stub server through the API, since
 * that is where relationships live. Every test first signs in as "user" in signIn. The row helper
 * is also used by the blocked-users and follow-requests tests.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountListContainerActivityTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every screen opened here loads with the "user" credential.
        Host.login(Host.server().instanceName(), "user");
    }

    /** The row of the list on the screen that shows the text, once it is loaded. */
    static View row(Activity activity, String text) {
        // The lambda's result is not kept, so the row is looked up again after the wait succeeds.
        Host.waitFor(() -> Host.row(activity.getWindow().getDecorView(), text) != null);
        return Host.row(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void followersAndFollowingFromProfileWithFollowFromRow() throws Exception {
        // Set up through the API before the profile opens, so the follower list loads with this
        // relationship already in place.
        Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("bea") + "/follow", null);
        AccountDetailActivity akira = AccountDetailActivityTest.open("akira");
        Host.waitFor(() -> Host.visibleTexts(akira).contains("Draws every morning."));

        akira.findViewById(R.id.follower_container).performClick();
        AccountListContainerActivity followers = (AccountListContainerActivity) Host.startNext(akira);
        assertEquals("Followers", followers.getSupportActionBar().getTitle());
        // Waits for the "Stub User" row before any other row is touched.
        row(followers, "Stub User");
        // The row starts from the real relationship: "user" follows Bea, so a tap unfollows her.
        View action = row(followers, "Bea").findViewById(R.id.action_image_view);
        action.performClick();
        // Waits for the button to be enabled again and for the server to report the unfollow; only
        // then can the second tap act on the new state.
        Host.waitFor(() -> action.isEnabled() && !AccountDetailActivityTest.relationship("bea").get("following").getAsBoolean());
        action.performClick();
        // The second tap follows Bea again, which leaves the server as it was set up at the start
        // of this test.
        Host.waitFor(() -> action.isEnabled() && AccountDetailActivityTest.relationship("bea").get("following").getAsBoolean());

        akira.findViewById(R.id.follow_container).performClick();
        AccountListContainerActivity following = (AccountListContainerActivity) Host.startNext(akira);
        assertEquals("Following", following.getSupportActionBar().getTitle());
        row(following, "Stub User");
        // A tap on a row opens that account's profile; the wait below checks it shows Dan's
        // handle.
        row(following, "Dan").performClick();
        AccountDetailActivity dan = (AccountDetailActivity) Host.startNext(following);
        Host.waitFor(() -> Host.visibleTexts(dan).contains("@dan"));
    }

    @Test
    public void boostedByAndFavouritedByFromConversation() throws Exception {
        Status first = null;
        // Reads up to 40 of user's statuses; if several match, the last one wins, and if none
        // match, first stays null.
        for (JsonElement status : new JsonParser().parse(Host.api("user", "GET",
                "/api/v1/accounts/" + Host.server().accountId("user") + "/statuses?limit=40", null)).getAsJsonArray()) {
            if (status.getAsJsonObject().get("content").getAsString().contains("my first post")) {
                // Snake-case naming maps JSON keys such as favourites_count onto Status fields,
                // the same way Conversations.status reads them.
                first = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(status, Status.class);
            }
        }
        StatusContextActivity conversation = Robolectric.buildActivity(StatusContextActivity.class,
                StatusContextActivity.createIntent(RuntimeEnvironment.getApplication(), first)).setup().get();
        // Waits until the conversation has loaded far enough to show the "Boosted by" entry.
        Host.waitFor(() -> Host.visibleTexts(conversation).contains("Boosted by"));

        assertTrue(Host.tap("Boosted by"));
        AccountListContainerActivity boosters = (AccountListContainerActivity) Host.startNext(conversation);
        assertEquals("Boosted by", boosters.getSupportActionBar().getTitle());
        row(boosters, "Akira");

        assertTrue(Host.tap("Favourited by"));
        AccountListContainerActivity favouriters = (AccountListContainerActivity) Host.startNext(conversation);
        row(favouriters, "Bea");
        // Akira boosted but did not favourite, so the favourites list must leave Akira out.
        assertFalse(Host.visibleTexts(favouriters).contains("Akira"));
    }
}
