package app.permission;

import android.app.Activity;

import java.util.Map;

/**
 * Type 1000: a jump that needs no page of its own; the host closes as soon as it opens.
 */
public class FakeTypeView extends PermissionBase {
    public FakeTypeView(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    public void onCreate() {
        finish();
    }
}
