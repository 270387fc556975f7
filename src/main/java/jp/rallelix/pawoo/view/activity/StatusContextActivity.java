/*
 * Shows the conversation around one status, with a reply box below it. onCreate passes the intent
 * extras to a StatusContextPresenter, builds the toolbar, the list and the composer, then
 * registers on the default EventBus; onDestroy unregisters and tears down the presenter and the
 * adapter. Through StatusContextContract.View, showContext installs a StatusContextAdapter and
 * scrolls it, and setInfoView sets the info view's type. EventBus events apply deletions, apply
 * boost and favorite changes while the activity is not resumed, and collapse the reply box after a
 * toot is sent.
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
import android.view.inputmethod.InputMethodManager;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.StatusContextContract;
import jp.rallelix.pawoo.databinding.ActivityStatusContextBinding;
import jp.rallelix.pawoo.event.BoostEvent;
import jp.rallelix.pawoo.event.FavoriteEvent;
import jp.rallelix.pawoo.event.SendTootEvent;
import jp.rallelix.pawoo.event.StatusDeletedEvent;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.StatusContext;
import jp.rallelix.pawoo.presenter.StatusContextPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.BaseListItemDecoration;
import jp.rallelix.pawoo.view.adapter.CompletionAdapter;
import jp.rallelix.pawoo.view.adapter.StatusContextAdapter;
import jp.rallelix.pawoo.view.customview.InfoView;
import jp.rallelix.pawoo.viewmodel.ComposeTootViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StatusContextActivity extends AppCompatActivity implements StatusContextContract.View {

    /**
     * The status travels as a Serializable extra, which is why setupComposeView reads it back with
     * getSerializable and a cast.
     */
    public static final String BUNDLE_KEY_STATUS = "STATUS";
    public static final String BUNDLE_KEY_FOCUS_TOOT_EDIT = "FOCUS_TOOT_EDIT";

    private ActivityStatusContextBinding binding;
    /**
     * Null until showContext first runs, so the event handlers and onDestroy check it before use.
     */
    private StatusContextAdapter statusContextAdapter;
    private LinearLayoutManager linearLayoutManager;
    private StatusContextContract.Presenter presenter;
    /**
     * Set true in onResume and false in onPause; boost and favorite events are applied only while
     * it is false.
     */
    private boolean activityIsForeground;

    /**
     * Always writes the focus flag, as false; the three-argument overload lets the caller set it.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Status status) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(status);
        Intent intent = new Intent(context, StatusContextActivity.class);
        intent.putExtra(BUNDLE_KEY_STATUS, status);
        intent.putExtra(BUNDLE_KEY_FOCUS_TOOT_EDIT, false);
        return intent;
    }

    public static Intent createIntent(@NonNull Context context, @NonNull Status status, boolean focusTootEdit) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(status);
        Intent intent = new Intent(context, StatusContextActivity.class);
        intent.putExtra(BUNDLE_KEY_STATUS, status);
        intent.putExtra(BUNDLE_KEY_FOCUS_TOOT_EDIT, focusTootEdit);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_status_context);
        // The presenter gets only the extras bundle, holding the status and the focus flag.
        presenter = new StatusContextPresenter(this, getIntent().getExtras());

        setupToolbar();
        setupRecyclerView();
        setupComposeView();

        // Registration comes after all setup, so no handler runs before the binding and layout
        // manager exist; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_bar_title_status_context));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setupRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new BaseListItemDecoration(this));
    }

    private void setupComposeView() {
        // The same status passed to the presenter becomes the reply target; the cast holds for
        // intents built by createIntent.
        Status inReplyTo = (Status) getIntent().getExtras().getSerializable(BUNDLE_KEY_STATUS);

        ComposeTootViewModel composeTootViewModel = ViewModelProviders.of(this).get(ComposeTootViewModel.class);
        // A non-null pair shows the completion list with a new adapter whose picks call
        // enterCompletion, and null hides it.
        composeTootViewModel.getCompletionResult().toLiveData().observe(this, pair -> {
            if (pair != null) {
                binding.completionRecyclerView.setVisibility(View.VISIBLE);
                binding.completionRecyclerView.setAdapter(new CompletionAdapter(composeTootViewModel::enterCompletion, pair.first, pair.second));
            } else {
                binding.completionRecyclerView.setVisibility(View.GONE);
            }
        });
        binding.completionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A posted reply makes the presenter reload, so the conversation can include the new
        // status.
        composeTootViewModel.getRequestedToot().toLiveData().observe(this, requestedToot -> {
            if (requestedToot) {
                presenter.reload();
            }
        });
        // The view model is given the status to reply to, in place of the free text that the
        // search screen sets.
        composeTootViewModel.setInReplyToStatus(this, inReplyTo);
        binding.composePlaceholderTextView.setHint(getString(R.string.reply_toot_text_hint));
        binding.composeView.setViewModel(this, this, composeTootViewModel);
        binding.composePlaceholderContainer.setOnClickListener(v -> presenter.onClickComposePlaceHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, boost and favorite events reach the adapter; once resumed they are
        // ignored.
        activityIsForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityIsForeground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops any further event from reaching the adapter while it and the
        // presenter are torn down.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        // The adapter is still null if showContext never ran, for example when the context was
        // never shown.
        if (statusContextAdapter != null) {
            statusContextAdapter.onDestroy();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showContext(Status targetStatus, StatusContext statusContext, int position) {
        // Each call builds a new adapter from the target and its context, replacing any earlier
        // one; position 3, for example, scrolls the fourth row into view.
        statusContextAdapter = new StatusContextAdapter(targetStatus, statusContext);
        // Tapping the target status itself closes the screen.
        statusContextAdapter.setTargetStatusListener(status -> finish());
        binding.recyclerView.setAdapter(statusContextAdapter);
        linearLayoutManager.scrollToPosition(position);
    }

    @Override
    public void setInfoView(InfoView.Type type) {
        binding.infoView.setType(type);
    }

    @Override
    public void showComposeView() {
        binding.composeView.setVisibility(View.VISIBLE);
        binding.composeView.focusTootEditText();
        binding.composePlaceholderContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(StatusDeletedEvent event) {
        // Deletions are applied whether or not the activity is in the foreground, once an adapter
        // exists.
        if (statusContextAdapter == null) return;
        statusContextAdapter.removeStatus(event.status);
    }

    @Subscribe
    public void onEvent(BoostEvent event) {
        // Returns early while resumed, so the adapter is updated only when the change arrives
        // while the activity is paused.
        if (statusContextAdapter == null || activityIsForeground) return;
        statusContextAdapter.updateBoostState(event.statusId, event.boosted);
    }

    @Subscribe
    public void onEvent(FavoriteEvent event) {
        if (statusContextAdapter == null || activityIsForeground) return;
        statusContextAdapter.updateFavoriteState(event.statusId, event.favorited);
    }

    @Subscribe
    public void onEvent(SendTootEvent event) {
        // After a toot is sent, the reply box collapses back to the placeholder, the reverse of
        // showComposeView.
        binding.composeView.setVisibility(View.GONE);
        binding.composePlaceholderContainer.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager is
        // available; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.composeView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
