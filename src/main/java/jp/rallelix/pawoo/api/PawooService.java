/*
 * Retrofit interface declaring the authenticated REST calls to the current instance; PawooClient
 * binds it to a base URL and Gson converter, and PawooApiRequest implementations pick a method to
 * call. Each call takes the Authorization header value as its last argument and sends it
 * unchanged. Methods returning Response<...> pass non-2xx replies to onNext with status code and
 * headers intact, while methods returning a bare body type report HTTP errors as an HttpException
 * through onError.
 */
package jp.rallelix.pawoo.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.rallelix.pawoo.model.Deck;
import jp.rallelix.pawoo.model.Emoji;
import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.PlayList;
import jp.rallelix.pawoo.model.Relationship;
import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.StatusContext;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PawooService {

    @GET("/api/v1/timelines/home")
    Observable<Response<List<Status>>> getHomeTimeLine(@Header("Authorization") String token);

    @GET("/api/v1/timelines/public?local=true") // This is "Local Timeline" in Web version. (not federated)
    Observable<Response<List<Status>>> getPublicTimeLine(@Header("Authorization") String token);

    /**
     * This is the same public endpoint as the local timeline, and media=true further limits it to
     * statuses with media; query parameters written into the path are sent on every call.
     */
    @GET("/api/v1/timelines/public?media=true&local=true")
    Observable<Response<List<Status>>> getMediaTimeLine(@Header("Authorization") String token);

    /**
     * Without local=true the public endpoint gives the federated timeline, matching stream=public
     * in PawooStreamingService.
     */
    @GET("/api/v1/timelines/public")
    Observable<Response<List<Status>>> getFederatedTimeLine(@Header("Authorization") String token);

    /**
     * This path has no leading slash, but because the base URL's path is "/", it resolves to the
     * same address an absolute path would. Retrofit URL-encodes the tag as a path segment, so a
     * space becomes %20.
     */
    @GET("api/v1/timelines/tag/{tag}")
    Observable<Response<List<Status>>> getTagTimeline(@Path("tag") String tagName, @Header("Authorization") String token);

    @GET("api/v1/notifications")
    Observable<Response<List<MastodonNotification>>> getNotifications(@Header("Authorization") String token);

    @POST("/api/v1/notifications/clear")
    Observable<Response<Void>> clearAllNotifications(@Header("Authorization") String token);

    @GET("/api/v1/accounts/verify_credentials")
    Observable<Response<MastodonAccount>> getAccountInfo(@Header("Authorization") String token);

    @GET("/api/v1/accounts/{id}")
    Observable<MastodonAccount> getAccount(@Path("id") long id, @Header("Authorization") String token);

    @GET
    Observable<Response<List<Status>>> getNextStatuses(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<Response<List<MastodonNotification>>> getNextNotifications(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<Response<List<MastodonAccount>>> getNextAccounts(@Url String url, @Header("Authorization") String token);

    @GET("/api/v1/accounts/{id}/statuses")
    Observable<Response<List<Status>>> getAccountStatuses(@Path("id") long accountId, @Header("Authorization") String token);

    /**
     * This overloads the call above. Retrofit writes the boolean as only_media=true or
     * only_media=false, so passing false still sends the parameter.
     */
    @GET("/api/v1/accounts/{id}/statuses")
    Observable<Response<List<Status>>> getAccountStatuses(@Path("id") long accountId,
                                                          @Query("only_media") boolean onlyMedia,
                                                          @Header("Authorization") String token);

    @GET("/api/v1/accounts/{id}/pinned_statuses")
    Observable<Response<List<Status>>> getPinnedStatus(@Path("id") long accountId, @Header("Authorization") String token);

    @GET("/api/v1/accounts/{id}/followers")
    Observable<Response<List<MastodonAccount>>> getFollowersAccounts(@Path("id") long accountId, @Header("Authorization") String token);

    @GET("/api/v1/accounts/{id}/following")
    Observable<Response<List<MastodonAccount>>> getFollowingAccounts(@Path("id") long accountId, @Header("Authorization") String token);

    /**
     * Status ids are Strings here while account ids are longs; either way Retrofit writes the
     * value's text as the path segment.
     */
    @GET("/api/v1/statuses/{id}/favourited_by")
    Observable<Response<List<MastodonAccount>>> getFavoritedBy(@Path("id") String statusId, @Header("Authorization") String token);

    @GET("/api/v1/statuses/{id}/reblogged_by")
    Observable<Response<List<MastodonAccount>>> getBoostedBy(@Path("id") String statusId, @Header("Authorization") String token);

    @GET("/api/v1/suggested_accounts")
    Observable<Response<List<MastodonAccount>>> getSuggestedAccounts(@Header("Authorization") String token);

    @GET("api/v1/follow_requests")
    Observable<Response<List<MastodonAccount>>> getFollowRequests(@Header("Authorization") String token);

    /**
     * With Response<Void>, Retrofit's built-in Void converter discards the reply body, so only the
     * status code and headers are left to check.
     */
    @POST("api/v1/follow_requests/{id}/authorize")
    Observable<Response<Void>> postPrivateAccountAuthorize(@Path("id") long accountId, @Header("Authorization") String token);

    @POST("api/v1/follow_requests/{id}/reject")
    Observable<Response<Void>> postPrivateAccountReject(@Path("id") long accountId, @Header("Authorization") String token);

    @GET("/api/v1/mutes")
    Observable<Response<List<MastodonAccount>>> getMutesUsers(@Header("Authorization") String token);

    @GET("/api/v1/blocks")
    Observable<Response<List<MastodonAccount>>> getBlockedUsers(@Header("Authorization") String token);

    @GET("/api/v1/favourites")
    Observable<Response<List<Status>>> getFavorites(@Header("Authorization") String token);

    /**
     * This returns the bare list, so a failed request arrives as onError instead of as a Response
     * with an error code.
     */
    @GET("/api/v1/custom_emojis")
    Observable<List<Emoji>> getCustomEmojis(@Header("Authorization") String token);

    /**
     * The type=comiket filter is fixed in the path; the trend tag call below likewise caps its
     * result at five through limit=5.
     */
    @GET("/api/v1/suggestion_tags?type=comiket")
    Observable<Response<List<HashTag>>> getComikeTags(@Header("Authorization") String token);

    @GET("/api/v1/trend_tags?limit=5")
    Observable<Response<List<HashTag>>> getSuggestedTags(@Header("Authorization") String token);

    /**
     * Retrofit query-encodes q, and a null query drops the parameter entirely.
     */
    @GET("/api/v1/search")
    Observable<Results> getSearch(@Query("q") String query, @Header("Authorization") String token);

    @GET("/api/v1/statuses/{id}/context")
    Observable<StatusContext> getStatusContext(@Path("id") String id, @Header("Authorization") String token);

    /**
     * The Gson converter writes the map as a JSON body. Map keys go out exactly as given, because
     * the naming policy renames only object fields, so callers must use the API's snake_case key
     * names.
     */
    @POST("api/v1/statuses")
    Observable<Response<Status>> postStatuses(@Body HashMap<String, Object> statusMap,
                                              @Header("Authorization") String token);

    @DELETE("api/v1/statuses/{id}")
    Observable<Response<Void>> deleteStatus(@Path("id") String tootId, @Header("Authorization") String token);

    @POST("api/v1/accounts/{id}/follow")
    Observable<Response<Void>> postFollow(@Path("id") long id, @Header("Authorization") String token);

    @POST("api/v1/accounts/{id}/unfollow")
    Observable<Response<Void>> postUnfollow(@Path("id") long id, @Header("Authorization") String token);

    /**
     * Boost and unboost decode the returned Status and, as bare-body calls, surface HTTP failures
     * as HttpException.
     */
    @POST("api/v1/statuses/{id}/reblog")
    Observable<Status> postBoost(@Path("id") String id, @Header("Authorization") String token);

    @POST("api/v1/statuses/{id}/unreblog")
    Observable<Status> postUnBoost(@Path("id") String id, @Header("Authorization") String token);

    @POST("/api/v1/statuses/{id}/favourite")
    Observable<Response<Void>> postFavorite(@Path("id") String id, @Header("Authorization") String token);

    @POST("/api/v1/statuses/{id}/unfavourite")
    Observable<Response<Void>> postUnfavorite(@Path("id") String id, @Header("Authorization") String token);

    @POST("/api/v1/statuses/{id}/pin")
    Observable<Response<Void>> postPinStatus(@Path("id") String id, @Header("Authorization") String token);

    /**
     * Unpinning is a DELETE on the same path that postPinStatus POSTs to.
     */
    @DELETE("/api/v1/statuses/{id}/pin")
    Observable<Response<Void>> postUnpinStatus(@Path("id") String id, @Header("Authorization") String token);

    /**
     * This sends a single id parameter; a null id leaves it out, giving a request with no id at
     * all.
     */
    @GET("api/v1/accounts/relationships")
    Observable<List<Relationship>> getRelationship(@Query("id") Long id, @Header("Authorization") String token);

    /**
     * Each list element becomes its own id[] parameter, so [3, 7] is sent as id[]=3&id[]=7.
     */
    @GET("api/v1/accounts/relationships")
    Observable<List<Relationship>> getRelationships(@Query("id[]") List<Long> id, @Header("Authorization") String token);

    /**
     * The whole report travels as query parameters on a POST with no body. Each status id repeats
     * status_ids[], and a null comment is omitted.
     */
    @POST("/api/v1/reports")
    Observable<Response<Void>> postReport(@Query("account_id") long accountId,
                                          @Query("status_ids[]") String[] statusIds,
                                          @Query("comment") String comment,
                                          @Header("Authorization") String token);

    @POST("/api/v1/accounts/{id}/block")
    Observable<Relationship> postBlock(@Path("id") long id, @Header("Authorization") String token);

    @POST("/api/v1/accounts/{id}/unblock")
    Observable<Relationship> postUnblock(@Path("id") long id, @Header("Authorization") String token);

    @POST("/api/v1/accounts/{id}/mute")
    Observable<Relationship> postMute(@Path("id") long id, @Header("Authorization") String token);

    @POST("/api/v1/accounts/{id}/unmute")
    Observable<Relationship> postUnmute(@Path("id") long id, @Header("Authorization") String token);

    /**
     * A RequestBody is sent as built and bypasses Gson, so the caller supplies its content type
     * and encoding.
     */
    @POST("api/v1/media")
    Observable<Response<MediaAttachment>> postMedia(@Body RequestBody file, @Header("Authorization") String token);

    @GET("/api/v1/oauth_authentications/{id}")
    Observable<MastodonAccount> getAccountWithPixivId(@Path("id") long id, @Header("Authorization") String token);

    @GET("/api/v1/playlists")
    Observable<PlayList> getPlayList(@Header("Authorization") String token);

    /**
     * This overload adds the deck as a path segment, and its Deck body is decoded by the
     * DeckDeserializer registered in PawooClient.
     */
    @GET("/api/v1/playlists/{deck}")
    Observable<Response<Deck>> getPlayList(@Path("deck") long deck, @Header("Authorization") String token);

    /**
     * The token map is serialized to a JSON body by Gson, in the same way as the map in
     * postStatuses.
     */
    @POST("/api/v1/firebase_cloud_messaging_tokens")
    Observable<Void> postFcmToken(@Body Map<String, Object> tokenMap, @Header("Authorization") String token);
}
