/*
 * Robolectric tests of the conversation screen against a server that the tests post to. Each test
 * posts statuses with Conversations.post and opens the screen on one of them with open, passing
 * the number of rows the thread should show. It then acts on rows by index through row. Server
 * state is read back with json or Host.api, and Host.waitFor holds the test until the server and
 * the screen agree. Changes that would carry into other tests, such as mutes, blocks and pins, are
 * undone in finally blocks.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;

import static jp.rallelix.pawoo.view.activity.Conversations.json;
import static jp.rallelix.pawoo.view.activity.Conversations.open;
import static jp.rallelix.pawoo.view.activity.Conversations.post;
import static jp.rallelix.pawoo.view.activity.Conversations.row;
import static jp.rallelix.pawoo.view.activity.Conversations.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusContextActivityTest {

    private static void login() throws Exception {
        Host.login(Host.server().instanceName(), "user");
    }

    /**
     * Returns the text of the TextView with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * True once the user's report list on the server has exactly count entries. It is polled
     * inside waitFor because the screen sends the report in the background.
     */
    private static boolean reportedBy(String username, int count) throws Exception {
        return new JsonParser().parse(Host.api(username, "GET", "/api/v1/reports", null)).getAsJsonArray().size() == count;
    }

    /**
     * Returns user's relationship with the account: the first element of the array that the
     * relationships endpoint returns for a single id.
     */
    private static JsonObject relationship(String account) throws Exception {
        return new JsonParser().parse(Host.api("user", "GET", "/api/v1/accounts/relationships?id=" + Host.server().accountId(account), null))
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void boostAndFavouriteFollowTheServer() throws Exception {
        login();
        String root = post("akira", unique("Boost target"), null);
        // The last argument is appended to the post's parameters; here it makes the reply a child
        // of root.
        String reply = post("bea", unique("@akira a reply to boost"), "&in_reply_to_id=" + root);
        // Two rows: the root as the target at 0, and the reply at 1.
        StatusContextActivity activity = open(root, 2);

        // A StatusViewHolder row (the reply): boost, then favourite, then take the boost back.
        View row = row(activity, 1);
        row.findViewById(R.id.boost_image_view).performClick();
        Host.waitFor(() -> json("user", reply).get("reblogged").getAsBoolean());
        // The count text follows the server: "1" after the boost, and empty once the boost is
        // taken back.
        Host.waitFor(() -> text(row, R.id.boost_count_text_view).equals("1"));
        // The button is enabled again once the request has finished.
        assertTrue(row.findViewById(R.id.boost_image_view).isEnabled());
        row.findViewById(R.id.favorite_image_view).performClick();
        Host.waitFor(() -> json("user", reply).get("favourited").getAsBoolean());
        Host.waitFor(() -> text(row, R.id.favorite_count_text_view).equals("1"));
        row.findViewById(R.id.boost_image_view).performClick();
        Host.waitFor(() -> !json("user", reply).get("reblogged").getAsBoolean());
        Host.waitFor(() -> text(row, R.id.boost_count_text_view).isEmpty());

        // The conversation's target (TargetStatusView) offers the same.
        View target = row(activity, 0);
        target.findViewById(R.id.favorite_image_view).performClick();
        Host.waitFor(() -> json("user", root).get("favourited").getAsBoolean());
        target.findViewById(R.id.boost_image_view).performClick();
        Host.waitFor(() -> json("user", root).get("reblogs_count").getAsInt() == 1);
        // The target's new count of 1 shows up among the screen's visible texts.
        assertTrue(Host.visibleTexts(activity).contains("1"));
    }

    @Test
    public void privateStatusIsNotBoostedAndOtherScreensFollowEvents() throws Exception {
        login();
        // A private status is visible to followers only, and it cannot be boosted.
        String secret = post("akira", unique("Only for followers"), "&visibility=private");
        StatusContextActivity activity = open(secret, 1);
        row(activity, 0).findViewById(R.id.boost_image_view).performClick();
        // There is no waitFor here because nothing should change. The test lets time pass, then
        // checks that the server count stayed at 0 and the button is usable.
        Host.run(300);
        assertEquals(0, json("user", secret).get("reblogs_count").getAsInt());
        assertTrue(row(activity, 0).findViewById(R.id.boost_image_view).isEnabled());

        // A screen behind (paused) takes in the favourite made on the screen in front.
        String root = post("bea", unique("Seen twice"), null);
        String reply = post("akira", unique("@bea reply seen twice"), "&in_reply_to_id=" + root);
        // This screen is built and then paused, so it stays behind the front one while still
        // holding its list.
        StatusContextActivity behind = Robolectric.buildActivity(StatusContextActivity.class,
                StatusContextActivity.createIntent(RuntimeEnvironment.getApplication(), Conversations.status(root))).setup().pause().get();
        // The behind screen's list must be loaded before the favourite, or it would have no row to
        // update.
        Host.waitFor(() -> ((RecyclerView) behind.findViewById(R.id.recycler_view)).getAdapter() != null);
        StatusContextActivity front = open(root, 2);
        row(front, 1).findViewById(R.id.favorite_image_view).performClick();
        Host.waitFor(() -> json("user", reply).get("favourited").getAsBoolean());
        // The paused screen's count reaches 1 without the screen being resumed.
        Host.waitFor(() -> text(row(behind, 1), R.id.favorite_count_text_view).equals("1"));
    }

    @Test
    public void failedBoostAndFavouriteAreTakenBack() throws Exception {
        login();
        String root = post("bea", unique("A root"), null);
        post("akira", unique("@bea a reply"), "&in_reply_to_id=" + root);
        StatusContextActivity activity = open(root, 2);
        // Deleting the root on the server after the screen has loaded makes the boost and
        // favourite requests that follow fail.
        Host.api("bea", "DELETE", "/api/v1/statuses/" + root, null);
        View target = row(activity, 0);
        target.findViewById(R.id.boost_image_view).performClick();
        // The button is disabled while the request is in flight.
        assertFalse(target.findViewById(R.id.boost_image_view).isEnabled());
        Host.waitFor(() -> target.findViewById(R.id.boost_image_view).isEnabled());
        // After the failure the count goes back to 0, and 1 is not left showing.
        Host.waitFor(() -> Host.visibleTexts(activity).contains("0"));
        assertFalse(Host.visibleTexts(activity).contains("1"));
        // The server refuses the favourite as well (an error status, not a failed call).
        target.findViewById(R.id.favorite_image_view).performClick();
        Host.waitFor(() -> target.findViewById(R.id.favorite_image_view).isEnabled());
        // Extra time, so that a late update showing 1 would be caught by the check.
        Host.run(100);
        assertFalse(Host.visibleTexts(activity).contains("1"));
    }

    @Test
    public void moreMenuDeletesReportsMutesAndBlocks() throws Exception {
        login();
        String root = post("eve", unique("Eve's post"), null);
        String mine = post("user", unique("@eve my reply to delete"), "&in_reply_to_id=" + root);
        StatusContextActivity activity = open(root, 2);

        // Delete my reply, after the confirm dialog: the server drops it and so does the list.
        row(activity, 1).findViewById(R.id.more_image_view).performClick();
        // Delete asks for confirmation, so it takes two taps: the menu item, then OK.
        assertTrue(Host.tap(activity.getString(R.string.menu_delete)));
        assertTrue(Host.tap(activity.getString(android.R.string.ok)));
        // Only the target row remains.
        Host.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        // json is expected to throw an IOException for a status that is gone. A message starting
        // with 404 separates that case from other failures.
        try {
            json("user", mine);
            throw new AssertionError("still on the server");
        } catch (java.io.IOException expected) {
            assertTrue(expected.getMessage().startsWith("404"));
        }

        // Report eve's post with a comment.
        int reports = new JsonParser().parse(Host.api("user", "GET", "/api/v1/reports", null)).getAsJsonArray().size();
        row(activity, 0).findViewById(R.id.more_image_view).performClick();
        assertTrue(Host.tap(activity.getString(R.string.menu_report)));
        // The comment goes into the text field of the report dialog.
        EditText comment = (EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        comment.setText("spam");
        assertTrue(Host.tap(activity.getString(android.R.string.ok)));
        // reports was counted before reporting, so the wait is for exactly one more entry.
        Host.waitFor(() -> reportedBy("user", reports + 1));
        // A toast confirms the report.
        Host.waitFor(() -> activity.getString(R.string.reported).equals(ShadowToast.getTextOfLatestToast()));

        // Mute, then block the author.
        try {
            row(activity, 0).findViewById(R.id.more_image_view).performClick();
            assertTrue(Host.tap(activity.getString(R.string.menu_mute)));
            Host.waitFor(() -> relationship("eve").get("muting").getAsBoolean());
            Host.waitFor(() -> "Muted eve".equals(ShadowToast.getTextOfLatestToast()));
            row(activity, 0).findViewById(R.id.more_image_view).performClick();
            assertTrue(Host.tap(activity.getString(R.string.menu_block)));
            Host.waitFor(() -> relationship("eve").get("blocking").getAsBoolean());
        } finally {
            // Runs whatever the outcome, so eve is not left muted or blocked for other tests.
            Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("eve") + "/unmute", null);
            Host.api("user", "POST", "/api/v1/accounts/" + Host.server().accountId("eve") + "/unblock", null);
        }
    }

    @Test
    public void pinOnPawooPutsTheStatusOnTheProfile() throws Exception {
        // Logs in on pawoo.net, unlike the other tests here, which use the server's instance name.
        Host.login("pawoo.net", "user");
        String text = unique("Pin me");
        String mine = post("user", text, null);
        StatusContextActivity activity = open(mine, 1);
        // The endpoint listing user's pinned statuses. Membership is checked by finding the quoted
        // id in the raw JSON.
        String pinned = "/api/v1/accounts/" + Host.server().accountId("user") + "/pinned_statuses";
        try {
            row(activity, 0).findViewById(R.id.more_image_view).performClick();
            assertTrue(Host.tap(activity.getString(R.string.pin_toot)));
            Host.waitFor(() -> Host.api("user", "GET", pinned, null).contains("\"id\":\"" + mine + "\""));
            Host.waitFor(() -> Host.visibleTexts(activity).contains(activity.getString(R.string.snackbar_pin_toot)));
            // The profile lists it, marked as pinned.
            AccountDetailActivity profile = Robolectric.buildActivity(AccountDetailActivity.class,
                    AccountDetailActivity.createIntent(RuntimeEnvironment.getApplication(), Host.server().accountId("user"))).setup().get();
            // A separate profile screen must show both the status text and the pinned marker.
            Host.waitFor(() -> Host.visibleTexts(profile).contains(text) && Host.visibleTexts(profile).contains(activity.getString(R.string.status_pinned)));
            // The menu now offers to unpin.
            row(activity, 0).findViewById(R.id.more_image_view).performClick();
            assertTrue(Host.tap(activity.getString(R.string.unpin_toot)));
            Host.waitFor(() -> !Host.api("user", "GET", pinned, null).contains("\"id\":\"" + mine + "\""));
        } finally {
            // Unpins even if a step failed, so later tests do not find the status pinned.
            Host.api("user", "POST", "/api/v1/statuses/" + mine + "/unpin", null);
        }
    }

    @Test
    public void contentWarningAndSensitiveMediaShowAndHide() throws Exception {
        login();
        String root = post("bea", unique("A plain root"), null);
        // The uploaded image's id is attached to the reply through media_ids[], and sensitive=true
        // puts it behind an overlay.
        String media = Conversations.upload("akira", "sketch.png", "image/png", TootActivityTest.pngBytes());
        // The spoiler text is passed through Conversations.enc because it goes into the parameter
        // string.
        post("akira", "@bea the body under the warning", "&in_reply_to_id=" + root + "&spoiler_text=" + Conversations.enc("Spoiler ahead")
                + "&sensitive=true&media_ids[]=" + media);
        StatusContextActivity activity = open(root, 2);
        View row = row(activity, 1);

        // With a warning set, the content view shows the spoiler text and the body waits hidden in
        // content_warning_text_view.
        assertEquals("Spoiler ahead", text(row, R.id.content));
        assertEquals(View.GONE, row.findViewById(R.id.content_warning_text_view).getVisibility());
        row.findViewById(R.id.content_warning_toggle_button).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.content_warning_text_view).getVisibility());
        assertTrue(text(row, R.id.content_warning_text_view).contains("the body under the warning"));
        // Once the body is open, the toggle shows the show/hide label.
        assertEquals(activity.getString(R.string.content_warning_show_hide), text(row, R.id.content_warning_toggle_button));
        row.findViewById(R.id.content_warning_toggle_button).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.content_warning_text_view).getVisibility());

        View overlay = row.findViewById(R.id.sensitive_media_contents_overlay_container);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        Host.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so the overlay can finish hiding.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return overlay.getVisibility() == View.GONE;
        });
        // The hide button brings the overlay back.
        row.findViewById(R.id.media_contents_hide_button).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void conversationListsAncestorsTargetAndDescendants() throws Exception {
        login();
        String root = post("akira", unique("Thread start"), null);
        String middle = post("bea", unique("@akira thread middle"), "&in_reply_to_id=" + root);
        String last = post("akira", unique("@bea thread end"), "&in_reply_to_id=" + middle);
        // akira boosts the middle status so that the target has a boost count to tap.
        Host.api("akira", "POST", "/api/v1/statuses/" + middle + "/reblog", null);
        // Opened on the middle status, the screen has three rows in thread order: the ancestor,
        // the target and the descendant.
        StatusContextActivity activity = open(middle, 3);

        assertTrue(text(row(activity, 0), R.id.content).contains("Thread start"));
        assertTrue(text(row(activity, 1), R.id.content).contains("thread middle"));
        assertTrue(text(row(activity, 2), R.id.content).contains("thread end"));

        // The target's boost count opens the list of those who boosted it.
        row(activity, 1);
        assertTrue(Host.tap(activity.getString(R.string.boosts)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountListContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mentionAndTagLinksOpenTheAppScreens() throws Exception {
        login();
        String root = post("user", unique("@carol@remote.example look at #linktag"), null);
        StatusContextActivity activity = open(root, 1);
        TextView content = row(activity, 0).findViewById(R.id.content);
        URLSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // There are two spans, in text order: the mention first, then the tag.
        assertEquals(2, spans.length);

        spans[0].onClick(content);
        Intent account = shadowOf(activity).getNextStartedActivity();
        // The account link carries the server's id for carol, taken from the mentions of the
        // status.
        String carol = json("user", root).getAsJsonArray("mentions").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("pawoo://accounts?id=" + carol, account.getDataString());
        List<android.content.pm.ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(account, 0);
        assertEquals(AccountDetailActivity.class.getName(), handlers.get(0).activityInfo.name);
        // The same intent then opens the profile, which has to load carol.
        AccountDetailActivity profile = Robolectric.buildActivity(AccountDetailActivity.class, account).setup().get();
        Host.waitFor(() -> Host.visibleTexts(profile).toString().contains("carol"));

        spans[1].onClick(content);
        Intent tag = shadowOf(activity).getNextStartedActivity();
        assertEquals("pawoo://tags/linktag", tag.getDataString());
        // The tag link resolves to the tag timeline screen in the same way.
        handlers = activity.getPackageManager().queryIntentActivities(tag, 0);
        assertEquals(SearchResultActivity.class.getName(), handlers.get(0).activityInfo.name);
        SearchResultActivity tagScreen = Robolectric.buildActivity(SearchResultActivity.class, tag).setup().get();
        Host.waitFor(() -> Host.visibleTexts(tagScreen).toString().contains("linktag"));
    }
}
