/*
 * Hosts a swipe-to-refresh RecyclerView list and an info view, and wires them to a
 * ContentListViewModel. Assigning a view model subscribes to its refreshing and infoViewType
 * streams on the main thread and installs its adapter. All subscriptions live in one
 * CompositeDisposable: detach clears it, and attach restores it by reassigning the same view
 * model. Scrolling near the end asks the view model for the next page, and each drag posts a
 * ContentListScrollEvent. A pull to refresh resets paging and reloads.
 */
package jp.rallelix.pawoo.view.customview

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.databinding.ViewContentListBinding
import jp.rallelix.pawoo.event.ContentListScrollEvent
import jp.rallelix.pawoo.view.BaseListItemDecoration
import jp.rallelix.pawoo.view.PagingScrollListener
import jp.rallelix.pawoo.viewmodel.ContentListViewModel

import org.greenrobot.eventbus.EventBus

class ContentListView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var viewModel: ContentListViewModel<out T>? = null
        set(viewModel) {
            // A null assignment is ignored, so the previous view model and its subscriptions stay
            // in place.
            if (viewModel != null) {
                field = viewModel
                // Drops the subscriptions to an earlier view model.
                compositeDisposable.clear()

                compositeDisposable.add(viewModel.refreshing
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .subscribe { b -> binding.swipeRefreshLayout.isRefreshing = b })

                // Type.equals compares only the subclass, so two Error values with different
                // listeners count as unchanged, and the second is never shown.
                compositeDisposable.add(viewModel.infoViewType
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .subscribe { type ->
                            if (type != null) binding.infoView.setType(type)
                        })

                binding.recyclerView.adapter = viewModel.recyclerAdapter
            }
        }
    /**
     * Inflating with attachToRoot true adds the layout as this view's child. The binding is
     * created on first use, which happens in init.
     */
    private val binding: ViewContentListBinding by lazy {
        DataBindingUtil.inflate<ViewContentListBinding>(LayoutInflater.from(context), R.layout.view_content_list, this, true)
    }
    var pullToRefreshEnabled: Boolean = true
        set(value) {
            field = value
            // When false, the pull gesture no longer starts a refresh; a refresh can still be
            // shown through the refreshing stream.
            binding.swipeRefreshLayout.isEnabled = value
        }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Posts once per drag gesture, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                EventBus.getDefault().post(ContentListScrollEvent())
            }
        }
    }

    private val itemDecoration = BaseListItemDecoration(context)

    private val compositeDisposable = CompositeDisposable()

    private val pagingScrollListener: PagingScrollListener

    init {

        // The layout must give the RecyclerView a LinearLayoutManager; any other manager throws
        // ClassCastException during construction.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        pagingScrollListener = PagingScrollListener(manager, object : PagingScrollListener.NextPageListener {
            override fun onLoadNextPage() {
                // Reads viewModel at call time, so the current view model gets the call, and
                // nothing happens if none is set.
                viewModel?.loadNext()
            }
        })
        pagingScrollListener.setEnabled(true)
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Paging state is reset before reload(true), so the fresh list can trigger page
                // loads again.
                pagingScrollListener.reset()
                viewModel?.reload(true)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on each attach, since a detach removes them. A view model whose subscriptions a
        // detach disposed is subscribed again.
        binding.recyclerView.addOnScrollListener(pagingScrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
        // A size of 0 means a detach cleared the subscriptions. Reassigning reruns the setter,
        // which subscribes again and resets the adapter. On the first attach after an assignment,
        // the size is 2, so nothing is redone.
        if (compositeDisposable.size() == 0) viewModel?.let { viewModel = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Also removes the paging listener; onAttachedToWindow adds it again.
        binding.recyclerView.clearOnScrollListeners()
        // Clearing disposes the subscriptions and leaves size() at 0, which onAttachedToWindow
        // checks.
        compositeDisposable.clear()
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * This is true whenever the list is away from the top, even while it is still, not only during
     * motion.
     */
    val isScrolling: Boolean
        get() = binding.recyclerView.computeVerticalScrollOffset() > 0
}
