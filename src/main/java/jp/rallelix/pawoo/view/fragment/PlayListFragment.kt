/*
 * Shows the play list for one deck, selected by number. createInstance puts the deck number in the
 * arguments. The lazy view model switches to that deck and reloads on its first access from
 * onCreateView, and the layout's list view is then bound to it.
 */
package jp.rallelix.pawoo.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.databinding.FragmentPlayListBinding
import jp.rallelix.pawoo.viewmodel.PlayListViewModel

class PlayListFragment : Fragment() {

    companion object {
        val BUNDLE_KEY_DECK_NUMBER = "DECK_NUMBER"

        fun createInstance(deckNumber: Int): PlayListFragment {
            val fragment = PlayListFragment()
            val args = Bundle()
            args.putInt(BUNDLE_KEY_DECK_NUMBER, deckNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs once per fragment instance. A recreated fragment receives the same fragment-scoped view
     * model, and this block sets the deck and reloads it again.
     */
    private val viewModel: PlayListViewModel by lazy {
        val viewModel: PlayListViewModel = ViewModelProviders.of(this).get(PlayListViewModel::class.java)
        // getInt yields 0 when the key is missing, so a fragment built without createInstance
        // shows deck 0.
        viewModel.changeDeck(arguments.getInt(BUNDLE_KEY_DECK_NUMBER))
        viewModel.reload()
        viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentPlayListBinding>(inflater, R.layout.fragment_play_list, container, false)
        binding.contentListView.viewModel = viewModel
        return binding.root
    }
}
