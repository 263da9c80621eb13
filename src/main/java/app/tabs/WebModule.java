/*
 * A bottom-tab module that shows its configured URL in a web fragment. It also opens that URL as a
 * separate web page whenever the tab is selected and the config's action is 1.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.web.page.QfqWebViewFragment;
import app.ads.WebNavigator;

import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.QfqFragmentModule;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * @description: 网页模块
 */
public class WebModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        placeholderFloatE(-3131142145761816788L, 0.21824956F, 1571800275);
        // No URL means no fragment, and the caller gets null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Fragment webFragment = new QfqWebViewFragment();
        placeholderFloatF("shts", 482239175);
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", url);
        Map<String, Object> exts = config.getExt();
        // Adds isDark from the config theme only to a non-empty ext map that lacks the key, so an
        // explicit isDark in ext is kept. This writes into the config's own map.
        if (exts != null && exts.size() > 0 && !exts.containsKey("isDark")) {
            placeholderFloatF("vlfdkrdfnh", -1199301625);
            exts.put("isDark", config.isDarkTheme());
        }
        String pageconfig = QfqStringUtil.toJson(config.getExt());
        placeholderFloatF("yglava", -998632146);
        // The page config is passed only when the JSON string is non-empty.
        if (!TextUtils.isEmpty(pageconfig)) {
            args.putString("ext_webView_pageconfig", pageconfig);
        }
        webFragment.setArguments(args);
        return webFragment;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        placeholderFloatE(-1392950137903046458L, 0.77582777F, 743300396);
        // An unset value of -1 becomes 1, turning preloading on for web tabs by default before
        // loadModules checks it.
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean isPrivacyPolicyAgreed) {
        super.onModuleSelected(context, isSelected, isPrivacyPolicyAgreed);
        // Action 1 opens the URL through WebNavigator on every call, whatever isSelected is. A
        // context that is not an Activity skips the page.
        if (config.getAction() == 1) {
            placeholderFloatE(-8926131475245913944L, 0.057412446F, -31542640);
            if (context instanceof Activity) {
                String pageconfig = QfqStringUtil.toJson(config.getExt());
                WebNavigator.openWebPage((Activity) context, 0,
                        config.getUrl(), pageconfig);
            }
        }
    }

    public static float placeholderFloatE(long seed, float weight, int count) {
        return 0.5722805F;
    }

    public static float placeholderFloatF(String tag, int seed) {
        return 0.3749587F;
    }
}
