/*
 * Manages sign-in to a user-chosen server and the stored credentials of each signed-in account.
 * Login takes two steps. createGetLoginUriObservable registers the app, keeps the client id,
 * secret and instance name in preferences and emits the authorize URL. After the browser returns a
 * code, login exchanges it for a token, fetches the profile, and addAccount saves a Credential in
 * Realm. The current account is the Credential whose accountName matches the name stored in
 * preferences; lookups of the current credential or token go through that name.
 */
package jp.rallelix.pawoo.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.realm.Realm;

import java.util.List;

import jp.rallelix.pawoo.api.PawooAuthClient;
import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.model.MastodonAccount;

public class PawooAccountManager {
    public enum State {
        LOGOUT,
        HAS_ID_SECRET,
        HAS_CODE,
        HAS_TOKEN,
    }

    private static final String CLIENT_NAME = "PawooAndroid";
    /**
     * Sent both when registering the app and when exchanging the code; the token request must
     * repeat the redirect given at authorization.
     */
    private static final String REDIRECT_URI = "pawoo://authenticate";
    private static final String RESPONSE_TYPE_CODE = "code";
    private static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
    private static final String SCOPES = "read write follow";
    private static final String WEBSITE = "https://play.google.com/store/apps/details?id=jp.rallelix.pawoo";

    private static final PawooAccountManager instance = new PawooAccountManager();

    private PawooAccountManager() { }

    public static PawooAccountManager getInstance() {
        return instance;
    }

