/*
 * Races WebSocket connections to several URLs: start ends any previous race, then a Race opens one
 * connection per URL and listens to all of them. The first onOpen wins and every other pending
 * connection is canceled; when the last pending connection fails, the listener hears onExhausted
 * instead. Each race reports at most one outcome, always outside its lock.
 */
package app.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 同时连接所有URL，最先打开的连接胜出，其余取消；全部失败时通知onExhausted
 */
public class RaceScheduler {

    public interface RaceListener {
        void onWinner(WebSocketConnection winnerConn, Response response);

        void onExhausted();
    }

    private static final RaceScheduler instance = new RaceScheduler();

    public static RaceScheduler getInstance() {
        return instance;
    }

    private Race current;

    /**
     * 开始新的竞速，之前的竞速结束
     */
    public synchronized void start(String[] urls, RaceListener listener) {
        if (current != null) {
            current.end();
        }
        current = new Race(listener);
        current.open(urls);
    }

    private static class Race extends WebSocketListener {
        private final RaceListener listener;
        private final List<WebSocketConnection> pending = new LinkedList<>();
        private boolean over = false;

        Race(RaceListener listener) {
            this.listener = listener;
        }

        void open(String[] urls) {
            // Connections are created under the race lock, so an early callback on a network
            // thread waits until every connection is in pending.
            synchronized (this) {
                for (String url : urls) {
                    pending.add(new WebSocketConnection(url, this));
                }
            }
            // With no URLs nothing can open or fail, so exhaustion is reported at once.
            if (urls.length == 0) {
                finish(null, null);
            }
        }

        synchronized void end() {
            over = true;
            cancelPending();
        }

        private void cancelPending() {
            for (WebSocketConnection conn : pending) {
                conn.cancel();
            }
            pending.clear();
        }

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            finish((WebSocketConnection) webSocket, response);
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            synchronized (this) {
                // Connections match by identity because each one reports itself as the socket; one
                // already removed, like a canceled loser, is ignored. With three URLs the failures
                // leave 2, then 1, then 0 pending, and only the third calls finish.
                if (!pending.remove(webSocket) || !pending.isEmpty()) {
                    return;
                }
            }
            finish(null, null);
        }

        /**
         * 竞速结束：winner为null表示全部失败
         */
        private void finish(WebSocketConnection winner, Response response) {
            synchronized (this) {
                if (over) {
                    // A connection that opens after the race has ended is canceled.
                    if (winner != null) {
                        winner.cancel();
                    }
                    return;
                }
                over = true;
                // The winner leaves pending first so cancelPending spares it.
                pending.remove(winner);
                cancelPending();
            }
            if (winner != null) {
                listener.onWinner(winner, response);
            } else {
                listener.onExhausted();
            }
        }
    }
}
