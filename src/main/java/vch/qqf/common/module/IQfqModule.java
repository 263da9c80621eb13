package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import vch.qqf.common.dto.QfqModuleConfig;

/**
 * 底部 tab 模块
 */
public interface IQfqModule {

    /**
     * 模块名到模块类，由 IQfqModuleLoader$$app_xxx.loadInto 填入
     */
    HashMap<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    /**
     * 这些 Activity 在前台时不展示开屏广告，也不计入前后台切换
     */
    Set<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    boolean isValid();

    QfqModuleConfig getConfig();

    /**
     * 把模块页面加入首页容器；hide 为 true 时加入后先隐藏（预加载）
     */
    void attachFragment(Context context, boolean hide);

    /**
     * isSelected 为是否选中，click 为是否来自用户点击
     */
    void onModuleSelected(Context context, boolean isSelected, boolean click);

    boolean isShowing();

    Fragment getFragment();

    /**
     * 上报 tab 展示（click 为 false）或点击
     */
    void statistics(boolean click);
}
