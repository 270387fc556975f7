/*
 * Account setting that wraps a single TootVisibility as its privacy value.
 */
package jp.rallelix.pawoo.model

data class AccountSetting(
        val privacy: TootVisibility
)
