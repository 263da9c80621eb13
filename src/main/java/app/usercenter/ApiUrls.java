/*
 * Returns base addresses for five backend services, choosing a staging or production address on
 * each call from the SDK's test-environment flag. The flag is read again every time, so a change
 * in the SDK config takes effect on the next call. Every returned string ends with a slash, so
 * callers such as TabFragment can append relative paths like "v1/OtherTabs" directly.
 */
package app.usercenter;

import com.client.app.sdk.QfqSdkManager;

public class ApiUrls {

    public static String getApiUrl() {
        if (isTestServer()) {
            return "http://beta-api.staging.example/api/";
        }
        return "https://nb4.service.example/api/";
    }

    public static String getBaseUrl() {
        if (isTestServer()) {
            return "http://nb.test.service.example/";
        }
        return "https://nb.service.example/";
    }

    public static String getServiceUrl() {
        if (isTestServer()) {
            return "http://beta-webservice.staging.example/v2/";
        }
        return "https://nb.service.example/v2/";
    }

    public static String getWebUrl() {
        if (isTestServer()) {
            return "https://nbweb.test.service.example/";
        }
        return "https://nbweb.service.example/";
    }

    public static String getNbWebUrl() {
        if (isTestServer()) {
            return "https://znew.nbweb3.staging.example/";
        }
        return "https://nbweb3.service.example/";
    }

    // Whether the SDK is configured for the test environment
    public static boolean isTestServer() {
        return QfqSdkManager.getInstance().getConfigValue().isTestEnv();
    }

}
