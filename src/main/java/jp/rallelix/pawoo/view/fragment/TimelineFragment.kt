/*
 * Shows a list of statuses bound to a TimelineViewModel, set up from the arguments that
 * createInstance packs into a Bundle. onCreateView reads the serialized request, the optional
 * streaming request and the optional not-found view, hands them to the view model, builds the
 * adapter with this fragment's filter, starts a reload and then inflates the binding. Stream
 * updates scroll the list to the top, and changes to the boost, reply or NSFW preferences reload
 * it. Both hooks are released in onDestroyView.
 */
package jp.rallelix.pawoo.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.SharedPreferences
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import jp.keita.kagurazaka.filteredobservablecollection.Filter
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.api.PawooApiRequest
import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.api.PawooStreamingApiRequest
import jp.rallelix.pawoo.api.PawooStreamingService
import jp.rallelix.pawoo.databinding.FragmentTimelineBinding
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.util.PawooPreferences
import jp.rallelix.pawoo.view.adapter.TimelineAdapter
import jp.rallelix.pawoo.view.customview.InfoView
import jp.rallelix.pawoo.viewmodel.TimelineViewModel

import retrofit2.Response

/**
 * Subclasses can override timelineFilter to narrow which statuses the adapter shows, and can
 * override scrollToTop.
 */
open class TimelineFragment : Fragment(), TimelineFilterable, SharedPreferences.OnSharedPreferenceChangeListener {
    companion object {
        private val BUNDLE_KEY_REQUEST = "REQUEST"
        private val BUNDLE_KEY_STREAMING_REQUEST = "STREAMING_REQUEST"
        private val BUNDLE_KEY_CUSTOM_NOT_FOUND_VIEW = "CUSTOM_NOT_FOUND_VIEW"

        @JvmOverloads
        fun createInstance(request: PawooApiRequest<Response<List<Status>>>, streamingRequest: PawooStreamingApiRequest? = null, customNotFoundView: InfoView.Type.NotFound? = null): TimelineFragment {
            val fragment = TimelineFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_REQUEST, request)
            if (streamingRequest != null) {
                bundle.putSerializable(BUNDLE_KEY_STREAMING_REQUEST, streamingRequest)
            }
            // Stored even when null; the safe cast in onCreateView then yields null, and the view
            // model keeps its own not-found view.
            bundle.putSerializable(BUNDLE_KEY_CUSTOM_NOT_FOUND_VIEW, customNotFoundView)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: TimelineViewModel
    private lateinit var binding: FragmentTimelineBinding
    /**
     * The view's subscription to the view model, which outlives the view; cleared in onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Accepts every status. It is read once per view, when the adapter is built in onCreateView.
     */
    override val timelineFilter: Filter<Status>
        get() = Filter { true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewModel = ViewModelProviders.of(this).get(TimelineViewModel::class.java)

        @Suppress("UNCHECKED_CAST")
        val request = arguments.getSerializable(BUNDLE_KEY_REQUEST) as PawooApiRequest<Response<List<Status>>>
        viewModel.request = request.createRequestObservable(PawooClient().service)
        // The token is fetched each time a next page is requested, not when this lambda is
        // created.
        viewModel.nextRequest = { nextUrl -> PawooClient().service.getNextStatuses(nextUrl, PawooAccountManager.getInstance().accessToken) }
        val streamingRequest = arguments.getSerializable(BUNDLE_KEY_STREAMING_REQUEST) as? PawooStreamingApiRequest
        if (streamingRequest != null) {
            viewModel.streamingRequest = streamingRequest.createStreamingRequestObservable(PawooStreamingService())
        }
        // Jump to the newest status on stream updates unless the user is scrolling
        compositeDisposable.add(viewModel.streamUpdated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Skipping the jump while the user scrolls avoids pulling the list away from
                    // where they are reading.
                    if (!binding.contentListView.isScrolling) {
                        // Posting with a 200 ms delay lets the list take in the new item before
                        // scrolling.
                        binding.contentListView.postDelayed({ binding.contentListView.scrollToTop() }, 200)
                    }
                })
        viewModel.recyclerAdapter = TimelineAdapter(viewModel.items, timelineFilter)
        val customNotFoundView = arguments.getSerializable(BUNDLE_KEY_CUSTOM_NOT_FOUND_VIEW) as? InfoView.Type.NotFound
        if (customNotFoundView != null) {
            viewModel.notFoundView = customNotFoundView
        }
        // Runs on every view creation, so a fragment that comes back from the back stack fetches
        // again.
        viewModel.reload()

        this.viewModel = viewModel
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false)
        binding.contentListView.viewModel = viewModel
        // Paired with the unregister call in onDestroyView, so each view holds exactly one
        // registration.
        PawooPreferences.getInstance().registerOnSharedPreferenceChangeListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // onCreateView; dispose() would make later adds dispose at once.
        compositeDisposable.clear()
        PawooPreferences.getInstance().unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            // Any other key is ignored.
            PawooPreferences.KEY_TIMELINE_SHOW_BOOST, PawooPreferences.KEY_TIMELINE_SHOW_REPLY, PawooPreferences.KEY_TIMELINE_SHOW_NSFW -> {
                viewModel.reload()
            }
        }
    }

    /**
     * Needs the binding, so call it only after onCreateView.
     */
    open fun scrollToTop() {
        binding.contentListView.scrollToTop()
    }

    /**
     * Needs the view model, which onCreateView assigns.
     */
    fun refresh() {
        viewModel.reload()
    }
}
