package com.velnelin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.usercenter.UserCenterManager;

import com.velnelin.app.R;

import java.util.Locale;

import sdk.core.net.model.CheckinConfig;

/**
 * 新人礼页面：展示新人奖励，领取或放弃后把结果交回打开它的页面（requestCode 70）。
 * 领取：RESULT_OK 带 count 和 unit；放弃：RESULT_OK 带 reject=true。
 */
public class NewcomerFeedActivity extends AppCompatActivity {

    public float count;
    public String unit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcomer_feed);
        CheckinConfig config = UserCenterManager.getInstance().getNewcomerSettingLiveData().getValue();
        int coins = config == null ? 0 : config.getFirstReward();
        // Over 10000 coins the gift is shown in 元 at 10000 coins each, as the newcomer dialog does.
        if (coins >= 10000) {
            count = coins / 10000f;
            unit = "元";
        } else {
            count = coins;
            unit = "金币";
        }
        TextView title = findViewById(R.id.tv_title);
        if (config != null && !TextUtils.isEmpty(config.getFirstTitle())) {
            title.setText(config.getFirstTitle());
        } else {
            title.setText("新人奖励");
        }
        ((TextView) findViewById(R.id.tv_money)).setText(String.format(Locale.ENGLISH, "%.1f", count));
        ((TextView) findViewById(R.id.tv_unit)).setText(unit);
        findViewById(R.id.btn_action).setOnClickListener(v -> finishWith(false));
        findViewById(R.id.iv_close).setOnClickListener(v -> finishWith(true));
    }

    public final void finishWith(boolean reject) {
        Intent data = new Intent();
        if (reject) {
            data.putExtra("reject", true);
        } else {
            data.putExtra("count", count);
            data.putExtra("unit", unit);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(true);
    }
}
