/*
 * Supplies this module's fragment: createFragment returns a new user center fragment on each call.
 */
package app.module;

import androidx.fragment.app.Fragment;

import ui.usercenter.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class DefaultFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return UserCenterFragment.newInstance();
    }
}
