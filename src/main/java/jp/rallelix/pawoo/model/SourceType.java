/*
 * Names the five track sources; SerializedName ties each constant to its lowercase JSON spelling,
 * so "pawoo-music" maps to PAWOO_MUSIC.
 */
package jp.rallelix.pawoo.model;

import com.google.gson.annotations.SerializedName;

public enum SourceType {
    @SerializedName("youtube")
    YOUTUBE,
    @SerializedName("pawoo-music")
    PAWOO_MUSIC,
    @SerializedName("booth")
    BOOTH,
    @SerializedName("apollo")
    APOLLO,
    @SerializedName("soundcloud")
    SOUND_CLOUD,
}
