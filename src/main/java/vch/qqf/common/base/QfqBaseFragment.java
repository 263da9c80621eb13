package vch.qqf.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 模块页面基类：子类在 onCreateView(Bundle) 里初始化，在 onFragmentVisible 里响应可见性变化。
 * 可见 = 已 resume 且未被隐藏。
 */
public abstract class QfqBaseFragment extends Fragment {

    /**
     * 当前是否可见（子类可直接读）
     */
    public boolean isVisible;

    /**
     * 视图已创建后调用，默认不做事
     */
    public void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * 可见性变化时调用，同一状态不重复回调
     */
    public void onFragmentVisible(boolean isVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden && isResumed());
    }

    public final void updateVisible(boolean visible) {
        if (isVisible == visible) {
            return;
        }
        isVisible = visible;
        onFragmentVisible(visible);
    }
}
