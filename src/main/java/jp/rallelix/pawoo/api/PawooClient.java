/*
 * Builds the Retrofit binding of PawooService for the account that is current when the constructor
 * runs, so switching accounts later does not change an existing client's base URL. It uses the
 * OkHttpClient from PawooHttpClient, maps snake_case JSON names onto camelCase fields, and decodes
 * Deck through DeckDeserializer.
 */
package jp.rallelix.pawoo.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.rallelix.pawoo.model.Deck;
import jp.rallelix.pawoo.model.deserializer.DeckDeserializer;
import jp.rallelix.pawoo.util.PawooAccountManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PawooClient {

    private PawooService service;

    public PawooClient() {
        String baseUrl = "https://" + PawooAccountManager.getInstance().getCurrentCredential().instanceName;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES); // API returns names like "likes_count" so fit Java naming conventions
        // Only this Gson has DeckDeserializer, so getPlayList(deck) must go through this client
        // for its Deck body to be decoded by it.
        gsonBuilder.registerTypeAdapter(Deck.class, new DeckDeserializer());
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(PawooHttpClient.getInstance().getClient())
                .build();
        service = retrofit.create(PawooService.class);
    }

    public PawooService getService() {
        return service;
    }
}
