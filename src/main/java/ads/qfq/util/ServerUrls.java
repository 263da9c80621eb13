/*
 * Holds mutable static base addresses for production and test backends plus reload endpoints;
 * because they are not final, they can be reassigned at runtime.
 */
package ads.qfq.util;

public class ServerUrls {

    public static String baseUrl = "https://web.backend.example/";

    public static String testBaseUrl = "http://official-test.backend.example/";
    public static String officialUrl = "https://official.backend.example/";

    // 正式服的reloadUrl地址
    public static String reloadUrl = "https://web3.backend.example/reload";
    // 测试服的reloadUrl地址
    public static String testReloadUrl = "https://web3-test.backend.example/reload";
}
