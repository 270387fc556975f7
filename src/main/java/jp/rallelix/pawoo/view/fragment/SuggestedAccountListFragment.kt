/*
 * Lists suggested accounts for the signed-in user. The lazy view model is first touched in
 * onCreateView, and that first access sets its requests with the stored access token and calls
 * reload(). After that, recreating the view in the same fragment object reuses the setup without
 * reloading.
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
import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.databinding.FragmentSuggestedAccountListBinding
import jp.rallelix.pawoo.model.MastodonAccount
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.view.adapter.SuggestedAccountListAdapter
import jp.rallelix.pawoo.viewmodel.ContentListViewModel

class SuggestedAccountListFragment : Fragment() {

    /**
     * The setup and reload run once per fragment object. A new fragment gets the retained view
     * model back from ViewModelProviders and sets it up again.
     */
    private val contentListViewModel: ContentListViewModel<MastodonAccount> by lazy {
        getViewModel<ContentListViewModel<MastodonAccount>>().apply {
            // The token is read once, and both the first request and every next-page request use
            // that value.
            val accessToken = PawooAccountManager.getInstance().accessToken
            request = PawooClient().service.getSuggestedAccounts(accessToken)
            nextRequest = {
                PawooClient().service.getNextAccounts(it, accessToken)
            }
            recyclerAdapter = SuggestedAccountListAdapter(items)
            reload()
        }
    }

    private inline fun <reified T : ViewModel > getViewModel() = ViewModelProviders.of(this).get(T::class.java)

    private lateinit var binding: FragmentSuggestedAccountListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentSuggestedAccountListBinding>(inflater, R.layout.fragment_suggested_account_list, container, false).apply {
            contentListView.viewModel = contentListViewModel
        }

        return binding.root
    }

    companion object {
        /**
         * The fragment takes no arguments.
         */
        fun createInstance(): SuggestedAccountListFragment {
            return SuggestedAccountListFragment()
        }
    }
}
