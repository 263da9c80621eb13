/*
 * Opens PopAdActivity from the given Activity, passing the ad code and the transparency flag as
 * the extras "ad_code" and "is_transparent".
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.popup.PopAdActivity;
import app.ad.api.AdDisplayer;

public class AdDetailLauncher implements AdDisplayer {

    @Override
    public void show(Activity activity, String code, boolean isTransparent) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //使用 Key-Value 的数据结构添加要传递的信息
        bundle.putString("ad_code", code);
        bundle.putBoolean("is_transparent", isTransparent);
        intent.putExtras(bundle);
        intent.setClass(activity, PopAdActivity.class);
        // Starting from an Activity context keeps the popup in the caller's task, so no new-task
        // flag is needed.
        activity.startActivity(intent);
    }
}
