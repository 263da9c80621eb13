package app.sdk.net;

/**
 * 请求失败的原因：HTTP 状态码，或下面的负数
 */
public class ErrorInfo {

    /** 连不上或读写出错 */
    static final int CODE_NETWORK = -1;
    /** 应答不是 JSON 或解析器出错 */
    static final int CODE_PARSE = -2;

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", message=" + message + "}";
    }
}
