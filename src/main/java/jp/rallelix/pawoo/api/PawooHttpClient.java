package jp.rallelix.pawoo.api;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient that every Retrofit client of the app shares.
 */
public class PawooHttpClient {

    private static PawooHttpClient instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized PawooHttpClient getInstance() {
        if (instance == null) {
            instance = new PawooHttpClient();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
