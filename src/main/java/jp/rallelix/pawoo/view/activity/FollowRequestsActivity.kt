/*
 * Shows the pending follow requests for the stored access token in a list, with a toolbar that
 * navigates up. onCreate first reads the lazy binding, which inflates the layout. It then reads
 * the lazy view model, which on first access is given the first-page request, a factory for
 * next-page requests and an adapter over its items, and then starts loading. These two lazy reads
 * fix the order: layout before data.
 */
package jp.rallelix.pawoo.view.activity

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.databinding.ActivityFollowRequestsBinding
import jp.rallelix.pawoo.model.MastodonAccount
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.view.adapter.FollowRequestAdapter
import jp.rallelix.pawoo.viewmodel.ContentListViewModel

class FollowRequestsActivity : AppCompatActivity() {
    private val binding: ActivityFollowRequestsBinding by lazy {
        DataBindingUtil.setContentView<ActivityFollowRequestsBinding>(this, R.layout.activity_follow_requests)
    }

    /**
     * ViewModelProviders keeps the view model across configuration changes, but this apply block
     * runs on each new activity instance's first access, so it re-creates the client and reloads
     * each time.
     */
    private val contentListViewModel: ContentListViewModel<MastodonAccount> by lazy {
        getViewModel<ContentListViewModel<MastodonAccount>>().apply {
            val client = PawooClient()
            val accessToken = PawooAccountManager.getInstance().accessToken

            request = client.service.getFollowRequests(accessToken)
            // Later pages are fetched from the URL the view model passes in, reusing the same
            // access token.
            nextRequest = { nextUrl ->
                client.service.getNextAccounts(nextUrl, accessToken)
            }
            recyclerAdapter = FollowRequestAdapter(items)
            reload()
        }
    }

    private inline fun <reified T: ViewModel> getViewModel(): T {
        return ViewModelProviders.of(this)[T::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.contentListView.viewModel = contentListViewModel

        setupToolbar()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FollowRequestsActivity::class.java)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        val actionbar = supportActionBar

        if (actionbar != null) {
            actionbar.setTitle(R.string.action_bar_title_follow_requests)
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setDisplayShowHomeEnabled(true)
        }
    }
}
