/*
 * Shows a settings screen that hosts one fragment. onInit shows the back navigation, finds the
 * container frame in the layout, and then adds a new UserCenterFragment into it under the tag
 * "userSettingFragment". Status bar padding is turned off for this screen.
 */
package com.app.main.ui.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.client.main.ui.base.BaseActivity;
import com.app.main.R;

import ui.usercenter.UserCenterFragment;

import vch.qqf.common.utils.QfqFragmentUtil;

/**
 * 用户设置界面
 */

public class UserSettingActivity extends BaseActivity {

    public FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_user_setting;
    }

    @Override
    public boolean shouldApplyStatusBarPadding() {
        return false;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        showBackNavigation();
        initContainer();
        // This call must come after initContainer, because container stays null until then and the
        // add needs its id.
        addUserSettingFragment();
    }

    public final void addUserSettingFragment() {
        QfqFragmentUtil.add(this
                , container.getId()
                , UserCenterFragment.newInstance()
                , "userSettingFragment");
    }

    public final void initContainer() {
        container = (FrameLayout) findViewById(R.id.container);
    }
}
