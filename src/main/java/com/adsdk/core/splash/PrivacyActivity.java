/*
 * Shows a full-screen privacy consent page and records the user's answer in preferences. Static
 * helpers check the HAS_SHOW_PRIVACY flag and start this activity for result under request code
 * 70. It can open in the main consent layout or, through the SHOW_DISAGREE extra, directly in the
 * refusal layout. Every button ends in finishWithResult, which acts on agreement only for
 * RESULT_OK. When the mustAgreeProtocol setting is on, agreeing also needs a visible checkbox to
 * be ticked, and declining switches to the refusal layout instead of closing.
 */
package com.adsdk.core.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ads.StatusBarHelper;
import app.ads.TaskUtils;
import app.ads.ToastUtil;
import app.ads.WebNavigator;

import com.adsdk.core.R;
import com.client.app.sdk.QfqSdkManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqPreferencesUtil;

import static android.graphics.Typeface.BOLD;

/**
 * 隐私协议弹窗。
 * <p>
 * 同意后写入 {@code QfqPreferencesUtil} 的 {@code HAS_SHOW_PRIVACY}，
 * 并调用 {@link QfqBaseInitializer#notifyPrivacyConfirm()}。
 */
public class PrivacyActivity extends FragmentActivity {

    /**
     * View references bound in onCreate to the main consent layout; the header image and title
     * start hidden there.
     */
    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView negativeButton;
    public TextView positiveButton;
    public CheckBox privacyCheckBox;
    /**
     * Read once in onCreate from the QfqSdkManager config; when true, each agree button finishes
     * only if its matching checkbox is ticked.
     */
    public boolean mustAgree;

    /**
     * Clearing the flag makes the next ensurePrivacyShown call launch this page again.
     */
    public static void resetPrivacyShown(Context context) {
        QfqPreferencesUtil.putBoolean(context, "HAS_SHOW_PRIVACY", false);
    }

