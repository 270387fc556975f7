/*
 * Reuses the blocked-users layout and toolbar title, and fills the container with an
 * AccountListFragment. That fragment gets the BLOCK action type and a request that fetches blocked
 * users with the current access token.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityBlockedUsersBinding;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.fragment.AccountListFragment;

public class FollowUsersActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, FollowUsersActivity.class);
    }

    private ActivityBlockedUsersBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_users);

        setupToolbar();

        // The lambda reads the access token each time it is invoked, not when the fragment is
        // created.
        AccountListFragment fragment = AccountListFragment.Companion.createInstance(
            AccountActionType.BLOCK,
            service -> service.getBlockedUsers(PawooAccountManager.getInstance().getAccessToken()));
        // replace puts this fragment in place of anything already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.action_bar_title_blocked_users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
