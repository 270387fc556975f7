// Stand-in: part of a small Mastodon-style server for this machine, used because the real
// instance cannot be had here. This file serves /api/v1/streaming over WebSocket: each socket
// subscribes to one stream (user, public, public:local, hashtag or playlist) and gets
// {"event": ..., "payload": "<json string>"} frames when the state changes.
package jp.rallelix.pawoo.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Pushes timeline, notification and playlist events to WebSocket subscribers kept in one shared
 * concurrent set; each Sub queues its frames until its socket opens, and the listener drops the
 * Sub from the set on close or failure.
 */
final class Streaming {

    static final class Sub {
        String stream;
        String tag;
        long deck;
        boolean media;
        Store.Account viewer;
        String base;
        private WebSocket socket;
        private final List<String> pending = new ArrayList<>();

        synchronized void send(String event, String payload) {
            JsonObject frame = new JsonObject();
            frame.addProperty("event", event);
            frame.addProperty("payload", payload);
            if (socket == null) {
                pending.add(frame.toString());
            } else {
                socket.send(frame.toString());
            }
        }

        synchronized void open(WebSocket webSocket) {
            socket = webSocket;
            for (String text : pending) {
                socket.send(text);
            }
            pending.clear();
        }
    }

    private final Store store;
    private final Set<Sub> subs = ConcurrentHashMap.newKeySet();

    Streaming(Store store) {
        this.store = store;
    }

    /**
     * Registers the subscription now, before the handshake answer goes out, so nothing that happens
     * once the client sees the socket open is missed.
     */
    MockResponse subscribe(Sub sub) {
        subs.add(sub);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sub.open(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                subs.remove(sub);
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                subs.remove(sub);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                subs.remove(sub);
            }
        });
    }

    int playlistSubscribers(long deck) {
        int count = 0;
        for (Sub sub : subs) {
            if ("playlist".equals(sub.stream) && sub.deck == deck) {
                count++;
            }
        }
        return count;
    }

    void closeAll() {
        subs.clear();
    }

    private boolean wants(Sub sub, Store.Status s) {
        switch (sub.stream) {
            case "user":
                return store.inHome(sub.viewer, s);
            case "public":
                return store.inPublic(sub.viewer, s, false, sub.media);
            case "public:local":
                return store.inPublic(sub.viewer, s, true, sub.media);
            case "hashtag":
                return store.inPublic(sub.viewer, s, false, false) && Store.hasTag(s, sub.tag);
            case "hashtag:local":
                return store.inPublic(sub.viewer, s, true, false) && Store.hasTag(s, sub.tag);
            default:
                return false;
        }
    }

    void update(Store.Status s) {
        for (Sub sub : subs) {
            if (wants(sub, s)) {
                sub.send("update", store.statusJson(s, sub.viewer, sub.base).toString());
            }
        }
    }

    /**
     * Sends delete to every subscriber except playlist ones, whatever the status's visibility,
     * unlike Mastodon, which pushes a deletion only to the streams where that status could have
     * appeared.
     */
    void delete(long statusId) {
        for (Sub sub : subs) {
            if (!"playlist".equals(sub.stream)) {
                sub.send("delete", String.valueOf(statusId));
            }
        }
    }

    void notification(Store.Notification n) {
        for (Sub sub : subs) {
            if ("user".equals(sub.stream) && sub.viewer == n.to) {
                sub.send("notification", store.notificationJson(n, sub.base).toString());
            }
        }
    }

    /** add carries the Music, play and end carry {"id": ...}. */
    void music(long deck, String event, Store.Music m) {
        for (Sub sub : subs) {
            if ("playlist".equals(sub.stream) && sub.deck == deck) {
                sub.send(event, ("add".equals(event) ? store.musicJson(m, sub.base) : Store.cue(m)).toString());
            }
        }
    }
}
