/*
 * Shows one account's profile and acts as the view for an AccountDetailPresenter built from the
 * launching intent. The presenter pushes content through the contract setters: follow button
 * state, follower and following counts, mute and block menu titles, and the tab pager for the
 * account id. Menu choices and the data-binding click handlers below are passed back to it. As the
 * app bar collapses, onOffsetChanged fades the header container out and hands the toolbar title to
 * the presenter. onDestroy unregisters the offset listener, tells the presenter, and clears the
 * disposables.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.contract.AccountDetailContract;
import jp.rallelix.pawoo.databinding.ActivityAccountDetailBinding;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.Relationship;
import jp.rallelix.pawoo.presenter.AccountDetailPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.adapter.AccountFragmentPagerAdapter;
import jp.rallelix.pawoo.view.customview.InfoView;

public class AccountDetailActivity extends AppCompatActivity implements AccountDetailContract.View, AppBarLayout.OnOffsetChangedListener {
    public static final String BUNDLE_KEY_ACCOUNT = "ACCOUNT";
    public static final String BUNDLE_KEY_ACCOUNT_ID = "ACCOUNT_ID";

    /**
     * Builds an intent that carries only the id. The id must be greater than zero, as checked by
     * checkArgument.
     */
    public static Intent createIntent(@NonNull Context context, long accountId) {
        Preconditions.checkNotNull(context);
        Preconditions.checkArgument(accountId > 0);

        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ACCOUNT_ID, accountId);

        return intent;
    }

    /**
     * Puts the whole account under BUNDLE_KEY_ACCOUNT instead of an id, so the two factories fill
     * different extras.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull MastodonAccount account) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(account);

        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ACCOUNT, account);

        return intent;
    }

    private ActivityAccountDetailBinding binding;
    private AccountDetailPresenter presenter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Height in pixels, read once in onCreate. It is used both to push the header down and in the
     * collapse ratio in onOffsetChanged.
     */
    private int statusbarHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and the presenter run, because both read
        // binding fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_detail);

        setupToolbar();

        // The presenter is created before binding.setPresenter, so the layout's bindings never see
        // a null presenter.
        presenter = new AccountDetailPresenter(this, getIntent());

        binding.setView(this);
        binding.setPresenter(presenter);

        binding.appBarLayout.addOnOffsetChangedListener(this);

        Resources resources = getResources();
        // The status bar height is looked up by name as an "android" package dimension and turned
        // into a pixel size.
        statusbarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));

        // Adds the status bar height to the container's top margin. The cast needs the container's
        // parent to hand out FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.accountInfoContainer.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin + statusbarHeight, params.rightMargin, params.bottomMargin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the app bar stops calling onOffsetChanged, which reads the
        // binding and the presenter, once teardown starts.
        binding.appBarLayout.removeOnOffsetChangedListener(this);
        presenter.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_detail_actions, menu);
        // Called after inflation so the presenter can act on menu items that now exist.
        presenter.hideMenuIfNeeded();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Mute and block go to the presenter. Any other item, such as home, falls through to the
        // framework.
        switch (item.getItemId()) {
            case R.id.action_mute:
                presenter.onClickMute();
                return true;
            case R.id.action_block:
                presenter.onClickBlock();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        binding.toolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedToolbarLayoutTextAppearance);
        binding.toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedToolbarLayoutTextAppearance);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void setFollowViewEnabled(boolean enabled) {
        binding.followView.setEnabled(enabled);
    }

    @Override
    public void setFollowView(Relationship relationship) {
        binding.followView.setFollowState(relationship);
    }

    @Override
    public void setMuteMenuTitle(@StringRes int title) {
        // The menu lives on the toolbar set as the support action bar. The item can be absent
        // before inflation or after hideActionView clears the menu, hence the null check.
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_mute);
        if (item != null) {
            item.setTitle(title);
        }
    }

    @Override
    public void setBlockMenuTitle(@StringRes int title) {
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_block);
        if (item != null) {
            item.setTitle(title);
        }
    }

    @Override
    public void setFollowingCount(int count) {
        binding.followCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void setFollowersCount(int count) {
        binding.followerCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void hideActionView() {
        // Clearing the menu means later setMuteMenuTitle and setBlockMenuTitle calls find no item
        // and do nothing.
        binding.toolbar.getMenu().clear();
        binding.followView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMoreActionMessage(@StringRes int messageId, String accountName) {
        // The message resource is formatted with the account name as its argument.
        Toast.makeText(this, getString(messageId, accountName), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAccountViewPager(long accountId) {
        // Each call installs a new adapter for the given id, and the tab layout is rebound to
        // follow the pager.
        binding.viewPager.setAdapter(new AccountFragmentPagerAdapter(getSupportFragmentManager(), this, accountId));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void setTitle(String title) {
        binding.toolbarLayout.setTitle(title);
    }

    @Override
    public void showFollowsYou() {
        binding.followsYou.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInfoViewType(InfoView.Type type) {
        binding.infoView.setType(type);
    }

    @Override
    public void showAccountListActivity(@StringRes int titleRes, AccountActionType accountActionType, PawooApiRequest request) {
        // The title is resolved to a String here because the container activity's factory takes
        // text, not a resource id.
        String title = getString(titleRes);
        startActivity(AccountListContainerActivity.createIntent(this, title, accountActionType, request));
    }

    @Override
    public void openUrl(CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.launchUrl(this, uri);
    }

    @Override
    public void finishByUnexpectedError() {
        // Uses a long toast, then closes the screen.
        Toast.makeText(this, getString(R.string.request_failure_by_unexpected_error), Toast.LENGTH_LONG).show();

        finish();
    }

    /**
     * verticalOffset is the app bar's vertical offset. It is 0 when fully expanded and falls to minus its
     * scroll range when collapsed. scale is the share of the app bar height covered by the status
     * bar, the toolbar and the scrolled distance.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int height = statusbarHeight + binding.toolbar.getHeight() - verticalOffset;
        // Example: status bar 24, toolbar 56, app bar 400. At verticalOffset = 0, scale = 80 / 400 = 0.2. At
        // verticalOffset = -320, scale = 400 / 400 = 1.0.
        float scale = height * 1.0f / appBarLayout.getHeight();
        // Near full collapse the header is hidden but keeps its space, and the presenter supplies
        // the toolbar title. From 0.8 to 0.99 the alpha falls linearly: scale 0.9 gives 1 - 0.1 *
        // 5 = 0.5. Below 0.8 the header is opaque. The title is emptied in both visible branches,
        // so it appears only when collapsed.
        if (scale > 0.99f) {
            binding.accountInfoContainer.setVisibility(View.INVISIBLE);
            presenter.setupTitle();
        } else if (scale > 0.8f) {
            binding.accountInfoContainer.setVisibility(View.VISIBLE);
            binding.accountInfoContainer.setAlpha(1.0f - (scale - 0.8f) * 5);
            binding.toolbarLayout.setTitle("");
        } else {
            binding.accountInfoContainer.setVisibility(View.VISIBLE);
            binding.accountInfoContainer.setAlpha(1.0f);
            binding.toolbarLayout.setTitle("");
        }
    }

    /**
     * The data-binding click handlers reach this activity through binding.setView(this). Each one
     * takes the clicked View and forwards the click to the presenter.
     */
    public void followViewClicked(View view) {
        presenter.onClickFollow();
    }

    public void followContainerClicked(View view) {
        presenter.openFollowList();
    }

    public void followerContainerClicked(View view) {
        presenter.openFollowerList();
    }

    public void pixivAuthenticationClicked(View view) {
        presenter.openPixiv();
    }
}
