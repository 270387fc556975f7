/*
 * Reads the payload from the "deck" member of the incoming JSON object and maps it onto Deck, with
 * snake_case JSON keys matched to camelCase fields.
 */
package jp.rallelix.pawoo.model.deserializer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.rallelix.pawoo.model.Deck;

public class DeckDeserializer implements JsonDeserializer<Deck> {
    @Override
    public Deck deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson is built without this deserializer registered, so mapping Deck here does
        // not call back into this method.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        // If the element is not a JSON object, getAsJsonObject throws. If "deck" is absent, Gson
        // receives a null element and returns null.
        return gsonBuilder.create().fromJson(json.getAsJsonObject().get("deck"), Deck.class);
    }
}
