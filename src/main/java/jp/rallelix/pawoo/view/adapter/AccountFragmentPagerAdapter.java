/*
 * Supplies a two-page pager for one account. Page 0 builds an account timeline fragment for the
 * stored account id, and page 1 builds a timeline fragment whose loader requests that account's
 * statuses. Page titles come from string resources read through the stored context. As a
 * FragmentStatePagerAdapter, it may call getItem again to build a fresh fragment whenever the
 * pager needs one.
 */
package jp.rallelix.pawoo.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.AccountDetailTimelineFragment;
import jp.rallelix.pawoo.view.fragment.TimelineFragment;

public class AccountFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGER_INDEX_STATUSES = 0;
    private static final int PAGER_INDEX_MEDIA = 1;

    private Context context;

    private long accountId;

    public AccountFragmentPagerAdapter(FragmentManager fm, Context context, long accountId) {
        super(fm);
        this.context = context;
        this.accountId = accountId;
    }

    @Override
    public Fragment getItem(int position) {
        // Copying the field into a local lets the lambda below capture the id value itself rather
        // than the adapter.
        long accountId = this.accountId;
        switch (position) {
            case PAGER_INDEX_STATUSES:
                return AccountDetailTimelineFragment.createInstance(accountId);
            case PAGER_INDEX_MEDIA:
              // The access token is fetched each time the fragment runs this function, not when
              // the page is built, so it reflects the account signed in at request time.
              return TimelineFragment.Companion.createInstance(
                  service -> service.getAccountStatuses(
                      accountId,
                      true,
                      PawooAccountManager.getInstance().getAccessToken()
                  )
              );
            default:
                return new Fragment();
        }
    }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case PAGER_INDEX_STATUSES:
        return context.getString(R.string.account_timeline_pager_title);
      case PAGER_INDEX_MEDIA:
        return context.getString(R.string.account_timeline_media_pager_title);
      default:
        return super.getPageTitle(position);
    }
  }

  @Override
  public int getCount() {
        return 2;
    }
}
