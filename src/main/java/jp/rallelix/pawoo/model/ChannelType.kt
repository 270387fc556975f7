/*
 * Gson reads the JSON strings "normal" and "apollo" as these constants.
 */
package jp.rallelix.pawoo.model

import com.google.gson.annotations.SerializedName

enum class ChannelType {
    @SerializedName("normal")
    NORMAL,

    @SerializedName("apollo")
    APOLLO
}
