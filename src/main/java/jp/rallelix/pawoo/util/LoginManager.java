/*
 * Runs an OAuth authorization-code login against a chosen instance domain and keeps its progress
 * in PawooPreferences. createGetLoginUriObservable registers the app on the domain, saves the
 * client id and secret and yields the authorize URL; login then trades the returned code for an
 * access token and saves it. getState reads those stored values to report how far the flow got,
 * and logout blanks them. createGetAccount supplies the signed-in account, either from a cached
 * field or by an authenticated request. One shared instance serves every caller, so the cached
 * account and the preferences act as global state.
 */
package jp.rallelix.pawoo.util;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import jp.rallelix.pawoo.api.PawooAuthClient;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.AccessToken;
import jp.rallelix.pawoo.model.MastodonAccount;

public class LoginManager {
    private static final String CLIENT_NAME = "Pawoo";
    private static final String REDIRECT_URI = "pawoo://authenticate";
    private static final String SCOPES = "read write follow";
    private static final String RESPONSE_TYPE_CODE = "code";
    private static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
    private static final String WEBSITE = "https://play.google.com/store/apps/details?id=jp.rallelix.pawoo";

    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static final LoginManager instance = new LoginManager();

    /**
     * In-memory account; logout resets it to null.
     */
    private MastodonAccount account;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public Observable<MastodonAccount> createGetAccount() {
        // With a cached account, emission waits for subscription and succeeds only if getState
        // reports HAS_TOKEN; any earlier stage fails with a RuntimeException.
        if (account != null) {
            return new Observable<MastodonAccount>() {
                @Override
                protected void subscribeActual(Observer<? super MastodonAccount> observer) {
                    if (getState() == State.HAS_TOKEN) {
                        observer.onNext(account);
                        observer.onComplete();
                    } else {
                        observer.onError(new RuntimeException());
                    }
                }
            };
        } else {
            // Without a cache, requests account info with an Authorization value of "Bearer " plus
            // the stored token and re-emits the response body as the single item.
            return new PawooClient().getService().getAccountInfo("Bearer " + PawooPreferences.getInstance().getAccessToken()).flatMap(
                response -> new Observable<MastodonAccount>() {
                    @Override
                    protected void subscribeActual(Observer<? super MastodonAccount> observer) {
                        observer.onNext(response.body());
                        observer.onComplete();
                    }
                }
            );
        }
    }

    public Observable<Uri> createGetLoginUriObservable(@NonNull String domain) {
        Preconditions.checkNotNull(domain);

        // The logout and instance-name write run when this method is called, not on subscription;
        // switching to a different domain first wipes all stored credentials, while the same
        // domain keeps them.
        if (!domain.equals(PawooPreferences.getInstance().getInstanceName())) {
            logout();
        }
        // Saved before registration, so the new domain stays stored even if registration later
        // fails.
        PawooPreferences.getInstance().setInstanceName(domain);

        return new PawooAuthClient(domain).getService().registerApp(
            CLIENT_NAME,
            WEBSITE,
            REDIRECT_URI,
            SCOPES)
            .flatMap(app -> new Observable<Uri>() {
                @Override
                protected void subscribeActual(Observer<? super Uri> observer) {
                    String clientId = app.clientId;
                    String clientSecret = app.clientSecret;

                    // An empty id or secret fails the stream and nothing is persisted.
                    if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
                        observer.onError(new RuntimeException());
                    } else {
                        PawooPreferences.getInstance().setClientId(clientId);
                        PawooPreferences.getInstance().setClientSecret(clientSecret);

                        Uri uri = new Uri.Builder().scheme("https")
                            .authority(domain)
                            .appendPath("oauth")
                            .appendPath("authorize")
                            .appendQueryParameter("client_id", clientId)
                            .appendQueryParameter("redirect_uri", REDIRECT_URI)
                            .appendQueryParameter("response_type", RESPONSE_TYPE_CODE)
                            .appendQueryParameter("scope", SCOPES)
                            .build();

                        observer.onNext(uri);
                        observer.onComplete();
                    }
                }
            });
    }

    /**
     * Expects createGetLoginUriObservable to have stored the instance, client id and secret; the
     * code is saved immediately, so getState reports HAS_CODE until a token arrives.
     */
    public Observable<AccessToken> login(String code) {
        PawooPreferences.getInstance().setCode(code);

        return new PawooAuthClient(PawooPreferences.getInstance().getInstanceName()).getService().login(
            PawooPreferences.getInstance().getClientId(),
            PawooPreferences.getInstance().getClientSecret(),
            GRANT_TYPE_AUTHORIZATION_CODE,
            REDIRECT_URI,
            SCOPES,
            code)
            .flatMap(accessToken -> new Observable<AccessToken>() {
                @Override
                protected void subscribeActual(Observer<? super AccessToken> observer) {
                    // The token is stored before emitting, so a subscriber reading getState on
                    // receipt already finds it saved.
                    PawooPreferences.getInstance().setAccessToken(accessToken.getAccessToken());
                    observer.onNext(accessToken);
                    observer.onComplete();
                }
            });
    }

    /**
     * Derived only from stored preferences: instance, id and secret all set with no code gives
     * HAS_ID_SECRET, a code without a token gives HAS_CODE, both give HAS_TOKEN; if any of the
     * first three is empty the result is LOGOUT even when a token is stored.
     */
    public State getState() {
        if (!TextUtils.isEmpty(PawooPreferences.getInstance().getInstanceName()) &&
            !TextUtils.isEmpty(PawooPreferences.getInstance().getClientId()) &&
            !TextUtils.isEmpty(PawooPreferences.getInstance().getClientSecret())) {

            if (!TextUtils.isEmpty(PawooPreferences.getInstance().getCode())) {
                if (!TextUtils.isEmpty(PawooPreferences.getInstance().getAccessToken())) {
                    return State.HAS_TOKEN;
                } else {
                    return State.HAS_CODE;
                }
            } else {
                return State.HAS_ID_SECRET;
            }
        } else {
            return State.LOGOUT;
        }
    }

    public void logout() {
        account = null;
        // Besides blanking every credential so getState returns LOGOUT, resets the stored
        // notification since-id to 0.
        PawooPreferences.getInstance().setNotificationSinceId(0L);
        PawooPreferences.getInstance().setInstanceName("");
        PawooPreferences.getInstance().setClientId("");
        PawooPreferences.getInstance().setClientSecret("");
        PawooPreferences.getInstance().setCode("");
        PawooPreferences.getInstance().setAccessToken("");
    }

    /**
     * Login stages in the order getState can reach them.
     */
    public enum State {
        LOGOUT, HAS_ID_SECRET, HAS_CODE, HAS_TOKEN;
    }
}
