/*
 * Callback for a request's success flag and JSON text; its message and completion defaults route
 * through ListenerHelper.
 */
package app.ad.callback;

public interface ResponseListener{

    void onResponse(boolean isSuccess, String json);

    default void onMessage(String msg) { ListenerHelper.sendMessage(this, msg); }

    default void onComplete() { ListenerHelper.complete(this); }

}
