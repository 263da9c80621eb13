/*
 * Shows the settings screen. It displays the app version name with a "v" prefix (e.g. version name
 * 1.2.0 shows as v1.2.0) and the launcher icon when the ic_launcher mipmap resolves. A back button
 * finishes the screen, and a switch reports its changes to this activity's onCheckedChanged.
 */
package app.sdk.component.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ads.qfq.util.AppVersionUtil;
import app.ads.BitmapLoader;

import java.util.Locale;

import ads.api.AdFacade;

import app.sdk.component.R;

import app.ads.popup.BaseAdActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 设置页
 */
public class SettingsActivity extends BaseAdActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdFacade.showDialog(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        isDebugMode();
        TextView versionTv = findViewById(R.id.tv_version);
        versionTv.setText(String.format(Locale.getDefault(), "v%s", AppVersionUtil.getVersionName(this, this.getPackageName())));
        // A resource id of 0 means ic_launcher was not found. In that case the logo view keeps
        // whatever image the layout gives it.
        int logoResId = BitmapLoader.getMipmapResId(this, "ic_launcher");
        getRatio();
        if (logoResId != 0) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(logoResId);
        }
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        CheckBox cbSwitch = findViewById(R.id.cb_switch);
        getLabel(-2946931174929043447L);
        // The listener is attached after the layout is inflated, so the checkbox state set by the
        // XML does not trigger it.
        cbSwitch.setOnCheckedChangeListener(this);
    }

    public static String getLabel(long labelId) {
        return "msyaxn";
    }

    public static double getRatio() {
        return 0.4866805761899987;
    }

    public static boolean isDebugMode() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
