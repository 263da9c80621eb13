package app.web;

import static app.web.Pages.bridge;
import static app.web.Pages.call;
import static app.web.Pages.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import ad.popup.PopWindowActivity;
import app.ad.sdk.web.popup.WebBrowserActivity;
import app.ads.WebNavigator;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import host.sdk.core.wechat.WechatLoginActivity;

/** An ad web page (WebBrowserActivity, opened by the page router) and what its QFQ and QFQ2019 calls do. */
@RunWith(AppRunner.class)
public class AdWebPageTest {

    @Test
    public void anAdWebPageDrivesAdsPopupsAnalyticsAndShare() throws Throwable {
        Activity home = AppHost.startToHome();
        WebNavigator.openFeedback(home);
        AppHost.step();
        WebBrowserActivity browser = (WebBrowserActivity) AppHost.top();
        View page = browser.getWebView();
        assertEquals("https://nbweb.service.example/page/help/feedbacklist", last(page));
        assertTrue(AppHost.texts().contains("联系客服"));
        Object qfq = bridge(page, "QFQ");
        Object qfq2019 = bridge(page, "QFQ2019");

        assertEquals(1, call(qfq, "getTurn"));
        assertEquals(1, call(qfq, "getAdTurn"));
        call(qfq, "stopPullToRefresh");

        call(qfq, "showVideoAdWithType", 5, "fullscreen", "{\"actionId\":\"a1\",\"taskId\":\"t1\"}");
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(last(page), last(page).startsWith("javascript:QFQ.onVideoAdClose("));

        call(qfq, "trackStrict", "feedback_open", "{\"from\":\"menu\"}");
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(AppHost.backend.state.events.toString(), AppHost.backend.state.events.toString().contains("feedback_open"));

        call(qfq2019, "setShareCallback", "", "r1", "onShare");
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        Robolectric.buildActivity(WechatLoginActivity.class).create().get().onResp(shared);
        AppHost.step();
        assertEquals("javascript:onShare(1)", last(page));

        call(qfq, "openExpPopDialog", "https://nbweb.service.example/page/help/feedbacklist",
                "{\"title\":\"恭喜获得\",\"adCode\":\"feed\",\"closeButton\":{\"visible\":1,\"time\":0}}");
        assertTrue(AppHost.top() instanceof PopWindowActivity);
        assertFalse(browser.isFinishing());
    }
}
