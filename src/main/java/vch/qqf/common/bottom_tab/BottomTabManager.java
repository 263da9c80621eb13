package vch.qqf.common.bottom_tab;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 底部 tab 切换请求：网页、推送等写入 tab 的键，首页观察后切换
 */
public class BottomTabManager {

    public static final BottomTabManager INSTANCE = new BottomTabManager();

    public final MutableLiveData<String> tabValue = new MutableLiveData<>();

    public Observer<String> observer;

    public static BottomTabManager getInstance() {
        return INSTANCE;
    }

    /**
     * 任意线程可调用，在主线程分发
     */
    public void putValue(String value) {
        tabValue.postValue(value);
    }

    /**
     * 只保留一个观察者，新的替换旧的；观察前写入的最后一个值会立即分发
     */
    public void observer(Observer<String> observer) {
        removeObserver();
        this.observer = observer;
        tabValue.observeForever(observer);
    }

    public void removeObserver() {
        if (observer != null) {
            tabValue.removeObserver(observer);
            observer = null;
        }
    }
}
