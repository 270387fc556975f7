/*
 * Play list read from JSON; its "decks" array fills channels.
 */
package jp.rallelix.pawoo.model

import com.google.gson.annotations.SerializedName

data class PlayList(
        @SerializedName("decks")
        val channels: List<Channel>
)
