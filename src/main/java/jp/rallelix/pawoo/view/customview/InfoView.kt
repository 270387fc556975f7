/*
 * Shows one display state at a time by replacing its children with the layout for a given Type.
 * Type is a sealed, Serializable set. NotFound and Error carry a layout resource and an optional
 * click listener, and None and Loading carry nothing. Types compare equal by subclass alone, which
 * lets callers skip redundant updates.
 */
package jp.rallelix.pawoo.view.customview

import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import java.io.Serializable

import jp.rallelix.pawoo.R

class InfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    fun setType(type: Type) {
        // Earlier views are removed first, so None leaves the view empty.
        removeAllViews()
        when (type) {
            is Type.None -> return
            is Type.NotFound -> {
                val button = View.inflate(context, type.layoutResId, this).findViewById<View>(R.id.button)
                // A NotFound layout may have no R.id.button, and then no click handling is set up.
                if (button != null) {
                    button.setOnClickListener {
                        type.onClickListener?.onClick(button)
                    }
                }
            }
            is Type.Loading -> View.inflate(context, R.layout.view_info_loading, this)
            is Type.Error -> {
                // With a root given, View.inflate returns the root, so the listener receives this
                // InfoView rather than the container.
                val view = View.inflate(context, type.layoutResId, this)
                view.findViewById<View>(R.id.info_error_container).setOnClickListener {
                    type.onClickListener?.onClick(view)
                }
            }
        }
    }

    /**
     * It extends Serializable so that a Type holding a listener stays serializable.
     */
    fun interface OnClickListener : Serializable {
        fun onClick(view: View)
    }

    sealed class Type : Serializable {
        /**
         * For example, NotFound(a, x) equals NotFound(b, y) for any layouts and listeners.
         * hashCode uses only the class, which keeps it consistent with equals.
         */
        override fun equals(other: Any?): Boolean {
            return when (this) {
                is Type.None -> other is Type.None
                is Type.NotFound -> other is Type.NotFound
                is Type.Loading -> other is Type.Loading
                is Type.Error -> other is Type.Error
            }
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        class None : Type() // 未表示

        class NotFound(@LayoutRes var layoutResId: Int = R.layout.view_info_not_found,
                     var onClickListener: InfoView.OnClickListener? = null): Type()

        class Loading: Type() // 読み込み中

        class Error(@LayoutRes var layoutResId: Int = R.layout.view_info_error,
                     var onClickListener: InfoView.OnClickListener? = null): Type()
    }
}
