/*
 * Supplies the user-center tab: its fragment is created from a Bundle that sets both the feed and
 * dialog ad gap times to 65.
 */
package app.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.usercenter.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class MineModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();
        applyAdGapTimes(0.29547912F, 0.9246581F, false);
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);

        return UserCenterFragment.newInstance(bundle);
    }

    public static void applyAdGapTimes(float feedMul, float dialogMul, boolean flag) {
    }
}
