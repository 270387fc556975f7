/*
 * Supplies a single-page pager holding a suggested-tag list fragment, whose loader requests
 * suggested tags with the access token read at request time. As a FragmentPagerAdapter, it
 * detaches the built fragment when it goes off screen rather than destroying it.
 */
package jp.rallelix.pawoo.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.SuggestedTagListFragment;

public class PawooMusicSearchFragmentPagerAdapter extends FragmentPagerAdapter{
    private Context context;

    public PawooMusicSearchFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // position is ignored here, which works only because getCount returns 1.
        return SuggestedTagListFragment.Companion.createInstance(
            service -> service.getSuggestedTags(
                PawooAccountManager.getInstance().getAccessToken()
            )
        );
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.suggested_tags);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
