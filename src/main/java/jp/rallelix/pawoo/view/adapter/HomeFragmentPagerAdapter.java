/*
 * Supplies three timeline pages for the home screen and keeps the fragment for each position in a
 * SparseArray, so callers can reach the live page through getTimeFragment. getItem reuses a
 * remembered fragment, or builds one whose loader functions fetch the access token when they run.
 * instantiateItem then overwrites the entry with the fragment the base class actually attaches.
 * That fragment may be one the FragmentManager restored instead of one getItem built. Entries
 * appear only once a page is instantiated, so getTimeFragment returns null for a page not yet
 * created.
 */
package jp.rallelix.pawoo.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.HomeTimelineFragment;
import jp.rallelix.pawoo.view.fragment.TimelineFragment;

public class HomeFragmentPagerAdapter extends HomeFragmentStatePagerAdapter {
    /**
     * {@link #pageReferenceMap} のpositionの値と実際に表示したいタブの表示順は同じ
     */
    private static final int PAGER_INDEX_HOME = 0;
    private static final int PAGER_INDEX_PUBLIC_LOCAL = 1;
    private static final int PAGER_INDEX_PUBLIC = 2;


    private SparseArray<TimelineFragment> pageReferenceMap;

    private final Context context;

    public HomeFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        pageReferenceMap = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Returning the remembered fragment means a page coming back into range reuses the same
        // instance rather than a new one.
        TimelineFragment fragment = pageReferenceMap.get(position);
        if (fragment != null) {
            return fragment;
        }

        switch (position) {
            case PAGER_INDEX_HOME:
                // The home page takes two functions, one for the timeline request and one for the
                // streaming request, each reading the token when invoked.
                fragment = HomeTimelineFragment.Companion.createInstance(
                        service -> service.getHomeTimeLine(
                                PawooAccountManager
                                .getInstance()
                                .getAccessToken()
                        ),
                        service ->  service.getStreamingUserTimeLine(
                                PawooAccountManager
                                .getInstance()
                                .getAccessToken()
                        )
                );
                break;
            case PAGER_INDEX_PUBLIC_LOCAL:
                fragment = TimelineFragment.Companion.createInstance(
                        service -> service.getPublicTimeLine(
                                PawooAccountManager
                                .getInstance()
                                .getAccessToken()
                        )
                );
                break;
            case PAGER_INDEX_PUBLIC:
                fragment = TimelineFragment.Companion.createInstance(
                        service -> service.getFederatedTimeLine(
                                PawooAccountManager
                                .getInstance()
                                .getAccessToken()
                        )
                );
                break;
        }

        pageReferenceMap.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case PAGER_INDEX_HOME:
                return context.getString(R.string.home_pager_title);
            case PAGER_INDEX_PUBLIC_LOCAL:
                return context.getString(R.string.public_local_pager_title);
            case PAGER_INDEX_PUBLIC:
                return context.getString(R.string.public_pager_title);
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast relies on every page from getItem being a TimelineFragment;
        // HomeTimelineFragment instances are stored in a TimelineFragment variable, so they
        // qualify.
        TimelineFragment tf = (TimelineFragment) super.instantiateItem(container, position);
        pageReferenceMap.put(position, tf);
        return tf;
    }

    @Override
    public TimelineFragment getTimeFragment(int pagerIndex) {
        return pageReferenceMap.get(pagerIndex);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
