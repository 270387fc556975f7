/*
 * Gives a NotificationsViewModel the request for the first page and a factory for the following
 * pages, binds a NotificationAdapter over the view model's own item list, and starts loading. The
 * list view is bound to the view model, so paging and refreshing go through it. The menu's
 * delete-all item is handed to the view model.
 */
package jp.rallelix.pawoo.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.databinding.ActivityNotificationsBinding;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.adapter.NotificationAdapter;
import jp.rallelix.pawoo.viewmodel.NotificationsViewModel;

/**
 * The current account's notifications, newest first, with paging and a menu item that clears
 * them all on the server.
 */
public class NotificationsActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    private ActivityNotificationsBinding binding;
    private NotificationsViewModel viewModel;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);

        setupToolbar();

        // The view model outlives a configuration change, but onCreate sets the requests again and
        // reloads each time.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        PawooClient client = new PawooClient();
        // Later pages read the access token when they are requested.
        viewModel.setRequest(client.getService().getNotifications(PawooAccountManager.getInstance().getAccessToken()));
        viewModel.setNextRequest(nextUrl -> client.getService().getNextNotifications(nextUrl, PawooAccountManager.getInstance().getAccessToken()));
        // The adapter shows the same list the view model fills, and the view model is given the
        // adapter so it can announce changes.
        adapter = new NotificationAdapter(viewModel.getItems());
        viewModel.setRecyclerAdapter(adapter);
        // Loading starts only after the adapter is in place, so the first page has somewhere to
        // appear.
        viewModel.reload();

        binding.contentListView.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete-all item is handled here; anything else goes to the default handling.
        if (item.getItemId() == R.id.action_delete_all_notifications) {
            viewModel.deleteAllNotification();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow acts like back.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.action_bar_title_notifications);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
