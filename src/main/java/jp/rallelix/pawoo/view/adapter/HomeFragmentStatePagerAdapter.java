package jp.rallelix.pawoo.view.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import jp.rallelix.pawoo.view.fragment.TimelineFragment;

/**
 * Common base for the home pager adapters, so callers can reach a tab's fragment without knowing
 * the tab set.
 */
public abstract class HomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public HomeFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    // Returns the timeline fragment held for the given pager index
    public abstract TimelineFragment getTimeFragment(int pagerIndex);
}
