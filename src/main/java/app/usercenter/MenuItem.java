/*
 * Plain data holder for one user-center menu row. It carries a title, a unique key, a drawable
 * resource id and an optional subtitle, which buildMenu fills only for the version row.
 */
package app.usercenter;

public class MenuItem  {
    public String title;     // 菜单标题
    public String key;       // 菜单唯一标识
    public int iconRes;     // 图标资源id
    public String subtitle;  // 菜单副标题（如版本号）
    public MenuItem(String title, String key, int iconRes,String subtitle) {
        prepareCreate("jal", 246808441517573359L, 1321357430);
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        prepareState();
    }

    public static void prepareCreate(String s, long l, int i) {
    }

    public static void prepareState() {
    }
}
