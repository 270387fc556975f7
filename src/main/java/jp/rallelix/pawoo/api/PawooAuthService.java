/*
 * Retrofit interface for registering this app with an instance, exchanging an authorization code
 * for an AccessToken, and checking a token by fetching the signed-in account. login sends the
 * client id and secret that an app registration issues, so registerApp has to come first; both
 * POSTs send their arguments as form-encoded fields.
 */
package jp.rallelix.pawoo.api;

import io.reactivex.Observable;

import jp.rallelix.pawoo.model.AccessToken;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.RegisterApp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PawooAuthService {

    @GET("/api/v1/accounts/verify_credentials")
    Observable<MastodonAccount> getVerifyCredentials(@Header("Authorization") String token);

    /**
     * Retrofit leaves any null field value out of the form.
     */
    @POST("/oauth/token")
    @FormUrlEncoded
    Observable<AccessToken> login(
            @Field("client_id")String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type")String grantType,
            @Field("redirect_uri") String redirectUri,
            @Field("scope") String scope,
            @Field("code") String code);

    @POST("/api/v1/apps")
    @FormUrlEncoded
    Observable<RegisterApp> registerApp(@Field("client_name")String clientName,
            @Field("website") String website,
            @Field("redirect_uris") String redirectUris, @Field("scopes") String scopes);
}
