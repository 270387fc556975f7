package jp.rallelix.pawoo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PawooLoginActivityTest {

    /**
     * Filled by startLogin in start order and emptied of life by closeLogins after each test.
     */
    private final List<ActivityController<PawooLoginActivity>> logins = new ArrayList<>();

    /** Closes the login screens, which stops their previews' polling, and the home screens. */
    @After
    public void closeLogins() {
        for (ActivityController<PawooLoginActivity> login : logins) {
            // Pause, stop and destroy follow the Activity lifecycle order.
            login.pause().stop().destroy();
        }
        HomeNavigationActivityTest.closeAll();
    }

    /** Starts the login screen the given activity asked for. */
    private Activity startLogin(Activity from) {
        // Takes the pending intent off the queue and checks that it targets the login screen. The
        // login screen is then built from that same intent, so its extras reach
        // PawooLoginActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PawooLoginActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PawooLoginActivity> login = Robolectric.buildActivity(PawooLoginActivity.class, next).setup();
        logins.add(login);
        return login.get();
    }

    private Activity openLogin() {
        // With nobody signed in, the routing screen must start the login screen.
        return startLogin(Robolectric.buildActivity(RoutingActivity.class).setup().get());
    }

    /** Goes to the "Other" page and types the host there, as the user does. */
    private static void typeOtherInstance(Activity login, String host) {
        ((ViewPager) login.findViewById(R.id.preview_timeline_view_pager)).setCurrentItem(0, false);
        // Page 0 is the Other page; it is set without animation and then given 100 ms to settle.
        Host.run(100);
        EditText edit = login.findViewById(R.id.instance_edit_text);
        edit.setText(host);
        // The typed text is posted once input pauses for 200 ms.
        Host.run(500);
    }

    private static Uri waitForBrowser(Activity login) {
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then takes it.
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData();
    }

    /** Joins the typed instance, plays the browser's sign-in as the user, and follows the app to its home screen. */
    private static Activity joinAndSignIn(Activity login, String instance, String username) throws Exception {
        typeOtherInstance(login, instance);
        login.findViewById(R.id.pawoo_login_button).performClick();

        Uri authorize = waitForBrowser(login);
        assertEquals("/oauth/authorize", authorize.getPath());
        assertEquals(instance, authorize.getAuthority());

        // The browser signs in and opens the app's redirect.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("pawoo://authenticate?code=" + Host.signIn(authorize, username)));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0);
        assertEquals(AuthenticateActivity.class.getName(), handler.activityInfo.name);
        Activity authenticate = Robolectric.buildActivity(AuthenticateActivity.class, redirect).setup().get();
        // The code is exchanged for a token asynchronously; only afterwards does
        // AuthenticateActivity start the next screen.
        Host.waitFor(() -> shadowOf(authenticate).peekNextStartedActivity() != null);

        // The chain is authenticate, then routing, then home.
        Activity routing = Host.startNext(authenticate);
        return HomeNavigationActivityTest.startHome(routing);
    }

    @Test
    public void otherInstanceLoginByOAuthOpensHome() throws Exception {
        String instance = Host.server().instanceName();
        Activity home = joinAndSignIn(openLogin(), instance, "user");
        assertEquals("user@" + instance, PawooAccountManager.getInstance().getCurrentCredential().accountName);
        Host.waitFor(() -> Host.visibleTexts(home).contains(home.getString(R.string.home_pager_title)));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void addingSecondAccountKeepsBoth() throws Exception {
        String instance = Host.server().instanceName();
        Host.login(instance, "user");
        Activity home = HomeNavigationActivityTest.openHome();
        RecyclerView accounts = home.findViewById(R.id.my_account_recycler_view);
        // The row at position 1 of the accounts list is clicked, and startLogin then checks that
        // it opened the login screen.
        Host.waitFor(() -> accounts.getLayoutManager().findViewByPosition(1) != null);
        accounts.getLayoutManager().findViewByPosition(1).performClick();
        Activity login = startLogin(home);

        joinAndSignIn(login, instance, "bea");
        assertEquals("bea@" + instance, PawooAccountManager.getInstance().getCurrentCredential().accountName);
        // The second sign-in adds a credential rather than replacing the first.
        assertEquals(2, PawooAccountManager.getInstance().getCredentials().size());
    }

    @Test
    public void suggestedInstancePreviewListsPagesAndPollsStatuses() throws Exception {
        // The nanoTime suffix in base 36 makes these statuses unlike any left by earlier runs.
        String text = "preview" + Long.toString(System.nanoTime(), 36);
        List<String> ids = new ArrayList<>();
        // The first page of each preview comes only once polling has started (as on a busy
        // machine), or after 4 s when no poll comes: each status is still listed once.
        Set<String> firstPages = ConcurrentHashMap.newKeySet();
        CountDownLatch polled = new CountDownLatch(1);
        // The first timeline request for each host waits in Host.hold on the shared latch. A
        // second request for any host releases it, because firstPages.add returns false for a host
        // already seen. One poll therefore frees the held first page of every preview.
        OkHttpClient client = Host.intercept(chain -> {
            if (chain.request().url().encodedPath().startsWith("/api/v1/timelines/")) {
                if (!firstPages.add(chain.request().url().host())) {
                    polled.countDown();
                } else {
                    Host.hold(polled);
                }
            }
            return chain.proceed(chain.request());
        });
        try {
            // More than a page of the public local timeline.
            for (int i = 0; i < 21; i++) {
                // 21 statuses fill one page of 20 and leave one for the next page.
                ids.add(HomeNavigationActivityTest.post("eve", text + "n" + i, "public"));
            }
            Activity login = openLogin();
            // The first suggested instance's page is shown at the start, with its public local timeline.
            assertTrue(Host.visibleTexts(login).contains(login.getString(R.string.preview_join_button_text_pawoo,
                    login.getString(R.string.preview_pawoo_name))));
            Host.waitFor(() -> Host.visibleTexts(login).contains(text + "n20"));
            // The row's parent is the preview's RecyclerView.
            RecyclerView list = (RecyclerView) Host.row(login.getWindow().getDecorView(), text + "n20").getParent();
            Host.run(1000);
            // After a second of polling the count is still 20, so statuses fetched by both the
            // first page and a poll are not listed twice.
            assertEquals(20, list.getAdapter().getItemCount());
            list.scrollToPosition(19);
            // Scrolling to the 20th row loads the next page.
            Host.waitFor(() -> list.getAdapter().getItemCount() > 20);
            int count = list.getAdapter().getItemCount();

            // A new status is polled for and put at the top, its text whole (a link before a hashtag).
            String written = text + "new https://example.com/page and #tagged";
            ids.add(HomeNavigationActivityTest.post("eve", Conversations.enc(written), "public"));
            Host.waitFor(() -> HomeNavigationActivityTest.rows(list).get(0).contains(written));
            Host.run(3500);
            // 3.5 s more polling must add only the one new status.
            assertEquals(count + 1, list.getAdapter().getItemCount());

            // Joining from the suggested page signs in on that instance.
            login.findViewById(R.id.pawoo_login_button).performClick();
            // Joining from a suggested page must send the browser to the pawoo domain, not to a
            // typed host.
            assertEquals(login.getString(R.string.pawoo_domain), waitForBrowser(login).getAuthority());
        } finally {
            // Runs even when an assertion fails, so the interceptor is removed and eve's statuses
            // are deleted before other tests run.
            Host.restore(client);
            for (String id : ids) {
                HomeNavigationActivityTest.delete("eve", id);
            }
        }
    }

    @Test
    public void emptyOrInvalidHostShowsErrorAndCallsNothing() throws Exception {
        // Covers both an empty host and one containing spaces.
        for (String host : new String[]{"", "not a host"}) {
            Activity login = openLogin();
            typeOtherInstance(login, host);
            login.findViewById(R.id.pawoo_login_button).performClick();
            Host.run(300);
            assertTrue(Host.visibleTexts(login).contains(login.getString(R.string.request_failure)));
            assertNull(shadowOf(login).getNextStartedActivity());
            // The instance name stays empty, so nothing was saved for the bad host.
            assertEquals("", PawooPreferences.getInstance().getInstanceName());
        }
    }

    @Test
    public void missingOrRefusedCodeShowsToastAndRoutesBack() {
        // The redirect has no code parameter at all.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("pawoo://authenticate"));
        Activity authenticate = Robolectric.buildActivity(AuthenticateActivity.class, redirect).setup().get();
        assertEquals(authenticate.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(RoutingActivity.class.getName(), shadowOf(authenticate).getNextStartedActivity().getComponent().getClassName());

        // A code the server does not know is refused when it is exchanged for a token.
        ShadowToast.reset();
        // The test asks for a login URI for the stub instance and waits until it arrives. This
        // prepares a sign-in there, so the unknown code below goes to the token exchange and is
        // refused there.
        PawooAccountManager.getInstance().createGetLoginUriObservable(Host.server().instanceName()).blockingFirst();
        Intent refused = new Intent(Intent.ACTION_VIEW, Uri.parse("pawoo://authenticate?code=unknown"));
        Activity again = Robolectric.buildActivity(AuthenticateActivity.class, refused).setup().get();
        // The refusal arrives asynchronously, so the test waits for the route back before checking
        // the toast.
        Host.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(authenticate.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(RoutingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // No account and no instance name may be left behind by the refused code.
        assertFalse(PawooAccountManager.getInstance().hasAccount());
        assertEquals("", PawooPreferences.getInstance().getInstanceName());
    }
}
