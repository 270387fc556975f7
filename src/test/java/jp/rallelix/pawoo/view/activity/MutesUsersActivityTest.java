/*
 * Mutes Carol through the API, opens the muted-users list from settings and taps the row's action
 * button. It then waits until the server reports that Carol is no longer muted.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MutesUsersActivityTest {

    @Test
    public void unmuteFromTheRow() throws Exception {
        Host.login(Host.server().instanceName(), "user");
        Host.api("user", "POST", "/api/v1/accounts/" + AccountDetailActivityTest.id("carol") + "/mute", null);

        Activity muted = BlockedUsersActivityTest.fromSettings("Muted users");
        assertEquals(MutesUsersActivity.class, muted.getClass());
        AccountListContainerActivityTest.row(muted, "Carol").findViewById(R.id.action_image_view).performClick();
        Host.waitFor(() -> !AccountDetailActivityTest.relationship("carol").get("muting").getAsBoolean());
    }
}
