package app.sdk.net;

/**
 * 解析后的应答：HTTP 状态码，以及解析器填的返回码、消息和数据
 */
public class Response {

    private int statusCode;
    private int code;
    private String message;
    private Object data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Response{statusCode=" + statusCode + ", code=" + code + ", message=" + message + "}";
    }
}
