/*
 * Custom emoji record; it is Serializable, and "static_url" is mapped explicitly to staticUrl.
 */
package jp.rallelix.pawoo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Emoji(
        val shortcode: String,
        val url: String,
        @SerializedName("static_url")
        val staticUrl: String
) : Serializable
