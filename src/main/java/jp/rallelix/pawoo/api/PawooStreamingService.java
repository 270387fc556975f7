/*
 * Opens Mastodon streaming WebSocket connections to the current account's instance and emits each
 * decoded text frame as a StreamContent. Each public method only builds a streaming path and
 * passes it to createObservable. For every subscription, createObservable reads the current
 * instance, connects a WebSocketClient with the token, decodes frames by event type, and closes
 * the socket when the subscriber disposes. A socket exception ends the stream with an error, while
 * payloads that fail to decode and unknown event names are logged and skipped.
 */
package jp.rallelix.pawoo.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import java.net.IDN;
import java.net.URI;
import java.util.Locale;

import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.model.Music;
import jp.rallelix.pawoo.model.MusicCue;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.StreamContent;
import jp.rallelix.pawoo.model.StreamEvent;
import jp.rallelix.pawoo.util.PawooAccountManager;

import tech.gusavila92.websocketclient.WebSocketClient;

import timber.log.Timber;

public class PawooStreamingService {

    public Observable<StreamContent> getStreamingUserTimeLine(String token) {
        return createObservable("/api/v1/streaming?stream=user", token);
    }

    public Observable<StreamContent> getStreamingPublicTimeLine(String token) {
        // stream=public:local corresponds to the REST local timeline; the media variant adds
        // media=true, and plain stream=public is the federated timeline.
        return createObservable("/api/v1/streaming?stream=public:local", token);
    }

    public Observable<StreamContent> getStreamingMediaTimeLine(String token) {
        return createObservable("/api/v1/streaming?stream=public:local&media=true", token);
    }

    public Observable<StreamContent> getStreamingFederatedTimeLine(String token) {
        return createObservable("/api/v1/streaming?stream=public", token);
    }

    public Observable<StreamContent> getStreamingTagTimeLine(String tag, String token) {
        // The tag is appended as given. Characters that java.net.URI rejects, such as a space,
        // make URI construction throw inside createObservable, and the subscriber receives that as
        // onError.
        return createObservable("/api/v1/streaming?stream=hashtag&tag=" + tag, token);
    }

    public Observable<StreamContent> getStreamingMusic(int deck, String token) {
        return createObservable("/api/v1/streaming?stream=playlist&deck=" + deck, token);
    }

    /**
     * Observable.create is cold: each subscription builds its own Gson and WebSocketClient and
     * opens a new connection, and it reads the instance name at subscribe time, not when the
     * Observable is created. Anything thrown in this lambda, such as URISyntaxException, is
     * delivered to the subscriber as onError.
     */
    private Observable<StreamContent> createObservable(String path, String token) {
        return Observable.create(e -> {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES); // API returns names like "likes_count" so fit Java naming conventions
            Gson gson = gsonBuilder.create();
            // IDN.toASCII turns non-ASCII host labels into their ASCII-compatible form so that URI
            // parses the name as a host; an all-ASCII name comes back unchanged.
            String instanceName = IDN.toASCII(PawooAccountManager.getInstance().getCurrentCredential().instanceName);
            String url = "wss://" + instanceName;
            WebSocketClient client = new WebSocketClient(new URI(url + path)) {
                @Override
                public void onOpen() {
                }

                @Override
                public void onTextReceived(String s) {
                    // Each frame is a JSON object whose payload is itself a JSON document sent as
                    // a string. It is therefore parsed twice: here to read event and payload, then
                    // by Gson into the model class.
                    JsonObject json = new JsonParser().parse(s).getAsJsonObject();
                    String eventValue = json.get("event").getAsString();
                    String payloadValue = json.get("payload").getAsString();
                    StreamContent content;
                    try {
                        // Event names arrive in lower case, e.g. "update" maps to UPDATE. ROOT
                        // locale keeps this mapping the same in locales with different casing
                        // rules. A name outside the enum throws and the frame is dropped below.
                        StreamEvent event = StreamEvent.valueOf(eventValue.toUpperCase(Locale.ROOT));
                        // The event decides the payload's model class: PLAY and END both decode to
                        // MusicCue, and DELETE decodes the payload as a plain String.
                        switch (event) {
                            case UPDATE:
                                content = new StreamContent(event, gson.fromJson(payloadValue, Status.class));
                                break;
                            case NOTIFICATION:
                                content = new StreamContent(event, gson.fromJson(payloadValue, MastodonNotification.class));
                                break;
                            case DELETE:
                                content = new StreamContent(event, gson.fromJson(payloadValue, String.class));
                                break;
                            case ADD:
                                content = new StreamContent(event, gson.fromJson(payloadValue, Music.class));
                                break;
                            case PLAY:
                            case END:
                                content = new StreamContent(event, gson.fromJson(payloadValue, MusicCue.class));
                                break;
                            // Any other event value returns without emitting, so the subscriber
                            // never sees those frames.
                            default:
                                return;
                        }
                        // Once the subscriber has disposed, the emitter ignores onNext.
                        e.onNext(content);
                    } catch (JsonParseException | IllegalArgumentException je) {
                        Timber.e(je);
                    }
                }

                @Override
                public void onBinaryReceived(byte[] bytes) {
                }

                @Override
                public void onPingReceived(byte[] bytes) {
                }

                @Override
                public void onPongReceived(byte[] bytes) {
                }

                @Override
                public void onException(Exception exception) {
                    // Calling onError on an already disposed emitter would send the error to
                    // RxJavaPlugins as undeliverable, so it is called only while a subscriber
                    // remains. The onError call also terminates the stream.
                    if (!e.isDisposed()) {
                        e.onError(exception);
                    }
                }

                @Override
                public void onCloseReceived() {
                    // A close from the server completes the stream, and after completion or
                    // disposal the emitter ignores any further events.
                    e.onComplete();
                }
            };
            // Headers must be added before connect because they go out with the opening handshake;
            // token is the full Authorization value, as in the REST calls.
            client.addHeader("User-Agent", "PawooAndroidApp/47");
            client.addHeader("Authorization", token);
            client.connect();
            // Disposing the subscription calls close on this client, which ends the WebSocket
            // connection.
            e.setCancellable(client::close);
        });
    }

}
