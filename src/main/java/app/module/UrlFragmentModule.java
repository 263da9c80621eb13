/*
 * Turns the module config into a web view fragment that loads the config's URL.
 */
package app.module;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.webview.WebViewFragment;
import app.tabs.WebModule;

public class UrlFragmentModule extends WebModule {
    @Override
    public Fragment createFragment() {
        // An empty or null URL yields no fragment (null).
        if (TextUtils.isEmpty(config.getUrl())) {
            return null;
        }
        return WebViewFragment.newInstance(config);
    }
}