    /**
     * Opens the page already in refusal mode, so onCreate skips the main consent text. The result
     * comes back under request code 70, the same code ensurePrivacyShown uses.
     */
    public static void startForDisagree(Activity activity) {
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("SHOW_DISAGREE", true);
        TaskUtils.startActivityForResult(activity, PrivacyActivity.class, args, 70);
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
        );
    }

    /** 未展示过隐私则拉起本页并返回 false。 */
    public static boolean ensurePrivacyShown(Activity activity) {
        // A null activity launches nothing and gets false, the same value the launch path returns.
        if (activity == null) {
            return false;
        }
        Context ctx = activity.getApplicationContext();
        if (hasShownPrivacy(ctx)) {
            return true;
        }
        TaskUtils.startActivityForResult(activity, PrivacyActivity.class, 70);
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
        );
        return false;
    }

    /**
     * Within this class the flag is set to true only by finishWithResult on RESULT_OK, and cleared
     * by resetPrivacyShown.
     */
    public static boolean hasShownPrivacy(Context context) {
        return QfqPreferencesUtil.getBoolean(context, "HAS_SHOW_PRIVACY");
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = findViewById(R.id.iv_header);
        headerImage.setVisibility(View.GONE);

        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        contentView = findViewById(R.id.tv_content);

        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);
        privacyCheckBox = findViewById(R.id.cb_privacy);
        privacyCheckBox.setChecked(false);

        // Read before the SHOW_DISAGREE check because showDisagreeLayout also depends on it.
        mustAgree = QfqSdkManager.getInstance().getConfigValue().isMustAgreeProtocol();

        // In refusal mode this returns early, so contentView gets no text and the main buttons get
        // no listeners.
        if (getIntent() != null && getIntent().getBooleanExtra("SHOW_DISAGREE", false)) {
            showDisagreeLayout();
            return;
        }

        SpannableStringBuilder priv2 = new SpannableStringBuilder();
        priv2.append("本隐私政策将向您说明:\n");
        appendLineBreak(priv2);
        priv2.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendLineBreak(priv2);
        priv2.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendLineBreak(priv2);
        priv2.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendLineBreak(priv2);
        priv2.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");


        // Offsets 0 to 12 cover the first line 本隐私政策将向您说明: (11 characters plus its newline),
        // making it a 16sp bold dark heading.
        priv2.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priv2.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priv2.setSpan(new StyleSpan(BOLD), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Link offsets are counted from the end of the text. The closing sentence has 23
        // characters after 《用户服务协议》, so length-31 to length-23 covers 《用户服务协议》 and length-38 to
        // length-32 covers 《隐私政策》, brackets included. Any edit to that sentence moves both links.
        priv2.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, priv2.length() - 38, priv2.length() - 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priv2.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openUserProtocol(PrivacyActivity.this);
            }
        }, priv2.length() - 31, priv2.length() - 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Priority 1 sorts this 15sp base span ahead of the unprioritized spans. The later-applied
        // 16sp heading and the 4sp line-break sizes therefore still win, where otherwise this
        // span, added last, would override them.
        priv2.setSpan(new AbsoluteSizeSpan(15, true), 0, priv2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE | (1 << Spanned.SPAN_PRIORITY_SHIFT));
        contentView.setText(priv2);
        // Without LinkMovementMethod the ClickableSpans would render but not respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ok = new SpannableStringBuilder("同意并继续");
        ok.setSpan(new AbsoluteSizeSpan(18, true), 0, ok.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        positiveButton.setText(ok);

        SpannableStringBuilder disagree = new SpannableStringBuilder("拒绝");
        disagree.setSpan(new AbsoluteSizeSpan(15, true), 0, disagree.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        negativeButton.setText(disagree);

        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);

        // The checkbox carries its own linked agreement text and is shown only when agreement is
        // mandatory.
        if (mustAgree) {
            privacyCheckBox.setVisibility(View.VISIBLE);
            setupPrivacyLinks(privacyCheckBox);
        } else {
            privacyCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the page can only be left through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With mustAgree set, an unticked box only shows a toast and the page stays open.
     */
    private void onPositiveClick(View view) {
        if (mustAgree) {
            if (privacyCheckBox.isChecked()) {
                finishWithResult(Activity.RESULT_OK);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Declining is decided by handleAgreement rather than always closing.
     */
    private void onNegativeClick(View view) {
        handleAgreement();
    }

    /**
     * The spans use fixed indices into the privacy_content resource: 6 to 11 opens the privacy
     * policy and 11 to the end opens the user agreement. The resource text must place its two
     * labels there, and setSpan throws if the text is shorter than 11 characters.
     */
    public final void setupPrivacyLinks(CheckBox checkBox) {
        String text = getResources().getString(R.string.privacy_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
            }
        }, 6, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openUserProtocol(PrivacyActivity.this);
            }
        }, 11, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        checkBox.setText(ssb);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps ll_content_1 for ll_content_2; it can run from onCreate or after a decline in the main
     * layout.
     */
    public final void showDisagreeLayout() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder priv = new SpannableStringBuilder();
        priv.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        priv.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        // 需同意隐私政策、服务条款 puts 隐私政策 at 3 to 7 and 服务条款 at 8 to 12, with the enumeration comma at 7
        // left unlinked.
        priv.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
            }
        }, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        priv.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openUserProtocol(PrivacyActivity.this);
            }
        }, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // No priority is needed here because this is the only size span on the text.
        priv.setSpan(new AbsoluteSizeSpan(15, true), 0, priv.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_content_2 = (TextView) findViewById(R.id.tv_content_2);
        tv_content_2.setText(priv);
        tv_content_2.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder title = new SpannableStringBuilder("隐私政策及权限说明");
        title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setSpan(new StyleSpan(BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        TextView tv_exit_app = ((TextView) findViewById(R.id.tv_exit_app));
        TextView tv_ok = ((TextView) findViewById(R.id.tv_ok));
        CheckBox privacyCheckBox2 = ((CheckBox) findViewById(R.id.cb_privacy2));

        // Reset on every call so agreement always needs a fresh tick.
        privacyCheckBox2.setChecked(false);
        if (mustAgree) {
            privacyCheckBox2.setVisibility(View.VISIBLE);
            setupPrivacyLinks(privacyCheckBox2);
        } else {
            privacyCheckBox2.setVisibility(View.GONE);
        }


        SpannableStringBuilder exitStr = new SpannableStringBuilder("拒绝，退出APP");
        exitStr.setSpan(new AbsoluteSizeSpan(18, true), 0, exitStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_exit_app.setText(exitStr);
        SpannableStringBuilder okStr = new SpannableStringBuilder("同意并继续");
        okStr.setSpan(new AbsoluteSizeSpan(18, true), 0, okStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_ok.setText(okStr);
        // RESULT_CANCELED leaves the flag unset and skips the initializer notification.
        tv_exit_app.setOnClickListener(v -> onExitClick(v));
        // Passes cb_privacy2, so agreement here checks the refusal layout's box rather than the
        // privacyCheckBox field.
        tv_ok.setOnClickListener(v -> onAgreeClick(privacyCheckBox2, v));
    }

    /**
     * A newline sized at 4sp adds only a small gap between policy points instead of a full blank
     * line.
     */
    public final void appendLineBreak(SpannableStringBuilder ssb) {
        ssb.append("\n", new AbsoluteSizeSpan(4, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void onExitClick(View view) {
        finishWithResult(RESULT_CANCELED);
    }

    private void onAgreeClick(CheckBox privacyCheckBox, View view) {
        if (mustAgree) {
            if (privacyCheckBox.isChecked()) {
                finishWithResult(RESULT_OK);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(RESULT_OK);
        }
    }

    /**
     * Uses SplashManager's config, while mustAgree comes from QfqSdkManager's. When the protocol
     * is not mandatory, declining still finishes with RESULT_OK, so the flag gets set; otherwise
     * the refusal layout replaces the main one.
     */
    public final void handleAgreement() {
        SplashConfig config = SplashManager.getInstance().getConfig();
        if (!config.isMustAgreeProtocol()) {
            finishWithResult(RESULT_OK);
        } else {
            showDisagreeLayout();
        }
    }

    /**
     * RESULT_OK persists the flag before notifying the initializer; any other code just sets the
     * result and closes.
     */
    public final void finishWithResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
            QfqBaseInitializer.notifyPrivacyConfirm();
        }
        setResult(resultCode);
        finish();
        // Called after finish so the closing transition has no animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Shared link style: a fixed light blue with no underline. Subclasses supply only onClick.
     */
    public abstract static class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            ds.setUnderlineText(false);
        }
    }
}
