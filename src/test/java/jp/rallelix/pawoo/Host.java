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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.rallelix.pawoo.api.PawooHttpClient;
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
        // The server must run before the JVM's first TLS connection, which reads the trust store.
        server();
        Uri uri = PawooAccountManager.getInstance().createGetLoginUriObservable(instanceName).blockingFirst();
        PawooAccountManager.getInstance().login(signIn(uri, username)).blockingFirst();
    }

    /**
     * Calls the server's API as a seeded account ("user", "akira", ...), as another client would;
     * form is an urlencoded body (null for none). Returns the response body; fails on an error status.
     */
    public static String api(String username, String method, String path, String form) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(StubServer.sslSocketFactory(), StubServer.trustManager())
                .build();
        okhttp3.RequestBody body = form == null ? (method.equals("GET") ? null : okhttp3.RequestBody.create(null, new byte[0]))
                : okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form);
        Request request = new Request.Builder().url(server().baseUrl() + path).method(method, body)
                .header("Authorization", "Bearer " + server().tokenFor(username)).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + text);
            }
            return text;
        }
    }

    /**
     * Puts the interceptor before every call of the app's shared HTTP client and returns the
     * client it had, to be handed to restore. The server runs first, as the new client reads the
     * trust store when it is built.
     */
    public static OkHttpClient intercept(okhttp3.Interceptor interceptor) throws ReflectiveOperationException {
        server();
        OkHttpClient client = PawooHttpClient.getInstance().getClient();
        restore(client.newBuilder().addInterceptor(interceptor).build());
        return client;
    }

    /** In an interceptor: holds the call until the latch opens, for at most four seconds. */
    public static void hold(CountDownLatch latch) throws IOException {
        try {
            latch.await(4, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Makes the given client the app's shared HTTP client again. */
    public static void restore(OkHttpClient client) throws ReflectiveOperationException {
        java.lang.reflect.Field field = PawooHttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(PawooHttpClient.getInstance(), client);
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

    /**
     * Starts the activity that the given one asked for last, as the host would; a link (an intent
     * with no component) goes to the activity whose intent filter in the manifest takes it.
     */
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        String name = next.getComponent() != null ? next.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Taps what shows the given text in the topmost window that has it (a dialog or popup menu
     * over the activity included): an item of a list (a menu or a dialog's list), else the nearest
     * clickable view holding that text. Returns false when no window shows it.
     */
    public static boolean tap(String text) {
        List<View> roots;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<View> list = new ArrayList<>((List<View>) views.get(global));
            roots = list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (tap(roots.get(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    v.performClick();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a person sees inside the view (a page or a list of the screen). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown row of a list (a RecyclerView's child) under root that has a view showing the text, or null. */
    public static View row(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getParent() instanceof android.support.v7.widget.RecyclerView && visibleTexts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
