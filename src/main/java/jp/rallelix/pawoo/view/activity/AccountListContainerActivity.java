/*
 * Hosts a single account list fragment under a toolbar with an up arrow. createIntent packs a
 * title, an action type and a request into extras. The presenter is built from those extras and
 * updates the screen through setToolbarTitle and showAccountList, which replaces the contents of
 * the fragment container.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.contract.AccountListContainerContract;
import jp.rallelix.pawoo.databinding.ActivityAccountListBinding;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.presenter.AccountListContainerPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.fragment.AccountListFragment;

public class AccountListContainerActivity extends AppCompatActivity implements AccountListContainerContract.View {
    public static final String BUNDLE_KEY_TITLE = "TITLE";
    public static final String BUNDLE_KEY_ACCOUNT_ACTION_TYPE = "ACCOUNT_ACTION_TYPE";
    public static final String BUNDLE_KEY_REQUEST = "REQUEST";

    /**
     * All four arguments must be non-null. The request is stored with putExtra, so its type has to
     * match one of the Intent extra overloads.
     */
    public static Intent createIntent(
        @NonNull Context context,
        @NonNull String title,
        @NonNull AccountActionType accountActionType,
        @NonNull PawooApiRequest request) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(accountActionType);
        Preconditions.checkNotNull(request);

        Intent intent = new Intent(context, AccountListContainerActivity.class);
        intent.putExtra(BUNDLE_KEY_TITLE, title);
        intent.putExtra(BUNDLE_KEY_ACCOUNT_ACTION_TYPE, accountActionType);
        intent.putExtra(BUNDLE_KEY_REQUEST, request);

        return intent;
    }

    private ActivityAccountListBinding binding;
    private AccountListContainerContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_list);

        setupToolbar();

        // The presenter gets the whole extras bundle that createIntent filled. The view methods
        // below are its callbacks.
        presenter = new AccountListContainerPresenter(this, getIntent().getExtras());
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
    }

    @Override
    public void setToolbarTitle(String title) {
        // The support action bar is non-null here only because onCreate runs setupToolbar before
        // it creates the presenter.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showAccountList(AccountActionType accountActionType, PawooApiRequest request) {
        AccountListFragment fragment = AccountListFragment.Companion.createInstance(accountActionType, request);

        // Uses replace rather than add, so a repeated call leaves one list fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
