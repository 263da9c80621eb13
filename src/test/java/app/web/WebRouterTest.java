package app.web;

import static app.web.Pages.bridge;
import static app.web.Pages.call;
import static app.web.Pages.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import ad.popup.ExtWebActivity;
import app.ad.sdk.web.popup.WebBrowserActivity;
import app.webview.WebViewFragment;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import ui.usercenter.UserCenterFragment;

/** The web tabs, the external page and the page router, each page with its config's toolbar. */
@RunWith(AppRunner.class)
public class WebRouterTest {

    @Test
    public void tabsAndRoutedPagesShowTheirConfiguredToolbars() throws Throwable {
        Activity home = AppHost.startToHome();
        WebViewFragment game = Pages.fragment(home, WebViewFragment.class);
        Pages.touch("我的");
        assertTrue(game.isHidden());
        assertTrue(Pages.fragment(home, UserCenterFragment.class).isVisible());
        Pages.touch("游戏");
        assertTrue(game.isVisible());

        // The game page opens an external page (type 1) with its toolbar config.
        call(bridge(game.getWebView(), "DRQFQ"), "openWebModuleWithType", 1, "https://activity.example/summer.html",
                "{\"toolbar\":{\"title\":\"活动\",\"toolbarBgColor\":\"#24262C\"},\"buttonInfo\":{\"hasBack\":true,\"hasClose\":false,\"hasRefresh\":false}}");
        ExtWebActivity ext = (ExtWebActivity) AppHost.top();
        assertEquals("https://activity.example/summer.html", last(ext.webView));
        assertEquals("活动", ext.titleTv.getText().toString());
        assertEquals(0xFF24262C, ((ColorDrawable) ext.toolbarRl.getBackground()).getColor());
        assertEquals(View.INVISIBLE, ext.closeIv.getVisibility());
        Pages.back();

        // The router's own pages carry the app's version, channel and id.
        app.ads.WebNavigator.openUserProtocol(home);
        AppHost.step();
        assertTrue(last(((ExtWebActivity) AppHost.top()).webView), last(((ExtWebActivity) AppHost.top()).webView)
                .matches("https://nbweb.service.example/page/help/protocol\\?r=\\d+&_av=1.0.0&_ch=vivo&_appid=\\w+"));
        Pages.back();

        // An ad page routes an inner page (type 0) whose config sets the status bar and the buttons only.
        AppHost.top().runOnUiThread(() -> app.ads.WebNavigator.openCashoutList(AppHost.top()));
        AppHost.step();
        View ads = ((WebBrowserActivity) AppHost.top()).getWebView();
        call(bridge(ads, "QFQ"), "openWebModuleWithType", 0, "https://nbweb.service.example/page/task/list",
                "{\"statusbar\":{\"isPenetrable\":false,\"statusbarColor\":\"#ee4235\"},\"buttonInfo\":{\"hasBack\":true,\"hasClose\":false,\"hasRefresh\":false}}");
        WebBrowserActivity inner = (WebBrowserActivity) AppHost.top();
        assertEquals("https://nbweb.service.example/page/task/list", last(inner.getWebView()));
        assertEquals(View.VISIBLE, inner.backButton.getVisibility());
        assertEquals(View.GONE, inner.closeButton.getVisibility());
        assertEquals(View.GONE, inner.refreshButton.getVisibility());
    }
}
