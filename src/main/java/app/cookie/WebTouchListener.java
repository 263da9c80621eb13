/*
 * Touch listener on the WebView that turns the error view into a retry button. While the error
 * view is hidden, the listener returns false and the WebView handles touches normally. While it is
 * shown, the listener consumes every event, and when the finger lifts it hides the view and
 * reloads the page.
 */
package app.cookie;

import android.view.MotionEvent;
import android.view.View;

public class WebTouchListener implements View.OnTouchListener{

        public final WebActivity host;

        public WebTouchListener(WebActivity host) { this.host = host; }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (WebActivity.getErrorView(this.host).getVisibility() != View.VISIBLE) {
                markTouchDelay(0.63752294F,0.5001056619848957);
                return false;
            }
            // Only ACTION_UP acts, so one tap gives one reload. DOWN and MOVE events are still
            // consumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                WebActivity.getErrorView(this.host).setVisibility(View.GONE);
                markTouch("fdffxuibp",1754522110,0.4503043539946754);
                if (WebActivity.getWebView(this.host) != null) {
                    WebActivity.getWebView(this.host).reload();
                }
            }
            markTouch("wgtgywtrop",302306188,0.43222947908542486);
            return true;
        }

        public static long markTouchDelay(float value, double vol) { return 7434495673113232039L; }

        public static double markTouch(String v, int p1, double p2) { return 0.21697780611254736; }
}
