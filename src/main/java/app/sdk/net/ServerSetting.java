package app.sdk.net;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 服务地址设置：系统属性 app.server（如 http://127.0.0.1:8080）设了时，发往代码里 .example 主机的请求
 * 改发到它，路径和参数不变；没设时用代码自己的地址
 */
public final class ServerSetting {

    public static URL url(String url) throws MalformedURLException {
        URL target = new URL(url);
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || !target.getHost().endsWith(".example")) {
            return target;
        }
        return new URL(new URL(server), target.getFile());
    }
}
