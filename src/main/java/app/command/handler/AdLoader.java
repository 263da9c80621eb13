package app.command.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

import app.pay.callback.Client;
import app.url.Logger;

/**
 * The local command server, used when no plugin service is bound: it keeps the client that each
 * package registered and answers the actions sent to it on the main thread. It has none of the
 * plugin's pages (login, cashier), so a client that binds is told to degrade to the H5 model
 * (command 19). Nothing is bought or checked here, so the paid-game query (50201) is answered
 * "not bought" (50202 with -500, which leads to the buy dialog) and the order query (50203) fails
 * (50204 with resultCode -1); the paid-game check's version query is supported.
 */
public class AdLoader {
    public static AdLoader instance;

    public final Context context;
    public final Handler handler;
    public final HashMap<String, Client> clients = new HashMap<>();

    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized AdLoader from(Context context) {
        if (instance == null) {
            instance = new AdLoader(context);
        }
        return instance;
    }

    public static Context contextOf(AdLoader loader) {
        return loader.context;
    }

    /**
     * Registers the client of a package; a later bind of the same package replaces it.
     */
    public void bind(String packageName, Client client, String action, int version, int clientVersion) {
        Logger.info("AdLoader", "bind " + packageName + ", action = " + action + ", version = " + version
                + ", clientVersion = " + clientVersion);
        clients.put(packageName, client);
        HashMap<String, String> degrade = new HashMap<>();
        degrade.put("degrade_reason", "no plugin service");
        String params = new JSONObject(degrade).toString();
        handler.post(() -> client.onMessage(19, params));
    }

    /**
     * The plugin's access query: the local server serves the paid-game check ("authentic").
     */
    public boolean checkAccess(String params) {
        return "authentic".equals(params);
    }

    /**
     * Takes one action from a package; actions with no local answer are only logged.
     */
    public void send(int type, String payload, String packageName, int clientVersion) {
        Logger.info("AdLoader", "receive action " + type + " from " + packageName);
        HashMap<String, String> answer = new HashMap<>();
        int answerKey;
        if (type == 50201) {
            answerKey = 50202;
            answer.put("authenticOriginCode", "-500");
            answer.put("authenticResultCode", "-500");
        } else if (type == 50203) {
            answerKey = 50204;
            answer.put("resultCode", "-1");
        } else {
            return;
        }
        Client client = clients.get(packageName);
        if (client == null) {
            return;
        }
        String params = new JSONObject(answer).toString();
        handler.post(() -> client.onMessage(answerKey, params));
    }
}
