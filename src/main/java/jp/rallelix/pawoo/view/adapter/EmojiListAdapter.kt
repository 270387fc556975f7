/*
 * Shows emoji images in a RecyclerView, loading each emoji's static image URL with Glide and
 * leaving the response to a tap to a subclass. Data arrives through setEmojis, which swaps the
 * whole list and triggers a full rebind. Each bound image view then forwards taps to
 * onEmojiImageViewClick with the emoji for that row.
 */
package jp.rallelix.pawoo.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.model.Emoji

abstract class EmojiListAdapter(val context: Context) : RecyclerView.Adapter<EmojiListAdapter.EmojiViewHolder>() {

    /**
     * Starts empty, so the adapter shows zero rows until setEmojis is called.
     */
    private var emojis: List<Emoji> = listOf()

    override fun getItemCount(): Int {
        return emojis.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_holder_emoji_image_view, parent, false)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder?, position: Int) {
        holder?.let {
            Glide.with(context)
                    .load(emojis[position].staticUrl)
                    .into(holder.imageView)

            // The listener is reattached on every bind, so a recycled view reports the emoji of
            // the position it was last bound to.
            holder.imageView.setOnClickListener({ view -> onEmojiImageViewClick(view, emojis[position]) })
        }
    }

    fun setEmojis(emojis: List<Emoji>) {
        this.emojis = emojis
        notifyDataSetChanged()
    }

    abstract fun onEmojiImageViewClick(view: View, emoji: Emoji)

    data class EmojiViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.emoji_image_view)
    }

}
