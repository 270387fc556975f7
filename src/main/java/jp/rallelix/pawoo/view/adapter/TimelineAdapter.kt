/*
 * Binds a possibly filtered observable list of statuses to StatusViewHolder rows, giving each row
 * its own StatusPresenter. All presenters share one PawooClient and one CompositeDisposable owned
 * by the adapter, and onDestroy clears that container.
 */
package jp.rallelix.pawoo.view.adapter

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.bumptech.glide.Glide

import io.reactivex.disposables.CompositeDisposable

import jp.keita.kagurazaka.filteredobservablecollection.Filter
import jp.keita.kagurazaka.filteredobservablecollection.FilteredReadOnlyObservableList
import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.presenter.StatusPresenter
import jp.rallelix.pawoo.view.viewholder.StatusViewHolder

class TimelineAdapter @JvmOverloads constructor(statuses: ObservableList<Status>, filter: Filter<Status>? = null) : RecyclerView.Adapter<StatusViewHolder>() {

    /**
     * Row count and positions come from this wrapper, so when a filter is set they cover only the
     * statuses that pass it.
     */
    private var items = FilteredReadOnlyObservableList(statuses)
    private val client = PawooClient()
    private val compositeDisposable = CompositeDisposable()

    init {
        if (filter != null) {
            items.setFilter(filter)
        }
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder = StatusViewHolder.createViewHolder(parent)

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        // A new presenter is handed to the holder on every bind. It is built from the holder's own
        // context, resources and line height, plus the adapter's shared client and disposable
        // container.
        holder.setPresenter(
                StatusPresenter(holder, items[position], client, compositeDisposable, Glide.with(holder.itemView.context), holder.lineHeightPixel, holder.itemView.resources)
        )
    }

    override fun getItemCount(): Int = items.size

}
