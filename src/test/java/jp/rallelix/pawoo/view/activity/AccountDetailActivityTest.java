package jp.rallelix.pawoo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.view.fragment.AccountDetailTimelineFragment;
import jp.rallelix.pawoo.view.fragment.TimelineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        // Starting the stub server comes before the login's first TLS connection.
        Host.server();
        // The main instance, where pinned statuses come first.
        Host.login("pawoo.net", "user");
    }

    static AccountDetailActivity open(Intent intent) {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    static AccountDetailActivity open(String username) {
        // Uses the id the stub server holds for the username, through the activity's own
        // createIntent.
        return open(AccountDetailActivity.createIntent(RuntimeEnvironment.getApplication(), Host.server().accountId(username)));
    }

    /** The id of a seeded account, local or remote, by its user name. */
    static long id(String username) throws Exception {
        // Takes the first search result, so the username must come first in its own search.
        return new JsonParser().parse(Host.api("user", "GET", "/api/v1/accounts/search?q=" + username, null))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** The relationship of "user" toward the account, as the server holds it. */
    static JsonObject relationship(String username) throws Exception {
        // One id is asked for, so the array's first entry is that account's relationship.
        return new JsonParser().parse(Host.api("user", "GET", "/api/v1/accounts/relationships?id=" + id(username), null))
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The texts of the profile's page of the type (none before the account is loaded). */
    private static <T extends Fragment> List<String> page(AccountDetailActivity activity, Class<T> type) {
        Fragment fragment = fragment(activity, type);
        // Before the page exists this returns an empty list, so waitFor conditions stay false
        // instead of throwing.
        return fragment == null ? java.util.Collections.emptyList() : Host.visibleTexts(fragment.getView());
    }

    /** The profile's page of the type, or null before the account is loaded. */
    private static <T extends Fragment> Fragment fragment(AccountDetailActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses, so the first fragment in the manager's list that
            // is of this type or extends it is returned.
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(AccountDetailActivity activity, int id) {
        // The id must name a TextView in the activity's layout, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsAccountWithStatusesAndMedia() throws Exception {
        // Dan pins a post, then posts one with a picture and a plain one.
        String pinned = Conversations.unique("Pinned note");
        // The posts are made in the order pinned, picture, plain, so the plain one is the newest;
        // the order checks below rely on this.
        String id = Conversations.post("dan", pinned, "&visibility=public");
        Host.api("dan", "POST", "/api/v1/statuses/" + id + "/pin", null);
        String picture = Conversations.unique("With a picture");
        Conversations.post("dan", picture, "&visibility=public&media_ids[]="
                + Conversations.upload("dan", "p.png", "image/png", TootActivityTest.pngBytes()));
        String plain = Conversations.unique("Plain words");
        Conversations.post("dan", plain, "&visibility=public");

        AccountDetailActivity activity = open("dan");
        // The two pages load separately, so the wait lasts until both show their post.
        Host.waitFor(() -> page(activity, TimelineFragment.class).contains(picture)
                && page(activity, AccountDetailTimelineFragment.class).contains(plain));

        JsonObject dan = new JsonParser().parse(Host.api("user", "GET", "/api/v1/accounts/" + Host.server().accountId("dan"), null)).getAsJsonObject();
        // The note's paragraphs are single line breaks.
        String note = dan.get("note").getAsString().replace("</p><p>", "\n").replaceAll("</?p>", "");
        assertTrue(Host.visibleTexts(activity).containsAll(Arrays.asList("Dan", "@dan", note, "Toots", "Media")));
        // The counts are compared with the string form of the JSON numbers.
        assertEquals(dan.get("following_count").getAsString(), text(activity, R.id.follow_count_text_view));
        assertEquals(dan.get("followers_count").getAsString(), text(activity, R.id.follower_count_text_view));

        // Toots: the pinned post comes before the newer ones; media: only the post with a picture.
        List<String> statuses = page(activity, AccountDetailTimelineFragment.class);
        // The pinned post is the oldest yet must be listed first; plain is newer than picture, so
        // it comes before it.
        assertTrue(statuses.indexOf(pinned) < statuses.indexOf(plain));
        assertTrue(statuses.indexOf(plain) < statuses.indexOf(picture));
        List<String> media = page(activity, TimelineFragment.class);
        assertFalse(media.contains(plain));
        assertFalse(media.contains(pinned));

        // Off the main instance there are no pinned statuses to put first: each status is listed once.
        Host.login(Host.server().instanceName(), "user");
        AccountDetailActivity local = open("dan");
        int listed = new JsonParser().parse(Host.api("user", "GET", "/api/v1/accounts/" + Host.server().accountId("dan")
                + "/statuses?limit=40", null)).getAsJsonArray().size();
        Host.waitFor(() -> page(local, AccountDetailTimelineFragment.class).contains(plain));
        // An extra second lets any further loading finish, so a status listed twice would show up
        // as more adapter items than the server's list holds.
        Host.run(1000);
        assertEquals(listed, statusRows(local));
    }

    private static int statusRows(AccountDetailActivity activity) {
        View page = fragment(activity, AccountDetailTimelineFragment.class).getView();
        // Counts the adapter's items, including rows that are not laid out on screen.
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void mentionLinkOpensProfileAndBadLinksFinish() throws Exception {
        // A mention in a status is a pawoo://accounts?id= link; tapping it opens that profile.
        AccountDetailActivity bea = open("bea");
        Host.waitFor(() -> page(bea, AccountDetailTimelineFragment.class).contains("@akira looks great!"));
        // Host.row finds the list row that shows the text; findText then takes the TextView inside
        // it whose whole text equals it.
        TextView content = findText(Host.row(bea.getWindow().getDecorView(), "@akira looks great!"), "@akira looks great!");
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span is the mention of "akira"; clicking it asks the activity to
        // start the link.
        links[0].onClick(content);
        // peek leaves the intent queued, so Host.startNext can still take it.
        Intent link = shadowOf(bea).peekNextStartedActivity();
        assertEquals("pawoo://accounts?id=" + Host.server().accountId("akira"), link.getDataString());
        AccountDetailActivity akira = (AccountDetailActivity) Host.startNext(bea);
        Host.waitFor(() -> Host.visibleTexts(akira).contains("Draws every morning."));

        // A link with an id that is no number, and one without an id, end with the error toast
        // (tapped in a text, a link carries the app's id as an extra).
        for (String uri : new String[]{"pawoo://accounts?id=abc", "pawoo://accounts"}) {
            // Clears earlier toasts, so the check below sees only this link's toast.
            ShadowToast.reset();
            AccountDetailActivity bad = open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .putExtra(Browser.EXTRA_APPLICATION_ID, RuntimeEnvironment.getApplication().getPackageName()));
            // Each malformed link must finish the activity during setup and show the generic error
            // toast.
            assertTrue(bad.isFinishing());
            assertEquals(bad.getString(R.string.request_failure_by_unexpected_error), ShadowToast.getTextOfLatestToast());
        }
    }

    private static TextView findText(View view, String text) {
        // Depth-first search in child order for an exact text match; returns null when no view has
        // it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followMuteAndBlockChangeTheServersRelationship() throws Exception {
        // The stub server is shared by the whole run, so each relationship is reset first and
        // every toggle starts from off.
        for (String action : new String[]{"unfollow", "unmute", "unblock"}) {
            Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("eve") + "/" + action, null);
        }
        AccountDetailActivity activity = open("eve");
        TextView follow = activity.findViewById(R.id.follow_view);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // "Follows you" appears once the relationship has loaded, so the clicks act on the
        // server's state.
        Host.waitFor(() -> Host.visibleTexts(activity).contains("Follows you"));

        // After each click the test waits for the new label and then asks the server, so the label
        // alone is not trusted.
        follow.performClick();
        Host.waitFor(() -> follow.getText().toString().equals("Unfollow"));
        assertTrue(relationship("eve").get("following").getAsBoolean());
        follow.performClick();
        Host.waitFor(() -> follow.getText().toString().equals("Follow"));
        assertFalse(relationship("eve").get("following").getAsBoolean());

        // clickMenuItem goes through the activity's options menu; the item's title must flip
        // between Mute and Unmute.
        shadowOf(activity).clickMenuItem(R.id.action_mute);
        Host.waitFor(() -> toolbar.getMenu().findItem(R.id.action_mute).getTitle().toString().equals("Unmute"));
        assertTrue(relationship("eve").get("muting").getAsBoolean());
        assertEquals("Muted Eve", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_mute);
        Host.waitFor(() -> toolbar.getMenu().findItem(R.id.action_mute).getTitle().toString().equals("Mute"));
        assertFalse(relationship("eve").get("muting").getAsBoolean());

        shadowOf(activity).clickMenuItem(R.id.action_block);
        Host.waitFor(() -> toolbar.getMenu().findItem(R.id.action_block).getTitle().toString().equals("Unblock"));
        assertTrue(relationship("eve").get("blocking").getAsBoolean());
        shadowOf(activity).clickMenuItem(R.id.action_block);
        Host.waitFor(() -> toolbar.getMenu().findItem(R.id.action_block).getTitle().toString().equals("Block"));
        assertFalse(relationship("eve").get("blocking").getAsBoolean());
    }

    @Test
    public void lockedAccountWaitsAsRequestedAndOwnProfileHasNoActions() throws Exception {
        // Unfollowing first makes the follow below a new request.
        Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("dan") + "/unfollow", null);
        AccountDetailActivity dan = open("dan");
        TextView follow = dan.findViewById(R.id.follow_view);
        // The button shows its icon once the relationship is loaded.
        Host.waitFor(() -> follow.getCompoundDrawables()[0] != null);

        follow.performClick();
        // Following this account leaves a pending request instead of a follow.
        Host.waitFor(() -> follow.getText().toString().equals("Requested"));
        assertTrue(relationship("dan").get("requested").getAsBoolean());
        // A waiting request is not toggled from the button.
        follow.performClick();
        // Gives any request from the second tap time to reach the server before the checks.
        Host.run(300);
        assertEquals("Requested", follow.getText().toString());
        assertTrue(relationship("dan").get("requested").getAsBoolean());
        assertFalse(relationship("dan").get("following").getAsBoolean());
        // Drops the pending request again so later tests do not start with it.
        Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("dan") + "/unfollow", null);

        // The own profile, opened from the list and from the app's link, which carries only the id.
        for (AccountDetailActivity own : new AccountDetailActivity[]{open("user"),
                open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("pawoo://accounts?id=" + Host.server().accountId("user"))))}) {
            // Waits for the handle, so the screen has loaded before checking that the follow
            // button is gone and that the menu has no block item.
            Host.waitFor(() -> Host.visibleTexts(own).contains("@user"));
            assertEquals(View.GONE, own.findViewById(R.id.follow_view).getVisibility());
            assertNull(((Toolbar) own.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_block));
        }
    }
}
