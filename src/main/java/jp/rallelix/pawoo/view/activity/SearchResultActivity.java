/*
 * Shows the posts for one tag, with a compose box that posts into that tag. createIntent puts the
 * query and a focus flag in the intent, and onCreate hands that intent to a SearchResultPresenter,
 * which gets this activity as its SearchResultContract.View. searchQuery does the main work: it
 * loads a TimelineFragment for the tag and prefills the composer with the tag. It also wires the
 * activity-scoped ComposeTootViewModel, so completions appear in a list and a posted toot
 * refreshes the timeline.
 */
package jp.rallelix.pawoo.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.SearchResultContract;
import jp.rallelix.pawoo.databinding.ActivitySearchResultBinding;
import jp.rallelix.pawoo.presenter.SearchResultPresenter;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.adapter.CompletionAdapter;
import jp.rallelix.pawoo.view.fragment.TimelineFragment;
import jp.rallelix.pawoo.viewmodel.ComposeTootViewModel;

public class SearchResultActivity extends AppCompatActivity implements SearchResultContract.View {

    /**
     * Neither extra is read in this class; onCreate passes the whole intent to the presenter.
     */
    public static final String BUNDLE_KEY_QUERY = "QUERY";
    public static final String BUNDLE_KEY_FOCUS_TOOT_EDIT = "FOCUS_TOOT_EDIT";

    private ActivitySearchResultBinding binding;
    private SearchResultPresenter presenter;

    /**
     * Always writes the focus flag, as false, so the extra is present either way; the
     * three-argument overload lets the caller choose it.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String query) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(query);
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(BUNDLE_KEY_QUERY, query);
        intent.putExtra(BUNDLE_KEY_FOCUS_TOOT_EDIT, false);
        return intent;
    }

    public static Intent createIntent(@NonNull Context context, @NonNull String query, boolean focusTootEdit) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(query);
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(BUNDLE_KEY_QUERY, query);
        intent.putExtra(BUNDLE_KEY_FOCUS_TOOT_EDIT, focusTootEdit);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is built, so any view callback the
        // presenter makes can already reach the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        presenter = new SearchResultPresenter(this, getIntent());
        binding.setPresenter(presenter);
        setupToolbar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void searchQuery(String query) {
        binding.toolbar.setTitle(query);
        // The fragment gets a loader lambda rather than data: each load calls getTagTimeline with
        // the query and the account token as read at that moment.
        TimelineFragment timelineFragment = TimelineFragment.Companion.createInstance(service ->
                service.getTagTimeline(query, PawooAccountManager.getInstance().getAccessToken())
        );
        // replace swaps out any fragment already in the container, so calling searchQuery again
        // leaves one timeline.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, timelineFragment).commit();

        // ViewModelProviders.of(this) scopes the view model to the activity, so the compose view
        // bound below shares this same instance.
        ComposeTootViewModel composeTootViewModel = ViewModelProviders.of(this).get(ComposeTootViewModel.class);
        // A non-null pair means there are completion candidates: its two parts feed a fresh
        // adapter whose picks go to enterCompletion, while null hides the list.
        composeTootViewModel.getCompletionResult().toLiveData().observe(this, pair -> {
            if (pair != null) {
                binding.completionRecyclerView.setVisibility(View.VISIBLE);
                binding.completionRecyclerView.setAdapter(new CompletionAdapter(composeTootViewModel::enterCompletion, pair.first, pair.second));
            } else {
                binding.completionRecyclerView.setVisibility(View.GONE);
            }
        });
        binding.completionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Refreshes the tag timeline whenever the view model reports a requested toot, so the new
        // post can appear.
        composeTootViewModel.getRequestedToot().toLiveData().observe(this, requestedToot -> {
            if (requestedToot) {
                timelineFragment.refresh();
            }
        });
        // The second argument is " #" plus the query, so the query cats yields " #cats" while the
        // first argument is empty.
        composeTootViewModel.setTootText("", " #" + query);
        binding.composePlaceholderTextView.setHint(getString(R.string.search_result_toot_text_hint, query));
        binding.composeView.setViewModel(this, this, composeTootViewModel);
        // Taps on the placeholder go to the presenter rather than opening the composer here.
        binding.composePlaceholderContainer.setOnClickListener(v -> presenter.onClickComposePlaceHolder());
    }

    @Override
    public void showComposeView() {
        binding.composeView.setVisibility(View.VISIBLE);
        binding.composeView.focusTootEditText();
        binding.composePlaceholderContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideComposeView() {
        binding.composeView.setVisibility(View.GONE);
        binding.composePlaceholderContainer.setVisibility(View.VISIBLE);
    }

}
