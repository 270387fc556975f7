/*
 * Lists post visibilities, each with the string used both in JSON and as an API parameter.
 * fromApiParam maps a string back by upper-casing it to the constant name, and getPrivacyLevel
 * ranks constants by declaration order.
 */
package jp.rallelix.pawoo.model;

import com.google.gson.annotations.SerializedName;

public enum TootVisibility {
    @SerializedName("direct")
    DIRECT("direct"),
    @SerializedName("private")
    PRIVATE("private"),
    @SerializedName("unlisted")
    UNLISTED("unlisted"),
    @SerializedName("public")
    PUBLIC("public");

    String paramForApi;

    TootVisibility(String paramForApi) {
        this.paramForApi = paramForApi;
    }

    public String getApiParam() {
        return paramForApi;
    }

    public static TootVisibility fromApiParam(String paramForApi) {
        // Works because each constant's name is its parameter upper-cased; an unknown string makes
        // valueOf throw IllegalArgumentException, and null throws NullPointerException.
        return TootVisibility.valueOf(paramForApi.toUpperCase());
    }

    public int getPrivacyLevel() {
        // Counts down from the number of constants: DIRECT gives 4, PRIVATE 3, UNLISTED 2, PUBLIC
        // 1, so reordering or adding constants changes every level.
        return TootVisibility.values().length - ordinal();
    }
}
