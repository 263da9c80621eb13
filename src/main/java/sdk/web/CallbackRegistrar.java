/*
 * Adds one AgreementListener to SdkManager's callback map under the activity's canonical class
 * name, creating the map and that class's HashSet on first use. Because the value is a set, one
 * class can hold several listeners, and adding the same listener twice stores it once. As a
 * Runnable it can be posted to whatever thread SdkManager uses.
 */
package sdk.web;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;

import sdk.channel.vivo.AgreementListener;

public class CallbackRegistrar implements Runnable {
    public final SdkManager manager;

    public final Activity activity;

    public final AgreementListener callback;

    public CallbackRegistrar(SdkManager manager, Activity activity, AgreementListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public void run() {
        if (SdkManager.getCallbackMap(this.manager) == null) {
            SdkManager.setCallbackMap(this.manager, new HashMap());
        }
        computeId(-983868937, -2046578610, -969504777);
        // Values in the map are expected to be HashSets. Any other value type would fail on this
        // cast.
        HashSet<AgreementListener> hashSet = (HashSet) SdkManager.getCallbackMap(this.manager).get(this.activity.getClass().getCanonicalName());
        if (hashSet == null) {
            hashSet = new HashSet();
            computeId(-1953311943, -1837203153, -1437753735);
            SdkManager.getCallbackMap(this.manager).put(this.activity.getClass().getCanonicalName(), hashSet);
        }
        hashSet.add(this.callback);
    }

    public static long computeId(int a, int b, int c) {
        return 520073530757674546L;
    }
}
