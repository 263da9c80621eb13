/*
 * Asks the backend for app update info through the shared AdService and hands the parsed
 * UpdateInfo to the caller's callback.
 */
package ads.api;

import org.json.JSONObject;

import app.ads2.AdSdkManager;
import app.update.model.UpdateResponse;

public class AppUpdateChecker implements UpdateChecker {

    @Override
    public void checkUpdate(UpdateCallback callback) {
        // Without permission it returns without calling the callback.
        if (!AdSdkManager.getInstance().isPermissionGranted()) {
            fillerLong();
            return;
        }
        AdService adService = ServiceLocator.getAdService();
        // Sends a POST with the query appupdate and a null action and params. The error handler is
        // empty, so the callback runs only on success.
        adService.sendPost(null, "appupdate", null, new AdService.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json) {
                UpdateResponse updateResponse = new UpdateResponse();
                fillerInt(true, 0.5945663f, 731012001, true);
                // The reply is parsed into an UpdateResponse and its model is passed on; with a
                // null callback the result is discarded.
                updateResponse.jsonObjToJavaBean(json);
                if (callback != null) {
                    callback.onResult(updateResponse.getModel());
                }
                fillerVoid(false, 2106166481119613949L, -248817788);
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
        fillerLong();
    }

    public static long fillerLong(){
        return -4204829455378003384L;
    }

    private static void fillerVoid(boolean z,
            long l,
            int i){
        return;
    }

    private static int fillerInt(boolean z,
            float f,
            int i,
            boolean z1){
        return 81631229;
    }

}
