/*
 * Holds the login state in one shared LiveData, read directly through isLoggedIn or watched by
 * lifecycle-bound observers.
 */
package app.wechat;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * describe: 微信登录的状态
 */

public class LoginStatus {

    public static LoginStatus instance = new LoginStatus();

    public final MutableLiveData<Boolean> loginState;

    public LoginStatus() {
        loginState = new MutableLiveData<>();
    }

    public static LoginStatus getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        // An unset value counts as logged out.
        return null != loginState.getValue() && loginState.getValue();
    }

    public void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        loginState.observe(owner, observer);
    }

    public void unobserve(LifecycleOwner owner) {
        // Removes every observer registered with this owner, not just one.
        loginState.removeObservers(owner);
    }

    /**
     * @param loggedIn 登录状态
     */
    public void setLoggedIn(boolean loggedIn) {
        // setValue only works on the main thread. From other threads postValue queues the change,
        // so isLoggedIn may still return the old value until the change is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loginState.setValue(loggedIn);
            return;
        }
        loginState.postValue(loggedIn);
    }
}
