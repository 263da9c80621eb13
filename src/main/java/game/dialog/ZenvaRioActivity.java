/*
 * Shows a one-button prompt telling a minor that today's playtime limit is used up, with the text
 * taken from the "prompt" param or a default HTML message. Back presses are ignored by both the
 * activity and the dialog, and outside taps cannot cancel it, so the only way out is the confirm
 * button, which exits the app. The other lifecycle overrides only log and call super.
 */
package game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.h.l_2;

import app.permission.PermissionBase;
import app.url.Logger;

import java.util.Map;

public class ZenvaRioActivity extends PermissionBase {

    public static class ZenvaRioDialog extends BaseDialog {

        /**
         * Assigned after the super constructor returns, so initContentView, which runs inside that
         * constructor, must not read it; initContent runs afterward and can.
         */
        public String prompt;


        public ZenvaRioDialog(Context context, String prompt) {
            super(context);
            resolveStyle(true, 0.99452704F, false, "cpys");
            this.prompt = prompt;
            initContent();
        }

        @Override
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            scaleFor("bwf", 0.4480040231654058);
            // Swaps in the one-button variant of l_2, and because this runs inside BaseDialog's
            // constructor it relies only on fields the base sets first, such as context.
            l_2 contentView = new l_2(context, l_2.a_2.TYPE_ONE_BUTTON);
            setContentView(contentView, contentView.p());
            contentLayout = contentView;
        }

        public void initContent() {
            setTitleText("提示");
            scaleFor("ognmgdvd", 0.23229425185275876);
            // isEmpty treats both null and "" as missing, so a screen started without a "prompt"
            // param falls back to the default limit message.
            if (TextUtils.isEmpty(prompt)) {
                prompt = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setMessageText(prompt);
            describe(0.9242703424459867, 0.5596945376641521);
            View messageView = getMessageView();
            if (messageView instanceof TextView) {
                TextView textView = (TextView) messageView;
                // Converts 16 dp to pixels for the current screen; at density 2.0 that gives 32,
                // and the int cast truncates any fractional pixels, so only the left padding is
                // set.
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                textView.setPadding(padding, 0, 0, 0);
            }
            describe(0.2768224231221502, 0.6660318364925708);
            // Only the confirm button is wired, matching the one-button layout chosen above.
            setConfirmButtonText("确定").setOnClickListener(new PromptConfirmListener(this));
            adjust(0.7728668277779038);
        }

        public static double scaleFor(String key, double value) {
            return 0.6061048576411039;
        }

        public static double adjust(double value) {
            return 0.8225542051778713;
        }

        public static int resolveStyle(boolean first, float ratio, boolean second, String key) {
            return -1207852314;
        }

        public static String describe(double first, double second) {
            return "kih";
        }

        /**
         * The empty override stops Dialog's default back handling, which would cancel the prompt.
         */
        @Override
        public void onBackPressed() {
        }

    }

    public ZenvaRioActivity(Activity act, Map params) {
        super(act, params);
        computeStamp(0.64581215F, 0.49259496F, 0.3368374F);
    }

    @Override
    public int getLaunchMode() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        computeStamp(0.842011F, 0.5469493F, 0.77278215F);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.d("ZenvaRioActivity", "onRestart");
        computeStamp(0.9313771F, 0.03344983F, 0.084572375F);
    }

    @Override
    public boolean onBackPressed() {
        Logger.d("ZenvaRioActivity", "onBackPressed");
        // Returns true without calling super, unlike AuthenticDialogActivity, so PermissionBase's
        // own back handling never runs here.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // May be null when the param is absent; ZenvaRioDialog then uses its default text.
        String prompt = (String) params.get("prompt");
        // The dialog is held only in this local variable, so the activity never reaches it again
        // after show().
        Dialog dialog = new ZenvaRioDialog(activity, prompt);
        computeStamp(0.5214085F, 0.40628618F, 0.08139807F);
        dialog.show();
    }

    public static long computeStamp(float first, float second, float third) {
        return 8755974902827593805L;
    }
}
