/*
 * Builds the muted users screen: it sets the binding's layout as content, makes its toolbar the
 * action bar with an up arrow, and places an account list fragment in the container. The fragment
 * is handed a function that fetches the mutes.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityMutesUsersBinding;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.AccountListFragment;

/**
 * Shows the muted users list inside an AccountListFragment, with AccountActionType.MUTE for its
 * rows, so each row can unmute its account.
 */
public class MutesUsersActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, MutesUsersActivity.class);
    }

    private ActivityMutesUsersBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mutes_users);

        setupToolbar();

        // The lambda reads the access token each time the fragment calls it, not when the activity
        // is created.
        AccountListFragment fragment = AccountListFragment.Companion.createInstance(
            AccountActionType.MUTE,
            service -> service.getMutesUsers(PawooAccountManager.getInstance().getAccessToken()));
        // Runs on every onCreate, so after a recreation a fragment the manager restored is
        // replaced by a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back, finishing this screen rather than opening a parent one.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.action_bar_title_mutes_users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
