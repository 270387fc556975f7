package jp.rallelix.pawoo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the lower-case JSON strings to constants, so renaming constants keeps parsing,
 * changing the strings breaks it.
 */
public enum HashTagType {
    @SerializedName("suggestion")
    SUGGESTION,
    @SerializedName("trend")
    TREND,
    @SerializedName("comiket")
    COMIKET
}
