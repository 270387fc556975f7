/*
 * Loads each emoji's static image as a bitmap through Glide and hands every finished bitmap,
 * paired with the emoji it came from, to one shared listener. A private target wraps each emoji so
 * that the common callback can tell which image has arrived.
 */
package jp.rallelix.pawoo.util

import android.graphics.Bitmap

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import jp.rallelix.pawoo.model.Emoji

class EmojiUtils {
    private class EmojiSimpleTarget(val emoji: Emoji,
                                    val onResourceReadyListener: OnResourceReadyListener) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            onResourceReadyListener.onResourceReady(resource, glideAnimation, emoji)
        }
    }
    abstract class OnResourceReadyListener {
        abstract fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>, emoji: Emoji)
    }
    companion object {
        fun fetchEmoji(glideRequestManager: RequestManager, emojis: MutableList<Emoji>?, onResourceReadyListener: OnResourceReadyListener) {
            // A null list loads nothing. Otherwise each emoji starts its own load, and each
            // completed load gives one callback.
            if (emojis != null) {
                for (emoji in emojis) {
                    glideRequestManager.load(emoji.staticUrl).asBitmap().into(EmojiSimpleTarget(emoji, onResourceReadyListener))
                }
            }
        }
    }
}
