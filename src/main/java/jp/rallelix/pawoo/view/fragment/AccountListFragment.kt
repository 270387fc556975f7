/*
 * Shows a list of accounts loaded through a request that travels in the fragment arguments.
 * createInstance packs an action type and a serializable request into a Bundle. The lazy view
 * model reads both back and wraps the first-page and next-page calls with
 * RelationshipUtils.appendRelationship. It also attaches an adapter built from the action type and
 * starts the first load. onCreateView hands the view model to the bound list view, and that first
 * access is what runs the setup.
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
import jp.rallelix.pawoo.databinding.FragmentAccountListBinding
import jp.rallelix.pawoo.model.AccountActionType
import jp.rallelix.pawoo.model.MastodonAccount
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.util.RelationshipUtils
import jp.rallelix.pawoo.view.adapter.AccountListAdapter
import jp.rallelix.pawoo.viewmodel.ContentListViewModel
import retrofit2.Response

class AccountListFragment : Fragment() {

    private lateinit var binding: FragmentAccountListBinding

    inline private fun <reified T : ViewModel> getViewModel(): T = ViewModelProviders.of(this).get(T::class.java)

    /**
     * Runs once per fragment instance. A recreated fragment gets the same fragment-scoped view
     * model from ViewModelProviders, and this block then replaces its request, next-page function
     * and adapter and calls reload again.
     */
    private val contentListViewModel by lazy {
        val viewModel: ContentListViewModel<MastodonAccount> = getViewModel()
        // The cast is unchecked, so the argument must be the list-of-accounts request that
        // createInstance stored under this key.
        val request: PawooApiRequest<Response<List<MastodonAccount>>> = arguments.getSerializable(BUNDLE_KEY_REQUEST) as PawooApiRequest<Response<List<MastodonAccount>>>
        viewModel.request = RelationshipUtils.appendRelationship(PawooClient(), request.createRequestObservable(PawooClient().service))
        // The next-page URL comes from the view model, and the access token is read each time a
        // page is requested rather than once at setup.
        viewModel.nextRequest = { url -> RelationshipUtils.appendRelationship(PawooClient(), PawooClient().service.getNextAccounts(url, PawooAccountManager.getInstance().accessToken)) }
        val type = arguments.getSerializable(BUNDLE_KEY_ACTION_TYPE) as AccountActionType
        // The adapter is given the view model's items collection, so the items the view model
        // loads are the ones it draws.
        viewModel.recyclerAdapter = AccountListAdapter(type, viewModel.items)
        viewModel.reload()
        viewModel
    }

    companion object {
        /**
         * These keys are shared by createInstance and the lazy reader above, so both must change
         * together.
         */
        val BUNDLE_KEY_ACTION_TYPE = "ACTION_TYPE"
        val BUNDLE_KEY_REQUEST = "REQUEST"

        fun createInstance(accountActionType: AccountActionType, request: PawooApiRequest<Response<List<MastodonAccount>>>): AccountListFragment {
            val fragment = AccountListFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_ACTION_TYPE, accountActionType)
            bundle.putSerializable(BUNDLE_KEY_REQUEST, request)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is asserted non-null here, so a null inflater throws.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_account_list, container, false)
        binding.contentListView.viewModel = contentListViewModel
        return binding.root
    }
}
