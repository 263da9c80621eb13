/*
 * Static entry points that ResponseListener's default onMessage and onComplete delegate to,
 * passing the listener itself.
 */
package app.ad.callback;

public final class ListenerHelper {
    public static void sendMessage(ResponseListener listener,String message){

    }

    public static void complete(ResponseListener listener) {

    }
}
