/*
 * Runs startup registration through a ContentProvider, whose onCreate the system calls when the
 * app process starts, before any Activity is created. Only onCreate does work: it registers the
 * activity tracker and then initializes the app lifecycle owner with the provider's context. The
 * data methods return null or 0, so the provider serves no data.
 */
package app.sdk.component.privacy.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.monitor.lifecycle.ActivityTracker;
import app.monitor.lifecycle.AppLifecycleOwner;

/**
 * 借助ContentProvider在应用启动时完成初始化
 */
public class InitProvider extends ContentProvider {
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Returning true tells the system the provider loaded successfully. Tracker registration runs
     * before lifecycle-owner initialization.
     */
    @Override
    public boolean onCreate() {
        ActivityTracker.register(getContext());
        getThreshold();
        AppLifecycleOwner.init(getContext());
        return true;
    }

    public static double getThreshold() {
        return 0.8408169627434768;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
