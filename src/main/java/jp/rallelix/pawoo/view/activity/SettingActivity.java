/*
 * Hosts a SettingFragment in fragment_container under a titled toolbar whose Up arrow acts like
 * back.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivitySettingBinding;
import jp.rallelix.pawoo.view.fragment.SettingFragment;

/**
 * Shows the settings of the current account in a SettingFragment under the toolbar.
 */
public class SettingActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        setupToolbar();

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The fragment is added only on a first start; replace also clears anything already in
            // the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SettingFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns the same way as the back key.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        // The binding field here is toolBar, not toolbar as in the other screens.
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setTitle(R.string.action_bar_title_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
