/*
 * Builds a Retrofit implementation of NonAuthorizedService for one host. Its Gson reads snake_case
 * keys and parses Deck with DeckDeserializer. Calls return RxJava2 observables and go through the
 * OkHttp client shared by PawooHttpClient.
 */
package jp.rallelix.pawoo.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.rallelix.pawoo.model.Deck
import jp.rallelix.pawoo.model.deserializer.DeckDeserializer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NonAuthorizedClient(url: String) {
    val service: NonAuthorizedService

    init {
        val gson = GsonBuilder().apply {
            // Maps JSON keys to camelCase properties, e.g. "write_protect" fills writeProtect.
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            registerTypeAdapter(Deck::class.java, DeckDeserializer())
        }.create()

        service = Retrofit.Builder()
                .baseUrl("https://$url")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(PawooHttpClient.getInstance().client)
                .build()
                .create(NonAuthorizedService::class.java)
    }
}
