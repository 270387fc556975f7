/*
 * Checks that dan's follow-requests screen authorizes one request and rejects another. The first
 * authorize call fails on the network, and the test checks that the row then stays and can be
 * tapped again. Requests from eve and bea are created through the API before dan signs in. The
 * screen comes from the settings entry. An interceptor on the app's client drops the first
 * authorize call and is removed in finally. After the screen work, the server's pending list and
 * dan's followers are checked, and eve's request is made again.
 */
package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.rallelix.pawoo.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class FollowRequestsActivityTest {

    private static void request(String username) throws Exception {
        // Unfollowing first clears any earlier follow or request, so the follow that comes next
        // leaves a pending request for dan to answer.
        Host.api(username, "POST", "/api/v1/accounts/" + Host.server().accountId("dan") + "/unfollow", null);
        Host.api(username, "POST", "/api/v1/accounts/" + Host.server().accountId("dan") + "/follow", null);
    }

    /** Taps the button with the text inside the row. */
    private static void tap(View view, String text) {
        // Walks the whole subtree and taps every text that matches. For a match, it climbs to the
        // nearest clickable ancestor, because the label itself may not handle clicks.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View v = view;
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            v.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static boolean followedBy(String username) throws Exception {
        // Asks as dan, so followed_by is true when username follows dan; only the first entry of
        // the returned array is read.
        return new JsonParser().parse(Host.api("dan", "GET", "/api/v1/accounts/relationships?id=" + Host.server().accountId(username), null))
                .getAsJsonArray().get(0).getAsJsonObject().get("followed_by").getAsBoolean();
    }

    @Test
    public void lockedAccountAuthorizesOneRequestAndRejectsAnother() throws Exception {
        request("eve");
        request("bea");
        Host.login(Host.server().instanceName(), "dan");

        // The first authorize is lost on the way: the request, and its row, wait on.
        java.util.concurrent.atomic.AtomicBoolean offline = new java.util.concurrent.atomic.AtomicBoolean(true);
        // Intercept returns the client in use before, which finally restores. getAndSet(false)
        // makes only the first authorize call throw.
        okhttp3.OkHttpClient app = Host.intercept(chain -> {
            if (chain.request().url().encodedPath().endsWith("/authorize") && offline.getAndSet(false)) {
                throw new java.io.IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        try {
            Activity requests = BlockedUsersActivityTest.fromSettings("Follow requests");
            tap(AccountListContainerActivityTest.row(requests, "Eve"), "Authorize");
            // Once the flag clears, the failing call has been made; the run of 300 lets the app
            // handle the failure before the row is checked.
            Host.waitFor(() -> !offline.get());
            Host.run(300);
            assertNotNull(Host.row(requests.getWindow().getDecorView(), "Eve"));
            tap(AccountListContainerActivityTest.row(requests, "Eve"), "Authorize");
            // The retry goes through, so the row leaves the list.
            Host.waitFor(() -> Host.row(requests.getWindow().getDecorView(), "Eve") == null);
            tap(AccountListContainerActivityTest.row(requests, "Bea"), "Reject");
            Host.waitFor(() -> Host.row(requests.getWindow().getDecorView(), "Bea") == null);
        } finally {
            Host.restore(app);
        }

        // Polls the server until bea no longer appears among dan's pending requests.
        Host.waitFor(() -> !Host.api("dan", "GET", "/api/v1/follow_requests", null).contains("\"bea\""));
        Host.waitFor(() -> followedBy("eve"));
        // A rejected request must not turn into a follow.
        assertFalse(followedBy("bea"));
        // Eve's request waits again, as seeded.
        request("eve");
    }
}
