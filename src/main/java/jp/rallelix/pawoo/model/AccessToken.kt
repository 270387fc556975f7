/*
 * Holds an access token; it stays null when the JSON lacks that key.
 */
package jp.rallelix.pawoo.model

data class AccessToken(
        val accessToken: String? = null
)
