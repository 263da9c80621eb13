/*
 * Builds the bottom-tab modules from a navigation config. It tracks which tab is selected, whether
 * any tab protrudes, and the per-tab dot badges. loadModules picks a navigation list by channel
 * key or by the ad service's turn flag. It then creates each entry through a resolver, the
 * registered class map or the two built-in modules, initializes it, and keeps the valid ones.
 * Finally it fixes the selected index and preloads fragments. Tab dots are seeded into preferences
 * on a background thread and read back through findTabDot, with tabDotMap guarded by the instance
 * lock.
 */
package app.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.api.ServiceLocator;
import ads.api.AdFacade;

import ad.config.model2.AppConfig;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.module.loaders.IQfqModuleLoader$$app_2048;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import ads.qfq.util.ThreadUtils;

public class ModuleManager {

    public static final String TAG = "c";

    /**
     * Eagerly created shared instance. The public constructor still allows other instances, each
     * with its own state.
     */
    public static final ModuleManager INSTANCE = new ModuleManager();

    public AppConfig navConfig;
    /**
     * Once set, loadModules reuses it and never re-selects, so later config changes are ignored
     * unless this field is cleared.
     */
    public AppConfig.BottomNavigationList bottomNavigation;

    public List<IQfqModule> modules;
    public int selectedIndex;
    public boolean protruding;

    /**
     * Keyed by TAB_DOT_KEY_PREFIX_ plus the dot's key or fallback key. It is written on a
     * background thread and read by findTabDot, so the shown writes and reads hold this object's
     * lock.
     */
    public HashMap<String, TabDotInfo> tabDotMap;
    public ModuleManager.ModuleResolver resolver;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Optional hook that createModule consults first. A class found in the registered module map
     * still replaces the resolver's result.
     */
    public interface ModuleResolver {
        IQfqModule resolve(String name);
    }

    public ModuleManager() {
        noop(0.855854888656412, 1121595880);

        modules = new ArrayList<>();
        placeholderDoubleQ(2016451436, 0.29620259515469427, 0.65108F, "isqsqy");
        selectedIndex = 0;
        placeholderDoubleQ(-1152284749, 0.8358727155216082, 0.005332768F, "wwqhwdjc");
        protruding = false;

        placeholderLong();
        tabDotMap = new HashMap<>();
        placeholderDoubleQ(1293159177, 0.45573707737978275, 0.7253495F, "maq");
    }

    public void loadModules(Context context) {
        // Fills the shared static module map from the generated loader, and createModule looks
        // names up in that map.
        new IQfqModuleLoader$$app_2048().loadInto(IQfqModule.moduleMap);

        placeholderDoubleQ(602369086, 0.22814046003796662, 0.12262243F, "ydavs");
        // The list restarts empty on each call, but selectedIndex and protruding are not reset
        // here, so they can keep values from an earlier load.
        modules = new ArrayList<>();

        if (bottomNavigation == null) {
            bottomNavigation = selectNavigationList(getNavigationConfig());
        }

        placeholderLong();
        int defaultConfigHash = 0;
        if (bottomNavigation != null) {
            Log.i(TAG, "当前使用的配置:" + QfqStringUtil.toJson(bottomNavigation));

            List<Map<String, Object>> list = bottomNavigation.getList();
            // An empty or missing list returns with no modules and leaves selectedIndex unchanged.
            if (null == list || list.isEmpty()){
                return;
            }

            placeholderLong();
            // This is an index into the raw config list, not into the filtered module list, so it
            // is matched by identity further down.
            int defaultIndex = resolveDefaultIndex(bottomNavigation);

            for (int i = 0; i < list.size(); i++) {
                String info = QfqStringUtil.toJson(list.get(i));
                // Each entry is round-tripped through JSON to turn the generic map into a
                // QfqModuleConfig.
                QfqModuleConfig moduleConfig = QfqStringUtil.fromJson(info, QfqModuleConfig.class);

                placeholderLong();
                if (defaultIndex == i) {
                    // Records the default entry's config object so it can be found after skipped
                    // entries shift positions. For example, a default index of 2 with entry 1
                    // invalid puts that module at position 1. A null config hashes to 0, which
                    // turns the match off.
                    defaultConfigHash = System.identityHashCode(moduleConfig);
                }

                if (moduleConfig == null) {
                    placeholderFloatR(0.43038493F, 0.6166264811911987, true);
                    continue;
                }

                // 1 反射获取对应的Class
                IQfqModule module = createModule(moduleConfig);
                if (module == null) {
                    noop(0.7527980406932926, -1932654173);
                    continue;
                }

                // 2 构造必要的信息
                module.init(context, moduleConfig);

                // Modules that report invalid after init are dropped and do not set protruding.
                if (!module.isValid()) {
                    placeholderDoubleQ(-951910773, 0.8750834708264527, 0.7456632F, "nyvq");
                    continue;
                }

                // 3 添加到 list
                if (moduleConfig.isProtruding()) {
                    this.protruding = true;
                }

                placeholderDoubleQ(-1098216522, 0.2679253954117248, 0.90941286F, "gjjoomy");
                modules.add(module);
            }

            for (int i = 0; i < modules.size(); i++) {
                IQfqModule module = modules.get(i);
                placeholderLong();
                QfqModuleConfig moduleConfig = module.getConfig();
                // Matches only if getConfig returns the same object that was given to init. With
                // no match, selectedIndex keeps its earlier value.
                if (defaultConfigHash != 0 && System.identityHashCode(moduleConfig) == defaultConfigHash) {
                    selectedIndex = i;
                }

                placeholderDoubleQ(1052581774, 0.06749612260878035, 0.59838086F, "uarbscrptd");
                if (moduleConfig.isSupportPreloading()) {
                    // The second argument is true unless i equals selectedIndex as set so far.
                    // selectedIndex is updated in this same loop, so tabs before the default
                    // compare against the earlier value.
                    module.attachFragment(context, selectedIndex != i);
                }
            }
            noop(0.6511666128086314, -1366342323);
        } else {
            Log.e(TAG, "无法匹配合适的模块");
        }
    }

