package jp.rallelix.pawoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.rallelix.pawoo.stubserver.StubServer;
import jp.rallelix.pawoo.util.PawooAccountManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the runs: the stub server (one per JVM, on a free port and on 443 for
 * the instances the app names), the browser's sign-in redirect, starting the activities the app
 * asks for, and waiting on the main looper for what the app loads.
 */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0, 443);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The browser's part of a sign-in: follows the authorize page to its redirect and returns the code. */
    public static String signIn(Uri authorizeUri, String username) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(StubServer.sslSocketFactory(), StubServer.trustManager())
                .followRedirects(false)
                .build();
        // Uri.Builder encodes the port's colon in the authority; a browser reads it back as host:port.
        Uri page = authorizeUri.buildUpon().encodedAuthority(authorizeUri.getAuthority())
                .appendQueryParameter("username", username).build();
        Request request = new Request.Builder().url(page.toString()).build();
        try (Response response = client.newCall(request).execute()) {
            return Uri.parse(response.header("Location")).getQueryParameter("code");
        }
    }

    /** Logs in as a seeded account through the app's own login code, as the login screen does. */
    public static void login(String instanceName, String username) throws IOException {
        Uri uri = PawooAccountManager.getInstance().createGetLoginUriObservable(instanceName).blockingFirst();
        PawooAccountManager.getInstance().login(signIn(uri, username)).blockingFirst();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time, while the app's background work goes on. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity that the given one asked for last, as the host would. */
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
