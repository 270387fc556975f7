/*
 * Checks that the Comiket prompt appears on the home screen when the remote-config flag is on,
 * leads to a search screen listing Comiket tags, and is shown only once. The flag is a system
 * property set in the test and cleared after each one.
 */
package jp.rallelix.pawoo.view.fragment.dialog;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.view.activity.HomeNavigationActivity;
import jp.rallelix.pawoo.view.activity.SearchActivity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComiketDialogFragmentTest {
    private static final String FLAG = "firebase.remoteconfig.comiket_tag_enabled";

    @After
    public void clearFlag() {
        // Clearing the flag after each test keeps it unset for others even when an assertion
        // fails.
        System.clearProperty(FLAG);
    }

    private static Fragment prompt(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(ComiketDialogFragment.class.getSimpleName());
    }

    @Test
    public void promptShowsOnceAndLeadsToTheComiketTags() throws Exception {
        Host.server();
        // The prompt is tied to this host as well as to the flag.
        Host.login("pawoo.net", "user");
        System.setProperty(FLAG, "true");

        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class).setup().get();
        Host.waitFor(() -> prompt(home) != null);
        assertTrue(Host.tap("Show the Comiket tags"));
        SearchActivity search = (SearchActivity) Host.startNext(home);
        // The prompt closes once its button has opened the search screen.
        Host.waitFor(() -> prompt(home) == null);
        assertTrue(Host.visibleTexts(search).containsAll(Arrays.asList("Comiket tags", "Trending tags", "Suggested accounts")));
        Host.waitFor(() -> Host.row(search.getWindow().getDecorView(), "#c95_day1") != null
                && Host.row(search.getWindow().getDecorView(), "#c95_day3") != null);

        HomeNavigationActivity again = Robolectric.buildActivity(HomeNavigationActivity.class).setup().get();
        // Gives a second home screen time to show the prompt; its absence shows the prompt appears
        // only once.
        Host.run(300);
        assertNull(prompt(again));
    }
}
