package vch.qqf.common.module.loaders;

import android.util.Log;

import java.util.Map;

import vch.qqf.common.module.IQfqModule;

/**
 * 本应用（app_2048）的模块注册表：导航配置里的模块名到应用自己的模块类。
 * 这里登记的类优先于 ModuleManager 内置的同名模块（app.tabs.WebModule、app.tabs.MineModule）。
 * 类按名字加载，不在包里的类跳过。
 */
public class IQfqModuleLoader$$app_2048 {

    public void loadInto(Map<String, Class<? extends IQfqModule>> map) {
        // 网页 tab：地址为空时不出页面
        register(map, "QFQ_WEB", "app.module.UrlFragmentModule");
        // 我的 tab：用户中心
        register(map, "QFQ_MINE", "app.module.DefaultFragmentModule");
    }

    public static void register(Map<String, Class<? extends IQfqModule>> map, String name, String className) {
        try {
            map.put(name, Class.forName(className).asSubclass(IQfqModule.class));
        } catch (ClassNotFoundException | ClassCastException e) {
            Log.w("IQfqModuleLoader", "skip module " + name + ":" + e);
        }
    }
}
