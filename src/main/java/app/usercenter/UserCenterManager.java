/*
 * Holds the user-center state for the whole process in one shared instance: wallet data, menu
 * entries, the error flag for the newcomer and check-in flow, and the cached profile. Wallet data
 * is built from two requests, each filling half of one ApiResponse. refreshAccountExt writes ext
 * through updateWallet, and fetchWithdrawList writes model. Each reuses the current value so the
 * other half survives. updateWallet and setMenuItems use setValue on the main thread and postValue
 * elsewhere. Check-in and newcomer calls go straight to the single NewcomerFeedManager this class
 * owns.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ads.qfq.util.AppVersionUtil;

import ads.api.AdFacade;
import ads.api.AdService;
import ads.api.ServiceLocator;

import com.velnelin.app.R;
import sdk.core.net.model.ResponseExt;
import sdk.core.net.model.ApiResponse;
import sdk.core.net.model.CheckinConfig;
import sdk.core.net.model.WalletInfo;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class UserCenterManager {

    /**
     * Returns the instance created when the class is initialised. The constructor is public, so
     * other instances can exist, but they do not share this state.
     */
    public static UserCenterManager getInstance() {
        return INSTANCE;
    }

    public static final UserCenterManager INSTANCE = new UserCenterManager();

    // 钱包信息（现金、金币、提现列表）
    public final MutableLiveData<ApiResponse<WalletInfo>> walletLiveData = new MutableLiveData<>();
    // 用户基础信息
    public UserProfile userInfo;
    public ItemPredicate itemFilter;
    // 菜单列表
    public final MutableLiveData<List<MenuItem>> menuItemsLiveData;
    // 未打开新人/签到页面时置为 true
    public MutableLiveData<Boolean> errorFlagLiveData;
    // 新人信息流处理
    public final NewcomerFeedManager newcomerFeed;

    /**
     * The error flag and the menu list start empty; the feed manager is created once and lives as
     * long as this manager.
     */
    public UserCenterManager() {
        this.menuItemsLiveData = new MutableLiveData<>();
        this.errorFlagLiveData = new MutableLiveData<>();
        newcomerFeed = new NewcomerFeedManager();
    }

    /**
     * 读取当前现金余额，没有则返回 0。
     */
    public double getCash() {
        ApiResponse<WalletInfo> cachedWallet = getWalletValueOrEmpty();
        // No wallet yet and no ext part both read as 0.
        if (cachedWallet.ext != null) {
            return cachedWallet.ext.getCash();
        }
        return 0;
    }

    /**
     * 读取当前金币数量。
     */
    public int getCoin() {
        ApiResponse<WalletInfo> cachedWallet = getWalletValueOrEmpty();
        if (cachedWallet.ext != null) {
            return cachedWallet.ext.getCoin();
        }
        return 0;
    }

    /**
     * 提供新人信息流设置的 LiveData。
     */
    public LiveData<CheckinConfig> getNewcomerSettingLiveData() {
        // Exposes the feed manager's cached setting read-only; it stays empty until a setting
        // fetch succeeds.
        return newcomerFeed.settingLiveData;
    }

    /**
     * 返回缓存的用户基础信息。
     */
    public UserProfile getUserInfo() {
        return userInfo;
    }

    /**
     * 提供钱包数据 LiveData，供 UI 订阅。
     */
    public LiveData<ApiResponse<WalletInfo>> getWalletLiveData() {
        return walletLiveData;
    }

    /**
     * 返回菜单过滤策略。
     */
    public ItemPredicate getItemFilter() {
        return itemFilter;
    }

    /**
     * 提供菜单 LiveData。
     */
    public LiveData<List<MenuItem>> getMenuItemsLiveData() {
        return menuItemsLiveData;
    }

    /**
     * 获取渠道标识。
     */
    public String getChannel() {
        return AdFacade.getChannelId();
    }

    /**
     * Never returns null. With no value, a new empty ApiResponse is made but not stored. Otherwise
     * the stored object itself is returned, so writes to it change the held value even before
     * setValue or postValue is called.
     */
    public ApiResponse<WalletInfo> getWalletValueOrEmpty() {
        ApiResponse<WalletInfo> walletValue = walletLiveData.getValue();
        if (walletValue == null) {
            return new ApiResponse<>();
        }
        return walletValue;
    }

    public void buildMenu(Context appContext) {
        List<MenuItem> items = new ArrayList<>();
        // The order is fixed: feedback first, then profile and withdraw details only when
        // isTurnEnabled, then permission, privacy, agreement and version. That gives seven rows
        // with the switch on and five with it off.
        items.add(new MenuItem("联系客服", "feedback", R.drawable.user_coin_feedback, ""));
        boolean turnEnabled = ServiceLocator.getAdService().isTurnEnabled();
        if (turnEnabled) {
            items.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            items.add(new MenuItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        items.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        items.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        items.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        // Only this row has a subtitle: V followed by the installed version name, read through the
        // application context.
        items.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version,
                "V" + AppVersionUtil.getVersionName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName())));
        setMenuItems(items);
    }

    public void observeWallet(LifecycleOwner owner, Observer<? super ApiResponse<WalletInfo>> callback) {
        walletLiveData.observe(owner, callback);
    }

    public void checkNewcomerFeed(Activity context) {
        newcomerFeed.checkAndShow(context);
    }

    public void refreshAccountExt() {
        // A null base url and the api name blank are passed as they stand. Only a response with a
        // non-null ext object reaches updateWallet, and errors are dropped.
        ServiceLocator.getAdService().sendPost(null, "blank", null,
                new AdService.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("ext")) {
                            JSONObject ext = response.optJSONObject("ext");
                            if (ext == null) {
                                return;
                            }
                            ResponseExt data = QfqStringUtil.fromJson(ext.toString(), ResponseExt.class);
                            updateWallet(data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
    }

    public void fetchWithdrawList() {
        ServiceLocator.getAdService().sendPost(ApiUrls.getBaseUrl(), "v2/Withdraw/WithdrawList", null,
                new AdService.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            return;
                        }
                        // The TypeToken carries the full generic type ApiResponse<WalletInfo> to
                        // fromJson, which a plain Class object cannot do.
                        ApiResponse<WalletInfo> result = QfqStringUtil.fromJson(
                                response.toString(), new TypeToken<ApiResponse<WalletInfo>>() {
                                }.getType());
                        if (result != null && result.model != null) {
                            // 更新提现列表数据，保持ext数据不变
                            ApiResponse<WalletInfo> cachedWallet = getWalletValueOrEmpty();
                            // Only model is replaced, so an ext set earlier by updateWallet is
                            // kept. With no wallet yet, a fresh object with ext null is published.
                            cachedWallet.model = result.model;
                            walletLiveData.setValue(cachedWallet);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
    }

    public void requestCheckin(Activity context, int requestCode) {
        newcomerFeed.requestSettingAndShow(context, requestCode);
    }

    public void updateWallet(ResponseExt data) {
        // Null input leaves both the wallet and the ad-service values as they are.
        if (data == null) {
            return;
        }
        ApiResponse<WalletInfo> target = getWalletValueOrEmpty();
        target.ext = data;
        // setValue may only be called on the main thread. Other threads use postValue, which
        // applies the value later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            walletLiveData.setValue(target);
        } else {
            walletLiveData.postValue(target);
        }
        // The ad service receives the same coin and cash numbers right after the wallet is
        // updated.
        ServiceLocator.getAdService().setCoin2(data.getCoin());
        ServiceLocator.getAdService().setBonusCash2(data.getCash());
    }

    /**
     * 更新当前缓存的用户基础信息。
     */
    public void setUserInfo(UserProfile info) {
        this.userInfo = info;
    }

    public void setMenuItems(List<MenuItem> itemList) {
        // Null or empty lists are ignored, so the previous menu stays.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuItemsLiveData.setValue(itemList);
        } else {
            menuItemsLiveData.postValue(itemList);
        }
    }

    /**
     * A filter over menu rows, given each row's position and the row itself; this class only
     * stores and returns it.
     */
    public interface ItemPredicate {
        boolean matches(int index, MenuItem item);
    }
}
