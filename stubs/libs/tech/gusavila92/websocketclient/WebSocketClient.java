// Stand-in for tech.gusavila92.websocketclient.WebSocketClient (the java-android-websocket-client
// library), used because that library cannot be had here. Hands the connection on to OkHttp's
// WebSocket and reports its events through the callbacks the library's subclasses override.
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class WebSocketClient {
    /** One client for every socket; no read timeout, since a stream may stay quiet for long. */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build();

    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private WebSocket webSocket;
    private volatile boolean closedByClient;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    /** OkHttp answers pings itself and does not report them, so this is not called. */
    public abstract void onPingReceived(byte[] data);

    /** OkHttp does not report pongs, so this is not called. */
    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    /** Sent with the opening handshake; call before connect(). */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** Opens the connection in the background; OkHttp takes ws:// and wss:// URLs as they are. */
    public synchronized void connect() {
        Request.Builder request = new Request.Builder().url(uri.toString());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        webSocket = HTTP_CLIENT.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The server's close: answer it, and report it unless this side closed first.
                webSocket.close(1000, null);
                if (!closedByClient) {
                    onCloseReceived();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public synchronized void close() {
        closedByClient = true;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }
}
