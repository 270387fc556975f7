/*
 * Robolectric tests of the home screen's music player. Each test logs in against the stub server,
 * waits for the three playlist tabs and then checks the bottom sheet's title, thumbnail and player
 * state while the decks change. The first test changes decks on the server by ending and playing
 * heads and posting to deck queues. It counts each playlist's stream subscribers to check that
 * only the selected deck is followed. The second test gives an Apollo track URL a media info and
 * follows the newest ShadowMediaPlayer through prepare, start, pause and release. Both tests rely
 * on the tab order Deck 1, Deck 2, Apollo.
 */
package jp.rallelix.pawoo.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.stubserver.StubServer;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.fragment.PlayListFragment;
import jp.rallelix.pawoo.viewmodel.MusicPlayerViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationMusicTest {

    /** The texts of the queue on a deck's page. */
    private static List<String> queue(HomeNavigationActivity home, int deck) {
        // Gathers the text of every TextView under each playlist fragment whose deck-number
        // argument equals deck. Fragments without a view are skipped, so a page that is not
        // created yet gives an empty list instead of failing. The list holds every text on the
        // page, so callers check it with contains rather than comparing whole lists.
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt(PlayListFragment.Companion.getBUNDLE_KEY_DECK_NUMBER()) == deck) {
                collect(fragment.getView(), texts);
            }
        }
        return texts;
    }

    /**
     * Walks the tree depth-first in child order, so the texts come out in view-tree order.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void decksQueuePlayerAndSwitchingDeckFollowTheServer() throws Exception {
        StubServer server = Host.server();
        Host.login("music.pawoo.net", "user");
        ActivityController<HomeNavigationActivity> controller = Robolectric.buildActivity(HomeNavigationActivity.class).setup();
        HomeNavigationActivity home = controller.get();

        TabLayout tabs = home.findViewById(R.id.play_list_tab_layout);
        // The tabs come from an asynchronous load; reading tab texts before the count reaches 3
        // would fail.
        Host.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Deck 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Deck 2", tabs.getTabAt(1).getText().toString());
        assertEquals("Apollo", tabs.getTabAt(2).getText().toString());

        // The deck's head plays in the sheet (a YouTube embed), the rest is its queue.
        View sheet = home.findViewById(R.id.music_bottom_sheet);
        TextView title = sheet.findViewById(R.id.title_text_view);
        WebView embed = sheet.findViewById(R.id.thumbnail_web_view);
        Host.waitFor(() -> title.getText().toString().equals("Morning Song"));
        assertEquals("https://www.youtube.com/embed/stubmorning", shadowOf(embed).getLastLoadedUrl());
        // Waiting for exactly one subscriber on playlist 1 makes sure the deck's stream is
        // followed before the server-side changes below.
        Host.waitFor(() -> queue(home, 1).contains("Night Walk") && server.playlistSubscribers(1) == 1);
        // A queued row and the sheet's title open their links.
        assertTrue(Host.tap("Night Walk"));
        // getNextStartedActivity removes the intent it returns, so the next assertion sees the
        // title's intent and not the row's.
        assertEquals("https://soundcloud.com/akira/night-walk", shadowOf(home).getNextStartedActivity().getDataString());
        title.performClick();
        assertEquals("https://www.youtube.com/watch?v=stubmorning", shadowOf(home).getNextStartedActivity().getDataString());

        Host.api("akira", "POST", "/api/v1/playlists/1/deck_queues",
                "link=https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3Dstubadded&info=Added+Song&duration=90");
        Host.waitFor(() -> queue(home, 1).contains("Added Song"));

        // The two ends drop Morning Song and then Night Walk, and playHead makes Added Song the
        // head; that is why Night Walk must be gone from the queue.
        server.endHead(1);
        server.endHead(1);
        server.playHead(1);
        Host.waitFor(() -> title.getText().toString().equals("Added Song"));
        assertEquals("https://www.youtube.com/embed/stubadded", shadowOf(embed).getLastLoadedUrl());
        assertFalse(queue(home, 1).contains("Night Walk"));

        // Play: the sheet's button starts the embedded video.
        sheet.findViewById(R.id.mute_button).performClick();
        Host.run(50);
        // Playback is driven by loading a javascript: URL into the WebView, so the last loaded URL
        // is no longer the embed address.
        assertTrue(shadowOf(embed).getLastLoadedUrl().startsWith("javascript:"));

        // Another deck: only its stream is followed, once.
        tabs.getTabAt(1).select();
        // Selecting Deck 2 must drop the playlist 1 subscription and add one for playlist 2. The
        // 300 ms run that follows gives any duplicate subscription time to appear before the count
        // is checked.
        Host.waitFor(() -> server.playlistSubscribers(1) == 0 && server.playlistSubscribers(2) >= 1);
        Host.run(300);
        assertEquals(2, PawooPreferences.getInstance().getSelectedDeckNumber());
        assertEquals(1, server.playlistSubscribers(2));
        Host.api("akira", "POST", "/api/v1/playlists/2/deck_queues",
                "link=https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3Dstubdeck2&info=Deck+Two+Song");
        Host.waitFor(() -> queue(home, 2).contains("Deck Two Song"));
        Host.run(200);
        // Exactly one copy proves the queued item reached the page once, even after the extra 200
        // ms of processing.
        assertEquals(1, Collections.frequency(queue(home, 2), "Deck Two Song"));
        server.playHead(2);
        Host.waitFor(() -> title.getText().toString().equals("Deck Two Song"));

        // Leaving the home screen mutes the player.
        controller.pause();
        // Pausing the activity must set the view model's muting value to true.
        assertTrue(ViewModelProviders.of(home).get(MusicPlayerViewModel.class).getMuting().getValue());
    }

    @Test
    public void otherSourcesPlayThroughTheMediaPlayerWhileTheHomeScreenShows() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player's shadow is collected, so the test can inspect the newest one.
        // addMediaInfo gives the Apollo track URL a 240000 ms duration and no preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("https://apollo.example/tracks/1")),
                new ShadowMediaPlayer.MediaInfo(240000, 0));
        // The controller is built before the server and login are set up and is only set up
        // afterwards, so the activity is created with the user logged in.
        ActivityController<HomeNavigationActivity> controller = Robolectric.buildActivity(HomeNavigationActivity.class);
        Host.server();
        Host.login("music.pawoo.net", "user");
        HomeNavigationActivity home = controller.setup().get();
        TabLayout tabs = home.findViewById(R.id.play_list_tab_layout);
        Host.waitFor(() -> tabs.getTabCount() == 3);

        tabs.getTabAt(2).select();
        View sheet = home.findViewById(R.id.music_bottom_sheet);
        Host.waitFor(() -> ((TextView) sheet.findViewById(R.id.title_text_view)).getText().toString().equals("Apollo Track 1"));
        // A non-YouTube source shows the image thumbnail and keeps the web view invisible.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.thumbnail_image_view).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.thumbnail_web_view).getVisibility());
        // Earlier players may exist, so only the last created one is checked, and it must reach
        // PREPARED before the play button is pressed.
        Host.waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.PREPARED);

        // Muted until the user plays it; leaving the home screen mutes it again.
        sheet.findViewById(R.id.mute_button).performClick();
        Host.run(50);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        // Closing the home screen releases the player.
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }
}
