/*
 * Puts a SearchView into the toolbar and sends every change of its text to SearchPresenter. The
 * presenter answers through the SearchContract.View methods: it picks the suggestion pager for the
 * instance, switches between the suggestion tabs and the result list, sets the info or error view,
 * and hands over results. Each page change of the suggestion pager is written to PawooPreferences,
 * and setSuggestedPagerAdapter reads it back when the intent asks for the last tab. The views and
 * listeners are set up before the presenter is built.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.SearchContract;
import jp.rallelix.pawoo.databinding.ActivitySearchBinding;
import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.presenter.SearchPresenter;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.adapter.PawooMusicSearchFragmentPagerAdapter;
import jp.rallelix.pawoo.view.adapter.PawooSearchFragmentPagerAdapter;
import jp.rallelix.pawoo.view.adapter.SearchAdapter;
import jp.rallelix.pawoo.view.customview.InfoView;

/**
 * Searches accounts and hashtags from the box in the toolbar. While the box is blank, the
 * suggestion tabs of the current instance are shown; the last selected tab is kept in
 * PawooPreferences.
 */
public class SearchActivity extends AppCompatActivity implements SearchContract.View {
    /**
     * Intent extra with the index of the suggestion tab to open first.
     */
    public static final String BUNDLE_KEY_TAB = "TAB";
    /**
     * Intent extra that tells setSuggestedPagerAdapter to use the stored tab index instead of
     * BUNDLE_KEY_TAB.
     */
    public static final String BUNDLE_KEY_RESTORE_SELECTED_TAB = "RESTORE_SELECTED_TAB";

    /**
     * tab is the suggestion tab shown first. With restoreSelectedTab the tab selected last time
     * is shown instead.
     */
    public static Intent createIntent(@NonNull Context context, int tab, boolean restoreSelectedTab) {
        Preconditions.checkNotNull(context);
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(BUNDLE_KEY_TAB, tab);
        intent.putExtra(BUNDLE_KEY_RESTORE_SELECTED_TAB, restoreSelectedTab);
        return intent;
    }

    private ActivitySearchBinding binding;
    private SearchContract.Presenter presenter;
    private SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        setupToolbar();
        // Results are shown in a single vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Added before the presenter sets the pager, so the setCurrentItem in
        // setSuggestedPagerAdapter also stores the starting tab when it moves the pager off the
        // first tab.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PawooPreferences.getInstance().setSearchTabSelectedIndex(position);
            }
        });

        // The presenter sets the suggestion pager from its constructor, so the views come first.
        presenter = new SearchPresenter(this);
        // An instance without suggestions shows no empty tab bar.
        if (binding.viewPager.getAdapter() == null) {
            setSuggestedListVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Built with the toolbar's context so it takes the toolbar's theme.
        searchView = new SearchView(binding.toolbar.getContext());
        // Keeps the box open instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_query_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The text change has already started the search for this query.
                clearSearchFocus();
                // Returning true marks the submit as handled, so SearchView does not start its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke sends the whole current text to the presenter.
                presenter.search(newText);
                return true;
            }
        });
        // MATCH_PARENT lets the box fill the toolbar width beside the Up arrow.
        binding.toolbar.addView(searchView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setSuggestedPagerAdapter(PagerAdapter adapter) {
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Example: with the restore flag and a stored index of 2, tab 2 is chosen; without the
        // flag and with no tab extra, tab 0 is chosen.
        int tab = getIntent().getBooleanExtra(BUNDLE_KEY_RESTORE_SELECTED_TAB, false)
            ? PawooPreferences.getInstance().getSearchTabSelectedIndex()
            : getIntent().getIntExtra(BUNDLE_KEY_TAB, 0);
        // A kept index may belong to a pager with more tabs (another instance, or the comiket tab
        // switched off since).
        if (tab >= 0 && tab < adapter.getCount()) {
            // An out-of-range index leaves the pager on its first tab.
            binding.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void clearSearchFocus() {
        searchView.clearFocus();
    }

    @Override
    public void setPawooSuggestedPagerAdapter() {
        setSuggestedPagerAdapter(new PawooSearchFragmentPagerAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public void setPawooMusicSuggestedPagerAdapter() {
        setSuggestedPagerAdapter(new PawooMusicSearchFragmentPagerAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public void setSuggestedListVisibility(int visibility) {
        binding.tabLayout.setVisibility(visibility);
        binding.viewPager.setVisibility(visibility);
    }

    @Override
    public void setResultListVisibility(int visibility) {
        binding.recyclerView.setVisibility(visibility);
    }

    @Override
    public void setInfoView(InfoView.Type type) {
        binding.infoView.setType(type);
    }

    @Override
    public void showErrorView(View.OnClickListener retryListener) {
        // The method reference adapts the retry listener to the callback type that
        // InfoView.Type.Error takes.
        binding.infoView.setType(new InfoView.Type.Error(R.layout.view_info_error, retryListener::onClick));
    }

    @Override
    public void showResults(Results results) {
        // A new adapter replaces the previous results each time.
        binding.recyclerView.setAdapter(new SearchAdapter(results));
    }
}
