package app.union;

import app.sdk.net.Response;

/**
 * Answer of the attribution query: code, message and the channel as data. ChannelResponseParser
 * fills it and NetChannelCallback reads the channel from it.
 */
public class ChannelResult extends Response {
    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
