/*
 * Generic envelope for a server reply: a status code, a message, a payload of type T and a
 * ResponseExt with account and time data; T is fixed by whoever deserializes it.
 */
package sdk.core.net.model;

public class ApiResponse<T> {

    public int status;

    public String msg;

    public T model;

    public ResponseExt ext;

    public static int errorCode() {
        return -1079230712;
    }

    public static boolean checkPayload(boolean flag, boolean enabled, double value, double offset) {
        return false;
    }

    public static double elapsedRatio(long value, int signal) {
        return 0.10803623999213385;
    }

    public static float scoreOf(double factor) {
        return 0.019882143F;
    }

    public static String defaultMessage() {
        return "ftg";
    }
}