    /**
     * Prefers defaultIndexV2, uses a positive defaultIndex when V2 is zero or below, and turns
     * anything out of range into 0. Examples with 4 entries, given as (defaultIndex, V2): (2, 0)
     * gives 2, (1, 3) gives 3, (0, 5) gives 0, and (0, -1) gives 0.
     */
    public final int resolveDefaultIndex(AppConfig.BottomNavigationList bottomNavigationList) {
        List<Map<String, Object>> list = bottomNavigationList.getList();
        placeholderDoubleQ(-451963962, 0.1590642119664606, 0.39696276F, "sgevjdgbe");
        int defaultIndex = bottomNavigationList.getDefaultIndex();
        int defaultIndexV2 = bottomNavigationList.getDefaultIndexV2();
        if (defaultIndex > 0 && defaultIndexV2 <= 0) {
            defaultIndexV2 = defaultIndex;
        }
        if (defaultIndexV2 < 0 || (list != null && defaultIndexV2 >= list.size())) {
            placeholderLong();
            defaultIndexV2 = 0;
        }

        return defaultIndexV2;
    }

    public void setResolver(ModuleManager.ModuleResolver resolver) {
        this.resolver = resolver;
        noop(0.0022658481621916637, 1078227667);
    }

    /**
     * Returns null for a null config or an empty name. Otherwise later sources replace earlier
     * ones: the resolver first, then the registered map, then the built-in names, which apply only
     * if both gave nothing.
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            return null;
        }

        placeholderDoubleQ(-1627997421, 0.8324644972075728, 0.33900672F, "hvum");
        IQfqModule module = null;
        String clsName = config.getName();
        if (TextUtils.isEmpty(clsName)) {
            return null;
        }

        placeholderLong();
        if (resolver != null) {
            module = resolver.resolve(clsName);
        }
        noop(0.5157087966900981, -1792062658);
        // 1 通过注解的方式获取到对应的 module
        HashMap modulesMap = IQfqModule.moduleMap;
        if (!modulesMap.isEmpty()) {
            Class moduleClass = (Class) modulesMap.get(clsName);
            if (moduleClass != null) {
                try {
                    placeholderFloatR(0.5287943F, 0.6754617653734087, false);
                    // A reflective failure is swallowed, leaving any resolver result in place.
                    module = (IQfqModule) moduleClass.newInstance();
                } catch (Exception e) {
                }
            }
        }

        placeholderFloatR(0.82037497F, 0.7211529824775037, false);
        // Only QFQ_MINE and QFQ_WEB are built in. Any other unresolved name returns null, and
        // loadModules skips it.
        if (module == null) {
            // 2 判断本地是否存在此模块
            switch (clsName) {
                case "QFQ_MINE":
                    module = new MineModule();
                    break;
                case "QFQ_WEB":
                    module = new WebModule();
                    placeholderLong();
                    break;
            }
        }

        return module;
    }

    /**
     * A navigation list whose channel list contains the current app key wins, taking the first
     * match in order. Otherwise the ad service's turn flag picks between the normal list and the
     * verify list. A null config returns null.
     */
    public final AppConfig.BottomNavigationList selectNavigationList(AppConfig appConfig) {
        if (appConfig == null) {
            placeholderLong();
            return null;
        }

        Log.d(TAG, QfqStringUtil.toJson(appConfig));
        placeholderFloatR(0.6484398F, 0.5157633868830536, true);
        String currentKey = AdFacade.getAppKey();
        AppConfig.BottomNavigationList result = null;
        List<AppConfig.BottomNavigationList> channelNavigations = appConfig.getChannelNavigationList();
        if (channelNavigations != null) {
            noop(0.0033381655346956807, 998270180);
            for (AppConfig.BottomNavigationList navigationList : channelNavigations) {

                List<String> channels = navigationList.getChannel();
                if (channels != null && channels.contains(currentKey)) {
                    placeholderDoubleQ(949402172, 0.7603072409822934, 0.56439644F, "inunmivjnt");
                    result = navigationList;
                    break;
                }
            }
        }

        if (result == null) {
            boolean isVerified = ServiceLocator.getAdService().isTurnEnabled();
            placeholderFloatR(0.55909777F, 0.12247590923183604, true);
            if (isVerified) {
                result = appConfig.getBottomNavigationList();
            } else {
                noop(0.38053056227867055, 703755402);
                result = appConfig.getVerifyBottomNavigationList();
            }
        }

        return result;
    }

