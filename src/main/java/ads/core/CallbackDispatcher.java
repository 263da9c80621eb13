/*
 * Keeps a process-wide list of key/listener pairs and hands a string result to the listener
 * registered under a key. addListener adds an entry, notifyListener calls the first entry whose
 * key matches, and removeListeners drops every matching entry. dispatchLater and scheduleRemoval
 * run notify and remove about one second later through a Handler, so their caller's thread needs a
 * Looper. The registering, removing and notifying methods are synchronized on the dispatcher.
 */
package ads.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallbackDispatcher {

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public static class DelayHandler extends Handler {
        public DelayHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Built when the class loads. The public constructor still allows other instances, and each
     * one has its own list.
     */
    public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();

    public List<PendingCallback> listeners;
    /**
     * Created lazily by the first scheduleRemoval call, so it is bound to that caller's Looper.
     */
    public DelayHandler handler;

    public CallbackDispatcher() {
        this.listeners = Collections.synchronizedList(new ArrayList<PendingCallback>());
    }

    /**
     * Null or empty keys and null listeners are dropped without error. A key that is added twice
     * keeps two entries.
     */
    public synchronized void addListener(String key, ResultListener listener) {
        if (key != null && !key.equals("")) {
            if (listener != null) {
                listeners.add(new PendingCallback(key, listener));
            }
        }
    }

    /**
     * Stored keys are never null, because addListener rejects them. A null key argument therefore
     * matches nothing and removes nothing.
     */
    public synchronized void removeListeners(String key) {
        Iterator<PendingCallback> it = listeners.iterator();
        while (it.hasNext()) {
            PendingCallback info = it.next();
            if (info.getKey().equals(key)) {
                it.remove();
            }
        }
    }

    /**
     * Only the first matching entry in insertion order is called, and it runs while the dispatcher
     * lock is held.
     */
    public synchronized void notifyListener(String key, String value) {
        for (PendingCallback info : listeners) {
            if (info.getKey().equals(key)) {
                info.getListener().onResult(value);
                break;
            }
        }
    }

    public void dispatchLater(final String key, final String value) {
        // Each call builds a new Handler on the calling thread's Looper, and the notify runs on
        // that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyListener(key, value);
            }
        }, 1000);
    }

    /**
     * For example, scheduleRemoval("a") at t=0 removes every "a" entry at about t=1000 ms, on the
     * Looper of the thread that first created the handler.
     */
    public synchronized void scheduleRemoval(final String key) {
        if (handler == null) {
            handler = new DelayHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeListeners(key);
            }
        }, 1000);
    }

    public class PendingCallback {

        public String key;
        public ResultListener listener;

        public ResultListener getListener() {
            return listener;
        }

        public String getKey() {
            return key;
        }

        public PendingCallback(String key, ResultListener listener) {
            this.key = key;
            this.listener = listener;
        }
    }

    public interface ResultListener {
        void onResult(String value);
    }
}
