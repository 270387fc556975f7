/*
 * Opens lists from the settings screen by tapping an entry's title. The test blocks gus through
 * the API, unblocks him with the row's action button, and waits until the server no longer reports
 * the block. fromSettings is also used by the follow-requests test.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockedUsersActivityTest {

    /** The list that settings opens from the entry with the title. */
    static Activity fromSettings(String title) throws Exception {
        // Built with no intent; the entry's title must be visible before it can be tapped.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.waitFor(() -> Host.visibleTexts(settings).contains(title));
        assertTrue(Host.tap(title));
        return Host.startNext(settings);
    }

    @Test
    public void unblockFromTheRow() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        // The block is made through the API so the list has a Gus row to act on.
        Host.api("user", "POST", "/api/v1/accounts/" + AccountDetailActivityTest.id("gus") + "/block", null);

        Activity blocked = fromSettings("Blocked users");
        AccountListContainerActivityTest.row(blocked, "Gus").findViewById(R.id.action_image_view).performClick();
        Host.waitFor(() -> !AccountDetailActivityTest.relationship("gus").get("blocking").getAsBoolean());
    }
}
