/*
 * Sealed set of choices for picking an instance. Suggested is built from string and drawable
 * resource ids. Other is free-form, and its mutable inputUrl starts empty.
 */
package jp.rallelix.pawoo.model

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import jp.rallelix.pawoo.R

/**
 * インスタンスを選択するための型を定義
 */
sealed class InstanceSelection {
    abstract fun displayTitle(context: Context): String

    class Suggested(
            @StringRes val nameStringRes: Int,
            @StringRes val domainStringRes: Int,
            @DrawableRes val logoDrawableRes: Int,
            @StringRes val descriptionStringRes: Int) : InstanceSelection() {
        /**
         * The title shown is the domain string, not the name.
         */
        override fun displayTitle(context: Context): String = context.getString(domainStringRes)
    }

    class Other(var inputUrl: String = "") : InstanceSelection() {
        override fun displayTitle(context: Context): String = context.getString(R.string.select_other_instance_button_text)
    }
}
