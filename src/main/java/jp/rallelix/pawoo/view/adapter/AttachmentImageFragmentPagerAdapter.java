/*
 * Pages through attachment image URLs, building one image fragment per URL, with the page count
 * equal to the list size.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.fragment.AttachmentImageFragment;

public class AttachmentImageFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> urls;

    public AttachmentImageFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<String> urls) {
        // Java requires super(fm) to be the first statement, so the null checks can only run after
        // it.
        super(fm);

        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(urls);

        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes urls directly, so the list must not shrink while the pager is showing
        // it.
        return AttachmentImageFragment.createInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
