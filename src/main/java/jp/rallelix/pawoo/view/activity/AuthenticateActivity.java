/*
 * Finishes login when the app is opened from a redirect URI. If an instance name is stored and the
 * URI has a "code" query parameter, the code is exchanged through the account manager on an I/O
 * thread, and the result is handled on the main thread. Success sets up notifications. Missing
 * data or a failed login shows an error toast and resets the cached login. Every path ends by
 * starting RoutingActivity.
 */
package jp.rallelix.pawoo.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooNotificationManager;
import jp.rallelix.pawoo.util.PawooPreferences;

public class AuthenticateActivity extends AppCompatActivity {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);

        // The checks short-circuit in order, so getData() and getQueryParameter are reached only
        // when the earlier parts are non-null.
        if (!TextUtils.isEmpty(PawooPreferences.getInstance().getInstanceName())
                && getIntent() != null
                && getIntent().getData() != null
                && getIntent().getData().getQueryParameter("code") != null) {
            login(getIntent().getData().getQueryParameter("code"));
        } else {
            Toast.makeText(this, getString(R.string.request_failure), Toast.LENGTH_LONG).show();
            PawooAccountManager.getInstance().resetCurrentLoginCache();
            startActivity(RoutingActivity.createIntent(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    private void login(String authorizationCode) {
        // The subscription is kept in the composite so that clear() in onDestroy disposes the
        // pending login.
        compositeDisposable.add(PawooAccountManager.getInstance().login(authorizationCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> {
                    // Notifications are set up with the application context, not with this
                    // activity.
                    PawooNotificationManager.getInstance().setupNotification(getApplicationContext());
                    startActivity(RoutingActivity.createIntent(this));
                },
                throwable -> {
                    Toast.makeText(this, getString(R.string.request_failure), Toast.LENGTH_LONG).show();
                    // The failure path repeats the missing-code branch: toast, cache reset, then
                    // routing.
                    PawooAccountManager.getInstance().resetCurrentLoginCache();
                    startActivity(RoutingActivity.createIntent(this));
                }));
    }
}
