/*
 * Supplies the pages of a tabbed search-suggestion pager, switching between a three-tab and a
 * two-tab layout. The choice comes from a Firebase Remote Config boolean read once in the
 * constructor. getItem, getPageTitle and getCount all branch on that one stored flag, which keeps
 * positions, fragments and titles in step. Each tag page gets a lambda that picks which service
 * call loads its tags, and each call passes the current access token.
 */
package jp.rallelix.pawoo.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.SuggestedAccountListFragment;
import jp.rallelix.pawoo.view.fragment.SuggestedTagListFragment;

public class PawooSearchFragmentPagerAdapter extends FragmentPagerAdapter {

  /**
   * With the flag on, the extra tag tab takes position 0 and the suggested accounts page moves to
   * the end.
   */
  private static final int COMIKE_TAB_INDEX_COMIKE_TAG = 0;
  private static final int COMIKE_TAB_INDEX_RECOMMENDED_TAG = 1;
  private static final int COMIKE_TAB_INDEX_RECOMMENDED_USER = 2;
  /**
   * Used when the flag is off: accounts come first, suggested tags second.
   */
  private static final int TAB_INDEX_RECOMMENDED_USER = 0;
  private static final int TAB_INDEX_RECOMMENDED_TAG = 1;

  private Context context;
  private boolean comikeTagEnabled;

  public PawooSearchFragmentPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
    // Read only here, so a config value fetched later does not change an existing adapter;
    // getCount depends on this staying fixed.
    comikeTagEnabled = FirebaseRemoteConfig.getInstance().getBoolean("comiket_tag_enabled");
  }

  @Override
  public Fragment getItem(int position) {
    if (comikeTagEnabled) {
      switch (position) {
        case COMIKE_TAB_INDEX_COMIKE_TAG:
          // The token lookup sits inside the lambda, so it runs each time the lambda is called,
          // not when this page is created.
          return SuggestedTagListFragment.Companion.createInstance(service -> service.getComikeTags(PawooAccountManager.getInstance().getAccessToken()));
        case COMIKE_TAB_INDEX_RECOMMENDED_TAG:
          return SuggestedTagListFragment.Companion.createInstance(service -> service.getSuggestedTags(PawooAccountManager.getInstance().getAccessToken()));
        case COMIKE_TAB_INDEX_RECOMMENDED_USER:
          return SuggestedAccountListFragment.Companion.createInstance();
      }
    } else {
      switch (position) {
        case TAB_INDEX_RECOMMENDED_USER:
          return SuggestedAccountListFragment.Companion.createInstance();
        case TAB_INDEX_RECOMMENDED_TAG:
          return SuggestedTagListFragment.Companion.createInstance(service -> service.getSuggestedTags(PawooAccountManager.getInstance().getAccessToken()));
      }
    }

    // Reached only for positions outside the tab count for the current flag.
    return null;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (comikeTagEnabled) {
      switch (position) {
        case COMIKE_TAB_INDEX_COMIKE_TAG:
          return context.getString(R.string.comiket_tags);
        case COMIKE_TAB_INDEX_RECOMMENDED_TAG:
          return context.getString(R.string.suggested_tags);
        case COMIKE_TAB_INDEX_RECOMMENDED_USER:
          return context.getString(R.string.suggested_accounts);
      }
    } else {
      switch (position) {
        case TAB_INDEX_RECOMMENDED_USER:
          return context.getString(R.string.suggested_accounts);
        case TAB_INDEX_RECOMMENDED_TAG:
          return context.getString(R.string.suggested_tags);
      }
    }

    // Positions outside the current tabs get an empty title rather than null.
    return "";
  }

  @Override
  public int getCount() {
    // Must match the number of cases handled above for the current flag: 3 with the extra tag tab,
    // 2 without.
    return comikeTagEnabled ? 3 : 2;
  }
}
