/*
 * Shown when the stored credential no longer works. Its only action, bound through
 * binding.setView(this), logs out the current account and opens the login screen.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityCredentialExpiredBinding;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;

public class CredentialExpiredActivity extends AppCompatActivity {
    public static Intent createIntent(@NonNull Context context) {
        Preconditions.checkNotNull(context);

        return new Intent(context, CredentialExpiredActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCredentialExpiredBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_credential_expired);
        binding.setView(this);
    }

    /**
     * Logs out before opening the login screen. finish() is not called, so this screen stays on
     * the back stack underneath it.
     */
    public void loginButtonClicked(View view) {
        PawooAccountManager.getInstance().logoutCurrentAccount();
        startActivity(PawooLoginActivity.Companion.createIntent(this));
    }
}
