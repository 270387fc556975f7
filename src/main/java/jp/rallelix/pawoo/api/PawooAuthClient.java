/*
 * Builds the Retrofit binding of PawooAuthService for a host passed in explicitly, so auth calls
 * can go to any instance rather than only the current account's. It uses the OkHttpClient from
 * PawooHttpClient and maps snake_case JSON names onto camelCase fields, but unlike PawooClient it
 * registers no Deck deserializer.
 */
package jp.rallelix.pawoo.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PawooAuthClient {

    private PawooAuthService service;

    public PawooAuthClient(String instanceName) {
        // instanceName must be a bare host; a value carrying a path that does not end in "/" makes
        // Retrofit reject the base URL.
        String baseUrl = "https://" + instanceName;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES); // API returns names like "likes_count" so fit Java naming conventions
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(PawooHttpClient.getInstance().getClient())
                .build();
        service = retrofit.create(PawooAuthService.class);
    }

    public PawooAuthService getService() {
        return service;
    }
}
