/*
 * Shows a list of hash tags fetched by an API request that arrives through the fragment arguments.
 * createInstance stores the serializable request in a Bundle. The first time the lazy view model
 * is read, it turns that request into an observable against a new PawooClient service, attaches a
 * SuggestedTagListAdapter over the model's items and reloads. onCreateView then binds that view
 * model to the inflated content list view.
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

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.api.PawooApiRequest
import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.databinding.FragmentSuggestedAccountListBinding
import jp.rallelix.pawoo.model.HashTag
import jp.rallelix.pawoo.view.adapter.SuggestedTagListAdapter
import jp.rallelix.pawoo.viewmodel.ContentListViewModel

import retrofit2.Response

class SuggestedTagListFragment : Fragment() {

    private lateinit var binding: FragmentSuggestedAccountListBinding

    /**
     * Runs once per fragment instance. A re-created fragment gets the same retained view model,
     * but it assigns the request and adapter again and calls reload again.
     */
    private val contentListViewModel: ContentListViewModel<HashTag> by lazy {
        getViewModel<ContentListViewModel<HashTag>>().apply {
            // arguments!! throws if the fragment was built without createInstance; the cast is
            // unchecked.
            request = (arguments!!.getSerializable(BUNDLE_KEY_REQUEST) as PawooApiRequest<Response<List<HashTag>>>)
                .createRequestObservable(PawooClient().service)
            recyclerAdapter = SuggestedTagListAdapter(items)

            reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggested_account_list, container, false)
        binding.contentListView.viewModel = contentListViewModel

        return binding.root
    }

    /**
     * Reified T lets T::class.java resolve at each call site; the provider is scoped to this
     * fragment.
     */
    private inline fun <reified T : ViewModel> getViewModel(): T {
        return ViewModelProviders.of(this).get(T::class.java)
    }

    companion object {
        private val BUNDLE_KEY_REQUEST = "REQUEST"

        fun createInstance(request: PawooApiRequest<Response<List<HashTag>>>): SuggestedTagListFragment {
            return SuggestedTagListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_REQUEST, request)
                }
            }
        }
    }
}
