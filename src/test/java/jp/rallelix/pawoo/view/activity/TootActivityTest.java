/*
 * Drives the compose screen under Robolectric against the server reached through Host, then checks
 * what was posted by reading the account's newest home status through the API. Each test logs in,
 * builds an activity from an intent, acts on its views, and waits on Host.waitFor before
 * asserting, because counters, uploads and posts finish asynchronously. A media pick is simulated
 * by answering the chooser the activity started with a file Uri for bytes written to the app
 * cache. The helpers json, newestHome, pngFile and download let a test compare the server's
 * record, including the uploaded bytes, with what was typed and picked. A @Before step empties
 * FileProvider's static path cache so each test resolves paths against its own app folders.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TootActivityTest {

    /**
     * FileProvider keeps the paths it read in a static cache, which outlives the per-test app
     * folders of this JVM (a phone's files folder never moves): start each test without it.
     */
    @org.junit.Before
    public void forgetFileProviderPaths() throws Exception {
        // The field is private, so it is read by reflection, and get(null) works because it is
        // static; if the library renames it, getDeclaredField throws NoSuchFieldException and
        // every test fails in setup.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The response must be a JSON array at top level: getAsJsonArray throws IllegalStateException
     * for an object, so an error object from the server fails the test here.
     */
    static JsonArray json(String text) {
        return new JsonParser().parse(text).getAsJsonArray();
    }

    /** The newest status in the home timeline of a seeded account. */
    static JsonObject newestHome(String username) throws Exception {
        // limit=1 asks for a single status and get(0) takes it; an empty timeline makes get(0)
        // throw instead of returning null. Tests call this just after a post finishes, so the
        // newest entry is the one they sent.
        return json(Host.api(username, "GET", "/api/v1/timelines/home?limit=1", null)).get(0).getAsJsonObject();
    }

    static byte[] pngBytes() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls; tests only compare these bytes with what the server returns.
        return new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0};
    }

    static File pngFile(String name) throws Exception {
        byte[] png = pngBytes();
        // The file goes in the app's cache folder, and a name used before is overwritten. The
        // try-with-resources closes the stream before the File is returned, so readers see every
        // byte.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        return file;
    }

    static byte[] download(String url) throws Exception {
        // The client is given StubServer's socket factory and trust manager so it can complete
        // HTTPS connections to the test server's media URLs.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .sslSocketFactory(jp.rallelix.pawoo.stubserver.StubServer.sslSocketFactory(), jp.rallelix.pawoo.stubserver.StubServer.trustManager())
                .build();
        try (okhttp3.Response response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // bytes() reads the whole body; the status code is not checked, so an error body comes
            // back as bytes and the later equality assertion fails on it.
            return response.body().bytes();
        }
    }

    @Test
    public void postsTextWarningVisibilityAndImage() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        Activity activity = Robolectric.buildActivity(TootActivity.class, TootActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText text = activity.findViewById(R.id.toot_edit_text);
        TextView counter = activity.findViewById(R.id.counter_text_view);

        text.setText("Composed in a test");
        // The counter shows what is left of 500 characters: the 18-character text leaves 482.
        Host.waitFor(() -> counter.getText().toString().equals(String.valueOf(500 - "Composed in a test".length())));

        activity.findViewById(R.id.content_warning_text_view).performClick();
        Host.waitFor(() -> activity.findViewById(R.id.content_warning_edit_text).isShown());
        // A unique warning lets the later home-screen check find this status and not one posted by
        // another test.
        String cw = Conversations.unique("spoiler");
        ((EditText) activity.findViewById(R.id.content_warning_edit_text)).setText(cw);

        activity.findViewById(R.id.visibility_image_view).performClick();
        assertTrue(Host.tap(activity.getString(R.string.visibility_unlisted)));
        // Choosing unlisted changes the toot button to its restricted label, and waiting for that
        // label confirms the choice took effect before going on.
        Host.waitFor(() -> ((TextView) activity.findViewById(R.id.toot_button)).getText().toString().equals(activity.getString(R.string.toot_restricted_button)));

        // Media from the gallery: the chooser's result carries the picked file.
        File picked = pngFile("picked.png");
        // The warning counts against the limit too: with a 20-character warning the counter reads
        // 482 - 20 = 462. Waiting for that value first makes beforeUpload below a settled
        // baseline.
        Host.waitFor(() -> counter.getText().toString().equals(String.valueOf(500 - "Composed in a test".length() - cw.length())));
        activity.findViewById(R.id.add_media_image_view).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // receiveResult answers the chooser as if the user picked a file; the result's data is the
        // file Uri of the cached image.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView thumbnails = activity.findViewById(R.id.media_thumbnail_recycler_view);
        Host.waitFor(() -> thumbnails.getAdapter().getItemCount() == 1);
        String beforeUpload = String.valueOf(500 - "Composed in a test".length() - cw.length());
        // The upload lowers the counter again, so any change from the pre-upload value means the
        // upload has finished; remaining is read only after that.
        Host.waitFor(() -> !counter.getText().toString().equals(beforeUpload));
        int remaining = Integer.parseInt(counter.getText().toString());
        // A tap on the thumbnail shows the image.
        Conversations.item(thumbnails, 0).findViewById(R.id.thumbnail_image_view).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks of started
        // activities see only newer ones.
        assertEquals(AttachmentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.toot_button).performClick();
        // The one-time warning about sensitive media comes first, and closes as the toot goes.
        assertTrue(Host.tap("Toot anyway"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The activity finishes only once the post has gone, so the server is read only after
        // this.
        Host.waitFor(activity::isFinishing);

        JsonObject posted = newestHome("user");
        assertTrue(posted.get("content").getAsString().contains("Composed in a test"));
        assertEquals(cw, posted.get("spoiler_text").getAsString());
        assertEquals("unlisted", posted.get("visibility").getAsString());
        JsonArray media = posted.getAsJsonArray("media_attachments");
        assertEquals(1, media.size());
        // The bytes fetched from the attachment's URL must equal the picked file's bytes, proving
        // the upload went through unchanged.
        assertArrayEquals(java.nio.file.Files.readAllBytes(picked.toPath()), download(media.get(0).getAsJsonObject().get("url").getAsString()));
        // The media's text URL (with its space) and the warning count against the limit.
        String textUrl = media.get(0).getAsJsonObject().get("text_url").getAsString();
        // The attachment's text URL plus one space counts against the limit: with an 18-character
        // text, a 40-character text_url and a 20-character warning, remaining is 500 - 18 - 41 -
        // 20 = 421.
        assertEquals(500 - "Composed in a test".length() - (textUrl.length() + 1) - cw.length(), remaining);

        // The home screen shows it (its warning in front).
        Activity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        // RoutingActivity picks the screen to open; building HomeNavigationActivity from its next
        // started intent opens home as the app itself routes there.
        org.robolectric.android.controller.ActivityController<HomeNavigationActivity> home =
                Robolectric.buildActivity(HomeNavigationActivity.class, shadowOf(routing).getNextStartedActivity()).setup();
        try {
            Host.waitFor(() -> Host.visibleTexts(home.get()).contains(cw));
        } finally {
            // The finally block pauses, stops and destroys the home screen whether or not the wait
            // succeeds.
            home.pause().stop().destroy();
        }
    }

    /**
     * Uses the same chooser flow as the first test, but waits for exactly one thumbnail, so it
     * fits only a screen with no media attached yet.
     */
    private static void attach(Activity activity, String name) throws Exception {
        File picked = pngFile(name);
        activity.findViewById(R.id.add_media_image_view).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView thumbnails = activity.findViewById(R.id.media_thumbnail_recycler_view);
        Host.waitFor(() -> thumbnails.getAdapter().getItemCount() == 1);
    }

    @Test
    public void sensitiveSwitchAndOneTimeWarning() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        TootActivity first = compose(TootActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) first.findViewById(R.id.toot_edit_text)).setText("sensitive picture");
        attach(first, "nsfw.png");
        // Marks the attached media sensitive before sending.
        first.findViewById(R.id.nsfw_text_view).performClick();
        first.findViewById(R.id.toot_button).performClick();
        // Cancel leaves the toot unsent; the warning has been shown all the same.
        assertTrue(Host.tap("Cancel"));
        // Gives the screen time to act; an activity that is still not finishing shows the toot
        // stayed unsent after Cancel.
        Host.run(200);
        assertFalse(first.isFinishing());
        // The second tap posts with no dialog to answer, since the warning is shown only once.
        first.findViewById(R.id.toot_button).performClick();
        Host.waitFor(first::isFinishing);
        JsonObject posted = newestHome("user");
        assertTrue(posted.get("content").getAsString().contains("sensitive picture"));
        assertTrue(posted.get("sensitive").getAsBoolean());

        // No sensitive toggle here, and the post goes through without any dialog being tapped, so
        // neither the flag nor the warning carries over to a new screen.
        TootActivity second = compose(TootActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) second.findViewById(R.id.toot_edit_text)).setText("plain picture");
        attach(second, "plain.png");
        second.findViewById(R.id.toot_button).performClick();
        Host.waitFor(second::isFinishing);
        assertFalse(newestHome("user").get("sensitive").getAsBoolean());
    }

    private static TootActivity compose(Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(TootActivity.class, intent).setup().get();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toot_edit_text)).getText().toString();
    }

    @Test
    public void replyFromARowAndFromTheConversationTarget() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        String root = Conversations.post("akira", Conversations.unique("Reply to me"), null);
        String theirs = Conversations.post("bea", Conversations.unique("@akira I reply first"), "&in_reply_to_id=" + root);
        // The conversation is opened expecting two rows: akira's root and bea's reply.
        StatusContextActivity conversation = Conversations.open(root, 2);

        // A row's reply button opens the conversation of that status with the reply box focused.
        Conversations.row(conversation, 1).findViewById(R.id.reply_image_view).performClick();
        Intent next = shadowOf(conversation).getNextStartedActivityForResult().intent;
        StatusContextActivity replying = Robolectric.buildActivity(StatusContextActivity.class, next).setup().get();
        Host.waitFor(() -> ((RecyclerView) replying.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertTrue(replying.findViewById(R.id.compose_view).isShown());
        // The reply box is filled with the replied-to author first, then the others in the thread,
        // each followed by a space.
        Host.waitFor(() -> text(replying).equals("@bea @akira "));
        ((EditText) replying.findViewById(R.id.toot_edit_text)).append("thanks both");
        replying.findViewById(R.id.toot_button).performClick();
        // The conversation screen stays open after posting and gains the reply as a third row.
        Host.waitFor(() -> ((RecyclerView) replying.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        JsonObject reply = newestHome("user");
        // The reply targets bea's status, the row tapped, not the conversation root.
        assertEquals(theirs, reply.get("in_reply_to_id").getAsString());
        assertEquals("public", reply.get("visibility").getAsString());
        assertTrue(Conversations.row(replying, 2).findViewById(R.id.content) != null);

        // The target's reply button opens the compose screen; a reply to a followers-only status stays followers-only.
        String secret = Conversations.post("akira", Conversations.unique("Followers only question"), "&visibility=private");
        StatusContextActivity other = Conversations.open(secret, 1);
        Conversations.row(other, 0).findViewById(R.id.reply_image_view).performClick();
        Intent toot = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(TootActivity.class.getName(), toot.getComponent().getClassName());
        TootActivity activity = compose(toot);
        Host.waitFor(() -> text(activity).equals("@akira "));
        // The restricted button label shows the followers-only visibility was carried over from
        // the status being answered.
        Host.waitFor(() -> ((TextView) activity.findViewById(R.id.toot_button)).getText().toString().equals(activity.getString(R.string.toot_restricted_button)));
        ((EditText) activity.findViewById(R.id.toot_edit_text)).append("an answer");
        activity.findViewById(R.id.toot_button).performClick();
        Host.waitFor(activity::isFinishing);
        JsonObject answer = newestHome("user");
        assertEquals(secret, answer.get("in_reply_to_id").getAsString());
        assertEquals("private", answer.get("visibility").getAsString());
    }

    @Test
    public void sharedTextAndImageFillTheComposeScreen() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        Intent shareText = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // create() alone is enough for the routing activity to start the next screen, whose intent
        // compose then builds.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, shareText).create().get();
        TootActivity withText = compose(shadowOf(routing).getNextStartedActivity());
        Host.waitFor(() -> text(withText).equals("shared words"));

        File image = pngFile("shared.png");
        Intent shareImage = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        routing = Robolectric.buildActivity(RoutingActivity.class, shareImage).create().get();
        TootActivity withImage = compose(shadowOf(routing).getNextStartedActivity());
        RecyclerView thumbnails = withImage.findViewById(R.id.media_thumbnail_recycler_view);
        Host.waitFor(() -> thumbnails.getAdapter().getItemCount() == 1);
        // Sharing an image leaves the text empty and shows the thumbnail row.
        Host.waitFor(() -> text(withImage).isEmpty() && thumbnails.isShown());
    }

    @Test
    public void completionOffersTheServersAccountsAndTags() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        // An upload still running when the completion search starts; the file's part names its type.
        java.util.concurrent.CountDownLatch searched = new java.util.concurrent.CountDownLatch(1);
        java.util.List<String> uploadTypes = new java.util.ArrayList<>();
        // The interceptor records the upload's content type and holds the upload until a search
        // request counts the latch down, so the upload is still running while completion searches.
        okhttp3.OkHttpClient app = Host.intercept(chain -> {
            if (chain.request().url().encodedPath().equals("/api/v1/media")) {
                // Part 0 is the uploaded file; String.valueOf turns a missing content type into
                // "null", which the later assertion would catch.
                uploadTypes.add(String.valueOf(((okhttp3.MultipartBody) chain.request().body()).part(0).body().contentType()));
                Host.hold(searched);
            } else if (chain.request().url().encodedPath().startsWith("/api/v1/search")) {
                searched.countDown();
            }
            return chain.proceed(chain.request());
        });
        TootActivity activity = compose(TootActivity.createIntent(RuntimeEnvironment.getApplication()));
        EditText edit = activity.findViewById(R.id.toot_edit_text);
        RecyclerView completion = activity.findViewById(R.id.completion_recycler_view);
        // The first change after the screen opens is dropped, as the view skips the initial text.
        edit.setText("x");
        Host.run(300);

        try {
            activity.findViewById(R.id.add_media_image_view).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile("typed.png"))));
            edit.setText("hi @aki");
            // The cursor is put at the end, after "@aki", where the text being completed ends.
            edit.setSelection(edit.length());
            Host.waitFor(() -> completion.isShown() && completion.getAdapter().getItemCount() > 0);
            RecyclerView thumbnails = activity.findViewById(R.id.media_thumbnail_recycler_view);
            Host.waitFor(() -> thumbnails.getAdapter().getItemCount() == 1);
        } finally {
            // Restoring the client in finally keeps the interceptor and its latch out of later
            // requests even if a wait fails.
            Host.restore(app);
        }
        // Exactly one upload was made, and it was sent as image/png.
        assertEquals("[image/png]", uploadTypes.toString());
        View first = Conversations.item(completion, 0);
        assertTrue(Host.visibleTexts(activity).toString().contains("akira"));
        first.performClick();
        // Picking the account replaces "@aki" with the full name and adds a trailing space.
        Host.waitFor(() -> text(activity).equals("hi @akira "));

        edit.append("#illus");
        Host.waitFor(() -> completion.isShown() && completion.getAdapter().getItemCount() > 0);
        Conversations.item(completion, 0).performClick();
        // The tag completion works the same way: "#illus" becomes "#illustration ".
        Host.waitFor(() -> text(activity).equals("hi @akira #illustration "));

        // An account query with other characters asks nothing.
        edit.append("@a.b");
        Host.run(400);
        // The period in "@a.b" stops any account search, so after 400 ms the list is still GONE.
        assertEquals(View.GONE, completion.getVisibility());
    }

    @Test
    public void emojisAndTimeLimitTags() throws Exception {
        // The time limit option needs both this host and the remote-config property set below.
        Host.login("pawoo.net", "user");
        System.setProperty("firebase.remoteconfig.timelimit_toot_enabled", "true");
        try {
            TootActivity activity = compose(TootActivity.createIntent(RuntimeEnvironment.getApplication()));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.time_limit_image_view).getVisibility());
            ((EditText) activity.findViewById(R.id.toot_edit_text)).setText("short lived");
            activity.findViewById(R.id.time_limit_image_view).performClick();
            assertTrue(Host.tap(activity.getString(R.string.menu_time_limit_10m)));
            // Choosing ten minutes appends "#exp10m " to the text.
            Host.waitFor(() -> text(activity).equals("short lived #exp10m "));

            // Custom emojis from the server: a tap puts the shortcode in the text.
            View emojiButton = activity.findViewById(R.id.add_emoji_image_view);
            Host.waitFor(emojiButton::isShown);
            EditText edit = activity.findViewById(R.id.toot_edit_text);
            // With the cursor at 0, the chosen emoji's shortcode goes before the existing text.
            edit.setSelection(0);
            emojiButton.performClick();
            RecyclerView emojis = activity.findViewById(R.id.emojis_list_recycler_view);
            Host.waitFor(() -> {
                // Each poll idles the main looper by 50 ms so delayed UI work can run before the
                // list is checked.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                return emojis.isShown() && emojis.getAdapter().getItemCount() == 3;
            });
            Conversations.item(emojis, 0).performClick();
            Host.waitFor(() -> text(activity).startsWith(":blobcat: short lived"));

            // Elsewhere, or with the flag off, no time limit is offered.
            Host.login(Host.server().instanceName(), "user");
            TootActivity plain = compose(TootActivity.createIntent(RuntimeEnvironment.getApplication()));
            // INVISIBLE, not GONE: the button keeps its layout space but is not offered.
            assertEquals(View.INVISIBLE, plain.findViewById(R.id.time_limit_image_view).getVisibility());
        } finally {
            // Clearing the property in finally keeps the flag off for later tests.
            System.clearProperty("firebase.remoteconfig.timelimit_toot_enabled");
        }
    }
}
