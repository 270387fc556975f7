/*
 * Posts two images as akira, opens the conversation on that post, and taps the second image. It
 * then checks that the attachment pager opens at that image's page. From that page's fragment it
 * taps save and runs ImageDownloadService by hand. Finally it checks that the file written under
 * external storage matches the second upload byte for byte, ends in .png, and that the "saved"
 * toast shows.
 */
package jp.rallelix.pawoo.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.service.ImageDownloadService;
import jp.rallelix.pawoo.view.fragment.AttachmentImageFragment;

import static jp.rallelix.pawoo.view.activity.Conversations.open;
import static jp.rallelix.pawoo.view.activity.Conversations.post;
import static jp.rallelix.pawoo.view.activity.Conversations.row;
import static jp.rallelix.pawoo.view.activity.Conversations.unique;
import static jp.rallelix.pawoo.view.activity.Conversations.upload;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsActivityTest {

    @Test
    public void imageOpensItsPageAndIsSavedAsAFile() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        byte[] first = TootActivityTest.pngBytes();
        byte[] second = TootActivityTest.pngBytes();
        // Changes the last byte so the two uploads differ, which lets the saved file's bytes prove
        // that the second image was the one saved.
        second[second.length - 1] = 7;
        String a = upload("akira", "first.png", "image/png", first);
        String b = upload("akira", "second.png", "image/png", second);
        // Attaches the media ids in order a then b, so child 1 of the media view and pager page 1
        // both stand for the second image.
        String id = post("akira", unique("Two pictures"), "&media_ids[]=" + a + "&media_ids[]=" + b);
        // Waits for one row, the status alone, since it has no replies.
        StatusContextActivity conversation = open(id, 1);

        // A tap on the second image opens the pager at its page.
        ((ViewGroup) row(conversation, 0).findViewById(R.id.media_attachments)).getChildAt(1).performClick();
        Intent next = shadowOf(conversation).getNextStartedActivity();
        assertEquals(AttachmentsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start request, so the activity is built from the captured
        // intent.
        AttachmentsActivity attachments = Robolectric.buildActivity(AttachmentsActivity.class, next).setup().get();
        ViewPager pager = attachments.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The fragment manager can hold several pager pages, so the page is matched by its URL
        // argument, not by its position.
        List<String> urls = next.getStringArrayListExtra(AttachmentsActivity.BUNDLE_KEY_URLS);
        Fragment page = null;
        for (Fragment f : attachments.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentImageFragment && urls.get(1).equals(f.getArguments().getString("URL"))) {
                page = f;
            }
        }
        // The permission is granted before the tap; the test then expects the tap to start the
        // download service directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.getView().findViewById(R.id.save_button).performClick();
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ImageDownloadService.class.getName(), save.getComponent().getClassName());

        // The service's worker thread downloads while the main looper runs.
        ServiceController<ImageDownloadService> service = Robolectric.buildService(ImageDownloadService.class, save).create().startCommand(0, 1);
        // The expected path is the external storage root, then "Pawoo", then the file name the
        // save intent carries.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "Pawoo"), save.getStringExtra(ImageDownloadService.BUNDLE_KEY_FILE_NAME));
        Host.waitFor(saved::exists);
        // The file can appear before it is fully written, so the test also waits for its full
        // length before comparing bytes.
        Host.waitFor(() -> saved.length() == second.length);
        assertArrayEquals(second, Files.readAllBytes(saved.toPath()));
        assertTrue(saved.getName().endsWith(".png"));
        assertEquals(attachments.getString(R.string.image_was_saved), ShadowToast.getTextOfLatestToast());
    }
}
