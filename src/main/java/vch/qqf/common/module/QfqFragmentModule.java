package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vch.qqf.common.R;
import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.report.QfqReportEvent;

/**
 * 以 Fragment 展示的模块：选中时显示自己的页面，取消选中时隐藏。
 * 页面放在首页的 fragment_container 里，首页须是 FragmentActivity。
 */
public abstract class QfqFragmentModule implements IQfqModule {

    public QfqModuleConfig config;

    public Fragment fragment;

    public boolean showing;

    /**
     * 可返回 null（如配置不完整），此时模块没有页面
     */
    public abstract Fragment createFragment();

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isValid() {
        return config != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void attachFragment(Context context, boolean hide) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (fragment == null) {
            fragment = createFragment();
            if (fragment == null) {
                return;
            }
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, getFragmentTag());
        }
        if (hide) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
        }
        // Run at once: a preload and the default tab both attach in one pass, and a pending add
        // would not yet count as isAdded.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 动作型模块（action 为 1）只执行动作，不显示页面
     */
    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean click) {
        if (config != null && config.getAction() == 1) {
            return;
        }
        showing = isSelected;
        if (isSelected) {
            attachFragment(context, false);
        } else if (fragment != null && fragment.isAdded() && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void statistics(boolean click) {
        if (config == null) {
            return;
        }
        QfqReportEvent.report("bottom_tab", config.getName(), config.getTitle(), click ? "click" : "show");
    }

    public String getFragmentTag() {
        return "qfq_module_" + (config == null ? "" : config.getName()) + "_" + (config == null ? -1 : config.getTmpPos());
    }
}
