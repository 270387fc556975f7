/*
 * Exposes one status to data binding as display-only text plus a content-warning toggle.
 * contentText shows the spoiler text when there is one and the body otherwise, while
 * contentWarningText always shows the body. The revealed text starts GONE. Each click flips its
 * visibility, the button label and the icon together, and each setter notifies its BR id so bound
 * views refresh. Both texts pass through the same HTML cleanup, which strips anchors pointing at
 * the status's media.
 */
package jp.rallelix.pawoo.viewmodel

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.text.Html
import android.text.Spanned
import android.view.View

import jp.rallelix.pawoo.BR
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.model.MediaAttachment
import jp.rallelix.pawoo.model.Status

class NoInteractionStatusViewModel(val status: Status) : BaseObservable() {

    @get:Bindable
    var contentWarningTextVisibility = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.contentWarningTextVisibility)
        }

    @get:Bindable
    var contentWarningToggleButtonText = R.string.content_warning_show_more
        set(value) {
            field = value
            notifyPropertyChanged(BR.contentWarningToggleButtonText)
        }

    @get:Bindable
    var contentWarningToggleButtonDrawable = R.drawable.ic_expand_more
        set(value) {
            field = value
            notifyPropertyChanged(BR.contentWarningToggleButtonDrawable)
        }

    /**
     * Example: "<p>a</p><p>b<br>c</p>" becomes "a<br>b<br>c". The first <p> is dropped, later ones
     * and every <br> become newlines, closing tags vanish, and the newlines are written back as
     * <br> for Html.fromHtml.
     */
    private fun getFormattedContent(content: String, mediaAttachments: List<MediaAttachment>): Spanned {
        var formattedContent = content.replaceFirst("<p>", "")
        formattedContent = formattedContent.replace("<p>", "\n")
        formattedContent = formattedContent.replace("<br */?>".toRegex(), "\n")
        formattedContent = formattedContent.replace("</p>", "")
        formattedContent = formattedContent.replace("\n", "<br>")
        formattedContent = formattedContent.replace("https://[^/\"]*/tags".toRegex(), "pawoo://tags")
        formattedContent = formattedContent.trim { it <= ' ' }

        for (mediaAttachment in mediaAttachments) {
            // Removes each anchor whose href begins with the attachment's textUrl, matching lazily
            // up to the nearest following /a>.
            formattedContent = formattedContent.replace(("<a href=\"" + mediaAttachment.textUrl + ".*?/a>").toRegex(), "")
        }

        // The single-argument fromHtml is deprecated on newer API levels; the annotation only
        // silences that warning.
        @Suppress("DEPRECATION")
        return Html.fromHtml(formattedContent)
    }

    val contentText: Spanned
        get() {
            val content = if (status.spoilerText.isEmpty()) status.content else status.spoilerText
            val mediaAttachments = status.mediaAttachments

            return getFormattedContent(content, mediaAttachments)
        }

    val contentWarningText: Spanned
        get() {
            val content = status.content
            val mediaAttachments = status.mediaAttachments

            return getFormattedContent(content, mediaAttachments)
        }

    val contentWarningToggleButtonVisibility: Int
        get() = if (status.spoilerText.isEmpty()) View.GONE else View.VISIBLE

    /**
     * State is keyed off contentWarningTextVisibility alone; each branch sets the label and icon
     * to match it.
     */
    fun onClickContentWarningToggleButton(view: View) {
        if (contentWarningTextVisibility == View.GONE) {
            contentWarningTextVisibility = View.VISIBLE
            contentWarningToggleButtonText = R.string.content_warning_show_hide
            contentWarningToggleButtonDrawable = R.drawable.ic_expand_less
        } else {
            contentWarningTextVisibility = View.GONE
            contentWarningToggleButtonText = R.string.content_warning_show_more
            contentWarningToggleButtonDrawable = R.drawable.ic_expand_more
        }
    }

}
