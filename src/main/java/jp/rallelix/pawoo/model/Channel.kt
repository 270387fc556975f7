/*
 * One channel of a play list: name, number, type and write flag.
 */
package jp.rallelix.pawoo.model

data class Channel(
        val name: String,
        val number: Int,
        val type: ChannelType,
        val writeProtect: Boolean
)
