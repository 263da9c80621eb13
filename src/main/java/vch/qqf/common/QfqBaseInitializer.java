package vch.qqf.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;

/**
 * SDK 初始化器基类。子类在清单的 androidx.startup 提供者下以 meta-data 声明，启动时由
 * AppInitializer 创建；之后隐私确认和 SDK 初始化成功两个时机会通知到每个子类。
 * 早于创建发生的时机，在创建时立即补发。
 */
public abstract class QfqBaseInitializer<T> implements Initializer<T> {

    public static final List<QfqBaseInitializer<?>> initializers = new ArrayList<>();

    public static boolean privacyConfirmed;

    public static QfqSdkInfo initSuccessInfo;

    public Context mContext;

    /**
     * 用户已同意隐私协议
     */
    public abstract void onPrivacyConfirm();

    /**
     * SDK 初始化成功
     */
    public abstract void onQfqSdkInitSuccess(QfqSdkInfo qfqSdkInfo);

    @Override
    public T create(Context context) {
        mContext = context.getApplicationContext();
        boolean confirmed;
        QfqSdkInfo info;
        synchronized (initializers) {
            initializers.add(this);
            confirmed = privacyConfirmed;
            info = initSuccessInfo;
        }
        if (confirmed) {
            onPrivacyConfirm();
        }
        if (info != null) {
            onQfqSdkInitSuccess(info);
        }
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    /**
     * 只在第一次调用时通知，重复确认不会重复初始化
     */
    public static void notifyPrivacyConfirm() {
        List<QfqBaseInitializer<?>> targets;
        synchronized (initializers) {
            if (privacyConfirmed) {
                return;
            }
            privacyConfirmed = true;
            targets = new ArrayList<>(initializers);
        }
        for (QfqBaseInitializer<?> initializer : targets) {
            initializer.onPrivacyConfirm();
        }
    }

    /**
     * 新的 SDK 信息同时成为 QfqService 的当前信息
     */
    public static void notifySdkInitSuccess(QfqSdkInfo info) {
        List<QfqBaseInitializer<?>> targets;
        synchronized (initializers) {
            initSuccessInfo = info;
            targets = new ArrayList<>(initializers);
        }
        QfqService.getInstance().setSdkInfo(info);
        for (QfqBaseInitializer<?> initializer : targets) {
            initializer.onQfqSdkInitSuccess(info);
        }
    }
}