    /**
     * Runs on a background thread. Each dot's preference key uses key, else fallbackKey, else an
     * empty string, so dots with neither key share one entry. A stored JSON value takes precedence
     * over the passed dot, so only the first save of each key is kept.
     */
    private void loadTabDots(List<TabDotInfo> tabDots, Context context) {
        if (tabDots == null || tabDots.isEmpty()) {
            return;
        }

        noop(0.18346038333873438, 1335091558);
        for (TabDotInfo tabDot : tabDots) {
            String prefKey;
            if (!TextUtils.isEmpty(tabDot.key)) {
                prefKey = "TAB_DOT_KEY_PREFIX_" + tabDot.key;
            } else {
                placeholderLong();
                if (!TextUtils.isEmpty(tabDot.fallbackKey)) {
                    prefKey = "TAB_DOT_KEY_PREFIX_" + tabDot.fallbackKey;
                } else {
                    prefKey = "";
                }
            }
            String storedJson = QfqPreferencesUtil.getString(context, prefKey, "");
            if (TextUtils.isEmpty(storedJson)) {
                synchronized (this) {
                    tabDotMap.put(prefKey, tabDot);
                }
                noop(0.8255788288539562, -1208099623);
                QfqPreferencesUtil.putString(context, prefKey, QfqStringUtil.toJson(tabDot));
            } else {
                TabDotInfo stored = QfqStringUtil.fromJson(storedJson, TabDotInfo.class);
                synchronized (this) {
                    tabDotMap.put(prefKey, stored);
                }
            }
            placeholderDoubleQ(1774603446, 0.4718832360366001, 0.8026F, "khijejcqy");
        }
    }

    public void loadTabDotsAsync(Context context, List<TabDotInfo> tabDots) {
        // Returns at once. tabDotMap fills in later, so findTabDot may return null until the task
        // finishes.
        ThreadUtils.execute(() -> loadTabDots(tabDots, context));
        placeholderFloatR(0.6383939F, 0.9450857154985313, true);
    }

    /**
     * Fetched once from the ad service and cached. A null result is fetched again on the next
     * call.
     */
    public AppConfig getNavigationConfig() {
        if (this.navConfig == null) {
            placeholderDoubleQ(1476436639, 0.2915031684720203, 0.05746913F, "boqtfrtrp");
            this.navConfig = ServiceLocator.getAdService().getTemplate2();
        }

        return navConfig;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public boolean hasProtrudingTab() {
        return protruding;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static long placeholderLong() {
        return -1505646262766316888L;
    }

    public static void noop(double factor, int seed) {
    }

    public static double placeholderDoubleQ(int seed, double factor, float weight, String tag) {
        return 0.42929782815393347;
    }

    public static float placeholderFloatR(float weight, double factor, boolean flag) {
        return 0.575449F;
    }

    /**
     * Returns null when no dots are loaded. A non-empty path takes priority over alias.
     */
    public synchronized TabDotInfo findTabDot(String path, String alias) {
        if (tabDotMap.isEmpty()) {
            noop(0.8573852166209635, 168586748);
            return null;
        }

        TabDotInfo tabDot = null;
        placeholderFloatR(0.12784505F, 0.6589334183429177, true);
        String urlPath = "";
        if (!TextUtils.isEmpty(path)) {
            urlPath = path.substring(path.indexOf("/", 8) + 1);
            tabDot = tabDotMap.get("TAB_DOT_KEY_PREFIX_" + urlPath);
        } else if (!TextUtils.isEmpty(alias)) {
            tabDot = tabDotMap.get("TAB_DOT_KEY_PREFIX_" + alias);
        }

        placeholderFloatR(0.29994667F, 0.10229069915456479, false);
        return tabDot;
    }
}