    public Observable<Uri> createGetLoginUriObservable(@NonNull String domainAddress) {
        Preconditions.checkNotNull(domainAddress);
        // Clearing first drops any half-finished login, including the stored notification since
        // id, before the new instance name is saved.
        resetCurrentLoginCache();
        PawooPreferences.getInstance().setInstanceName(domainAddress);
        return new PawooAuthClient(domainAddress)
            .getService()
            .registerApp(CLIENT_NAME, WEBSITE, REDIRECT_URI, SCOPES)
            .flatMap(app -> new Observable<Uri>() {
                @Override protected void subscribeActual(Observer<? super Uri> observer) {
                    String clientId = app.clientId;
                    String clientSecret = app.clientSecret;

                    // A registration response lacking either value ends the stream with an error,
                    // and nothing is written to preferences.
                    if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
                        observer.onError(new RuntimeException());
                        return;
                    }

                    PawooPreferences.getInstance().setClientId(clientId);
                    PawooPreferences.getInstance().setClientSecret(clientSecret);

                    observer.onNext(
                        new Uri.Builder()
                            .scheme("https")
                            .authority(domainAddress)
                            .appendPath("oauth")
                            .appendPath("authorize")
                            .appendQueryParameter("client_id", clientId)
                            .appendQueryParameter("redirect_uri", REDIRECT_URI)
                            .appendQueryParameter("response_type", RESPONSE_TYPE_CODE)
                            .appendQueryParameter("scope", SCOPES)
                            .build());

                    observer.onComplete();
                }
            });
    }

    /**
     * Relies on the instance name, client id and secret saved by createGetLoginUriObservable, so
     * it must follow that call with no resetCurrentLoginCache in between.
     */
    public Observable<Object> login(String code) {
        PawooAuthClient authClient = new PawooAuthClient(PawooPreferences.getInstance().getInstanceName());
        return authClient
            .getService()
            .login(
                PawooPreferences.getInstance().getClientId(),
                PawooPreferences.getInstance().getClientSecret(),
                GRANT_TYPE_AUTHORIZATION_CODE,
                REDIRECT_URI,
                SCOPES,
                code
            )
            .flatMap(accessToken -> authClient
                .getService()
                .getVerifyCredentials("Bearer " + accessToken.getAccessToken())
                .flatMap(account -> new Observable<Object>() {
                    @Override protected void subscribeActual(Observer observer) {
                        try {
                            String instanceName = PawooPreferences.getInstance().getInstanceName();
                            addAccount(account, instanceName, accessToken.getAccessToken());
                            // The emitted Object only signals success; subscribers should react to
                            // the event, not to its value.
                            observer.onNext(new Object());
                            observer.onComplete();
                        } catch (Exception e) {
                            observer.onError(e);
                        }
                    }
                })
            );
    }

    public void addAccount(MastodonAccount account, String instanceName, String accessToken) {
        String accountName = account.username + "@" + instanceName;

        Credential newCredential = new Credential();
        newCredential.accountName = accountName;
        newCredential.accountId = account.id;
        newCredential.instanceName = instanceName;
        newCredential.displayName = account.getDisplayName();
        newCredential.username = account.username;
        newCredential.avatar = account.avatarStatic;
        newCredential.header = account.headerStatic;
        newCredential.acct = account.acct;
        newCredential.locked = account.locked;
        newCredential.accessToken = accessToken;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(newCredential));
        realm.close();

        // The new account becomes current at once; the reset that follows clears the temporary
        // login values and the notification since id, so polling starts from a fresh baseline.
        PawooPreferences.getInstance().setCurrentAccountName(accountName);
        resetCurrentLoginCache();
    }

    public List<Credential> getCredentials() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Credential.class).findAll();
    }

    public Credential getCurrentCredential() {
        Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when no credential matches the stored name.
        return realm
            .where(Credential.class)
            .equalTo("accountName", PawooPreferences.getInstance().getCurrentAccountName())
            .findFirst();
    }

    public String getAccessToken() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Credential credential = realm
                .where(Credential.class)
                .equalTo("accountName", PawooPreferences.getInstance().getCurrentAccountName())
                .findFirst();
            // Requires a current account; for a stored token abc the result is Bearer abc, ready
            // for an Authorization header.
            return String.format("Bearer %s", credential.accessToken);
        }
    }

    public Observable<Object> updateCurrentAccount() {
        Credential credential = getCurrentCredential();
        PawooAuthClient authClient = new PawooAuthClient(credential.instanceName);
        // Refreshes the profile fields of the current credential from the server; accountName,
        // instanceName and the access token stay as they are.
        return authClient.getService().getVerifyCredentials(getAccessToken()).flatMap(account -> new Observable<Object>() {
            @Override
            protected void subscribeActual(Observer observer) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(r -> {
                            // The credential is fetched again inside the transaction because a
                            // managed Realm object may only be changed within a write transaction.
                            Credential credential = getCurrentCredential();
                            credential.accountId = account.id;
                            credential.displayName = account.getDisplayName();
                            credential.username = account.username;
                            credential.avatar = account.avatarStatic;
                            credential.header = account.headerStatic;
                            credential.acct = account.acct;
                            credential.locked = account.locked;
                            r.copyToRealmOrUpdate(credential);
                        }
                    );
                    observer.onNext(new Object());
                    observer.onComplete();
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
    }

    public boolean hasAccount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Credential.class).findAll().size() > 0;
        }
    }

    /**
     * True while a token remains in preferences; resetCurrentLoginCache, run on every login and
     * logout, empties it.
     */
    public boolean shouldMigration() {
        return !TextUtils.isEmpty(PawooPreferences.getInstance().getAccessToken());
    }

    /**
     * Besides the values held between login steps, it zeroes the notification since id, so
     * NotificationService treats its next run as a baseline run.
     */
    public void resetCurrentLoginCache() {
        PawooPreferences.getInstance().setNotificationSinceId(0);
        PawooPreferences.getInstance().setInstanceName("");
        PawooPreferences.getInstance().setClientId("");
        PawooPreferences.getInstance().setClientSecret("");
        PawooPreferences.getInstance().setCode("");
        PawooPreferences.getInstance().setAccessToken("");
    }

    public void changeCurrentAccount(Context context, Credential credential) {
        PawooPreferences.getInstance().setCurrentAccountName(credential.accountName);
        // Setup runs again because the new account may need push registration instead of polling,
        // or the reverse.
        PawooNotificationManager.getInstance().setupNotification(context.getApplicationContext());
    }

    public void logoutCurrentAccount() {
        Realm realm = Realm.getDefaultInstance();
        // The current credential is deleted inside a write transaction before the reset.
        realm.executeTransaction(r-> getCurrentCredential().deleteFromRealm());
        resetCurrentLoginCache();

        // Switch to any remaining account
        Credential credential = realm.where(Credential.class).findFirst();
        // With no accounts left, the stored name still refers to the deleted account; hasAccount
        // is what reports that no one is signed in.
        if (credential != null) {
            PawooPreferences.getInstance().setCurrentAccountName(credential.accountName);
        }
        realm.close();
    }
}
