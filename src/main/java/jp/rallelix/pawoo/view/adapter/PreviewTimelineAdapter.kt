/*
 * Lists a fixed set of statuses as read-only previews. Each row inflates its data-bound layout and
 * gets a NoInteractionStatusViewModel wrapping its status. The list is taken at construction and
 * the adapter has no way to replace it, so the row count is set for the adapter's life.
 */
package jp.rallelix.pawoo.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import jp.rallelix.pawoo.databinding.ViewHolderPreviewStatusBinding
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.view.viewholder.PreviewTimelineViewHolder
import jp.rallelix.pawoo.viewmodel.NoInteractionStatusViewModel

class PreviewTimelineAdapter(private val statuses: List<Status>) : RecyclerView.Adapter<PreviewTimelineViewHolder>() {

    override fun onBindViewHolder(holder: PreviewTimelineViewHolder, position: Int) {
        // A fresh view model is built on every bind, so a recycled holder does not keep the
        // previous row's status.
        holder.binding.viewModel = NoInteractionStatusViewModel(statuses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewTimelineViewHolder {
        val binding = ViewHolderPreviewStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewTimelineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return statuses.size
    }
}
