/*
 * Checks that tapping a video attachment in a conversation starts VideoActivity, and that the
 * activity's player is set up to play that attachment's URL. The test uploads a small video as
 * akira, posts it, opens the conversation, taps the first attachment, then builds the started
 * activity and reads its private player field by reflection.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MediaAttachment;

import static jp.rallelix.pawoo.view.activity.Conversations.open;
import static jp.rallelix.pawoo.view.activity.Conversations.post;
import static jp.rallelix.pawoo.view.activity.Conversations.row;
import static jp.rallelix.pawoo.view.activity.Conversations.unique;
import static jp.rallelix.pawoo.view.activity.Conversations.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void videoOpensThePlayerOnItsUrl() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        // Fixed bytes uploaded with the video/mp4 type; the test only needs the server to accept
        // them as a video.
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        String clip = upload("akira", "clip.mp4", "video/mp4", mp4);
        String id = post("akira", unique("A clip"), "&media_ids[]=" + clip);
        StatusContextActivity conversation = open(id, 1);

        ((ViewGroup) row(conversation, 0).findViewById(R.id.media_attachments)).getChildAt(0).performClick();
        // The tap starts VideoActivity with the attachment passed as a serializable extra, which
        // the test reads back to compare URLs.
        Intent next = shadowOf(conversation).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        MediaAttachment video = (MediaAttachment) next.getSerializableExtra(VideoActivity.BUNDLE_KEY_VIDEO);

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        // The player field is private, so reflection reads it.
        Field field = VideoActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(activity);
        assertTrue(player.getPlayWhenReady());
        // A state other than idle means the player has been prepared with media.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(video.url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The URL comes from the server and lies under its media path for this upload's id.
        assertTrue(video.url.startsWith(Host.server().baseUrl() + "/system/media/" + clip));
    }
}
