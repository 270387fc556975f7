/*
 * RecyclerView holder that keeps the preview status binding and uses its root as the item view.
 */
package jp.rallelix.pawoo.view.viewholder

import android.support.v7.widget.RecyclerView

import jp.rallelix.pawoo.databinding.ViewHolderPreviewStatusBinding

class PreviewTimelineViewHolder(
    val binding: ViewHolderPreviewStatusBinding
) : RecyclerView.ViewHolder(binding.root)
