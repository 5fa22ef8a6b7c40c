/*
 * Wraps one OkHttp WebSocket so callbacks and callers see the wrapper instead of the inner socket.
 * The constructor starts connecting at once through a client shared by all instances, and every
 * event goes to whatever listener is current, with this wrapper passed as the socket; sending,
 * closing and canceling delegate to the inner socket.
 */
package app.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 一个URL上的一条OkHttp WebSocket连接；回调转给当前的listener，回调里的socket是这个连接本身
 */
public class WebSocketConnection implements WebSocket {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final WebSocket socket;
    /**
     * Volatile because setListener may run on a thread other than OkHttp's callback thread, which
     * must see the new listener.
     */
    private volatile WebSocketListener listener;

    public WebSocketConnection(String url, WebSocketListener listener) {
        this.url = url;
        // Set before the socket is created, so no callback can find it null.
        this.listener = listener;
        this.socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                WebSocketConnection.this.listener.onOpen(WebSocketConnection.this, response);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                WebSocketConnection.this.listener.onMessage(WebSocketConnection.this, text);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                WebSocketConnection.this.listener.onMessage(WebSocketConnection.this, bytes);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                WebSocketConnection.this.listener.onClosing(WebSocketConnection.this, code, reason);
                // 回应对方的关闭，连接才会关闭（onClosed）
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                WebSocketConnection.this.listener.onClosed(WebSocketConnection.this, code, reason);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                WebSocketConnection.this.listener.onFailure(WebSocketConnection.this, t, response);
            }
        });
    }

    public String getUrl() {
        return url;
    }

    /**
     * The swap takes effect from the next callback; events already delivered stay with the old
     * listener.
     */
    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Request request() {
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(@NonNull String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(@NonNull ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, @Nullable String reason) {
        // Returns false when a close was already started or the socket has already failed.
        return socket.close(code, reason);
    }

    @Override
    public void cancel() {
        // Drops the connection at once without a close handshake, discarding queued messages;
        // OkHttp then reports onFailure.
        socket.cancel();
    }
}
