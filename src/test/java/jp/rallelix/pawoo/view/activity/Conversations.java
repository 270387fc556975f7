package jp.rallelix.pawoo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.stubserver.StubServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Statuses made on the server by other accounts, and the conversation screen opened on them, as a row tap does. */
final class Conversations {
    private static int counter;

    private Conversations() {
    }

    /** A text no other run has posted. */
    static String unique(String text) {
        return text + " " + System.nanoTime() % 100000 + (++counter);
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Posts as username with the given extra form fields ("&visibility=private" ...); returns the id. */
    static String post(String username, String text, String more) throws Exception {
        String json = Host.api(username, "POST", "/api/v1/statuses", "status=" + enc(text) + (more == null ? "" : more));
        return new JsonParser().parse(json).getAsJsonObject().get("id").getAsString();
    }

    /** Uploads a file as username; returns the media id. */
    static String upload(String username, String name, String type, byte[] bytes) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(StubServer.sslSocketFactory(), StubServer.trustManager()).build();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), bytes)).build();
        Request request = new Request.Builder().url(Host.server().baseUrl() + "/api/v1/media").post(body)
                .header("Authorization", "Bearer " + Host.server().tokenFor(username)).build();
        try (Response response = client.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("id").getAsString();
        }
    }

    static JsonObject json(String username, String id) throws Exception {
        return new JsonParser().parse(Host.api(username, "GET", "/api/v1/statuses/" + id, null)).getAsJsonObject();
    }

    /** The status as the app reads it for the signed-in "user". */
    static Status status(String id) throws Exception {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(Host.api("user", "GET", "/api/v1/statuses/" + id, null), Status.class);
    }

    /** The conversation screen as a tap on the status's row opens it; waits for its rows. */
    static StatusContextActivity open(String id, int rows) throws Exception {
        StatusContextActivity activity = Robolectric.buildActivity(StatusContextActivity.class,
                StatusContextActivity.createIntent(RuntimeEnvironment.getApplication(), status(id))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return activity;
    }

    /** The row at the position, laid out. */
    static View row(android.app.Activity activity, int position) {
        return item(activity.findViewById(R.id.recycler_view), position);
    }

    /** The item at the position of a list, laid out. */
    static View item(RecyclerView list, int position) {
        Host.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
