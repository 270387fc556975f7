/*
 * A TimelineFragment for the home timeline that adds its own arguments and status filter.
 * createInstance stores the REST request and an optional streaming request. For a Pawoo credential
 * it also stores a custom not-found view whose click opens SearchActivity. timelineFilter decides
 * for each status whether it is shown, reading the preferences at the moment of each check.
 */
package jp.rallelix.pawoo.view.fragment

import android.os.Bundle
import android.view.View
import jp.keita.kagurazaka.filteredobservablecollection.Filter
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.api.PawooApiRequest
import jp.rallelix.pawoo.api.PawooStreamingApiRequest
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.util.PawooPreferences
import jp.rallelix.pawoo.view.activity.SearchActivity
import jp.rallelix.pawoo.view.customview.InfoView
import retrofit2.Response

class HomeTimelineFragment : TimelineFragment() {

    companion object {
        private val BUNDLE_KEY_REQUEST = "REQUEST"
        private val BUNDLE_KEY_STREAMING_REQUEST = "STREAMING_REQUEST"
        private val BUNDLE_KEY_CUSTOM_NOT_FOUND_VIEW = "CUSTOM_NOT_FOUND_VIEW"

        @JvmOverloads
        fun createInstance(request: PawooApiRequest<Response<List<Status>>>, streamingRequest: PawooStreamingApiRequest? = null): HomeTimelineFragment {
            val fragment = HomeTimelineFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_REQUEST, request)
            // With no streaming request the key is left out of the bundle entirely.
            if (streamingRequest != null) {
                bundle.putSerializable(BUNDLE_KEY_STREAMING_REQUEST, streamingRequest)
            }

            // Only a current credential with isPawoo gets the custom not-found view; other
            // accounts fall back to whatever TimelineFragment shows by default.
            if (PawooAccountManager.getInstance().currentCredential.isPawoo) {
                val clickListener = object : InfoView.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = SearchActivity.createIntent(view.context, 0, false)
                        view.context.startActivity(intent)
                    }
                }
                // The click listener is stored in the Bundle as part of the serializable NotFound
                // type.
                bundle.putSerializable(BUNDLE_KEY_CUSTOM_NOT_FOUND_VIEW, InfoView.Type.NotFound(R.layout.view_following_booster, clickListener))
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The getter builds a new Filter object on every access.
     */
    override val timelineFilter: Filter<Status>
        get() = object : Filter<Status> {
        override fun execute(status: Status): Boolean {
            // Boosts depend on the boost preference alone, and the reply rule below is never
            // checked for them.
            if (status.reblog != null) {
                return PawooPreferences.getInstance().timelineShowBoost
            }
            // Example: with replies hidden and the current username "bob", a post by someone else
            // mentioning "alice" and "bob" is kept, while one mentioning only "alice" is dropped.
            if (!PawooPreferences.getInstance().timelineShowReply && status.mentions.isNotEmpty() && !status.account.isMyAccount) {
                return status.mentions.any { mention -> mention.acct == PawooAccountManager.getInstance().currentCredential.username }
            }

            // Own posts, posts with no mentions, and every post while replies are enabled are
            // shown.
            return true
        }
    }
}
