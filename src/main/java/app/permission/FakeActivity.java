package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Host of the in-app pages reached through vivounion://union.vivo.com/openjump links (and
 * intents naming the page type): FakeFactory builds the page for the jump type, and this activity
 * forwards its lifecycle to it. An unknown type closes the host at once.
 */
public class FakeActivity extends Activity {
    public PermissionBase page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        page = FakeFactory.create(this, FakeConfig.from(getIntent()));
        if (page != null) {
            page.setupWindow();
        }
        super.onCreate(savedInstanceState);
        if (page == null) {
            finish();
            return;
        }
        page.lockPortrait();
        page.onCreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (page != null && page.getLaunchMode() == 1) {
            return;
        }
        setIntent(intent);
        if (page != null) {
            page.onDestroy();
        }
        page = FakeFactory.create(this, FakeConfig.from(intent));
        if (page == null) {
            finish();
            return;
        }
        page.onCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (page != null) {
            page.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
            page = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (page != null && page.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (page != null) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
