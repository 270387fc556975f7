/*
 * Shows an instance's local timeline without signing in and, while the fragment is resumed, polls
 * for newer statuses every 3 seconds and puts them at the top. createInstance stores the instance
 * URI in the arguments, and onCreate reads it back; this must happen before onCreateView builds
 * the view model's requests from it. The view model's items list is shared by the adapter and the
 * poller. onResume registers for EventBus and starts polling, and onPause undoes both, so polling
 * and event handling run only while the fragment is resumed.
 */
package jp.rallelix.pawoo.view.fragment

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.api.NonAuthorizedClient
import jp.rallelix.pawoo.databinding.FragmentPreviewTimelineBinding
import jp.rallelix.pawoo.event.ContentListScrollEvent
import jp.rallelix.pawoo.event.ScrollToTopEvent
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.view.adapter.PreviewTimelineAdapter
import jp.rallelix.pawoo.view.customview.InfoView
import jp.rallelix.pawoo.viewmodel.ContentListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PreviewTimelineFragment : Fragment() {

    /**
     * Set in onCreateView; the poll callback and both event handlers reach the list view through
     * it.
     */
    lateinit var binding: FragmentPreviewTimelineBinding

    lateinit var viewModel: ContentListViewModel<Status>

    private lateinit var instanceUri: String

    private inline fun <reified T : ViewModel > obtainViewModel() = ViewModelProviders.of(this).get(T::class.java)

    /**
     * clear() in onPause disposes the poll but leaves the container usable, so the next onResume
     * can add a new one.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceUri = arguments.getString(BUNDLE_KEY_INSTANCE_URI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each time the view is created, the retained view model gets new requests, adapter and
        // error view, and reload() runs again.
        viewModel = obtainViewModel<ContentListViewModel<Status>>().apply {
            request = NonAuthorizedClient(instanceUri).service.getLocalTimeLine()
            nextRequest = { NonAuthorizedClient(instanceUri).service.getNextStatuses(it) }
            recyclerAdapter = PreviewTimelineAdapter(items)
            // The retry action on the error view calls reload(), which repeats the first-page
            // request.
            errorView = InfoView.Type.Error(R.layout.view_info_failed_load, InfoView.OnClickListener { reload() })
            reload()
        }

        binding = DataBindingUtil.inflate<FragmentPreviewTimelineBinding>(inflater, R.layout.fragment_preview_timeline, container, false).apply {
            contentListView.viewModel = viewModel
            // Pull-to-refresh is off; new statuses arrive only through the poll.
            contentListView.pullToRefreshEnabled = false
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        startStreaming()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)

        compositeDisposable.clear()
    }

    private fun startStreaming() {
        var sinceId: String? = null

        // The first poll happens 3 seconds after resume; none is made while nothing is listed yet,
        // as the first page brings those statuses. sinceId lives only in this call, so on every
        // resume it starts again from the newest status already listed.
        val streamingDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .filter { viewModel.items.isNotEmpty() }
                .flatMap { NonAuthorizedClient(instanceUri).service.getLocalTimeLine(sinceId ?: viewModel.items.firstOrNull()?.id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A response without a body is skipped and leaves sinceId unchanged.
                            if (it.body() != null) {
                                // The first status in the response becomes the lower bound for the
                                // next poll. An empty response keeps the old bound, so the next
                                // poll asks from the same point.
                                sinceId = if (it.body()!!.isNotEmpty()) it.body()!![0].id else sinceId
                                // Inserting at index 0 keeps the list newest-first; a status that
                                // an overlapping poll has listed already is not added again.
                                viewModel.items.addAll(0, it.body()!!.filter { status -> viewModel.items.none { listed -> listed.id == status.id } })

                                // The list only jumps to the top if the user is not scrolling; the
                                // jump is posted 200 ms later on the list view.
                                if (!binding.contentListView.isScrolling) {
                                    binding.contentListView.postDelayed({
                                        binding.contentListView.scrollToTop()
                                    }, 200)
                                }
                            }
                        },
                        {
                            // failed
                        })

        // If a request fails, the error callback ends this subscription, so polling stays stopped
        // until the next onResume starts a new one.
        compositeDisposable.add(streamingDisposable)
    }

    /**
     * Delivered only between onResume and onPause, while the fragment is registered.
     */
    @Subscribe
    fun onEvent(event: ScrollToTopEvent) {
        binding.contentListView.scrollToTop()
    }

    /**
     * Subscribes to ContentListScrollEvent but ignores it.
     */
    @Subscribe
    fun onEvent(event: ContentListScrollEvent) {
        // do nothing
    }

    companion object {
        /**
         * Create PreviewTimelineFragment instance.
         *
         * @param instanceUri instance uri
         * @return PreviewTimelineFragment instance
         */
        fun createInstance(instanceUri: String): PreviewTimelineFragment {
            return PreviewTimelineFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_INSTANCE_URI, instanceUri)
                }
            }
        }

        /**
         * Bundle key shared by createInstance and onCreate.
         */
        private val BUNDLE_KEY_INSTANCE_URI = "INSTANCE_URI"
    }
}
