package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Which page the host shows and with which params, read from the jump that reached it: the jump
 * type (j_type, or fakeType) picks the page; the link's query and the string extras are the params.
 */
public class FakeConfig {
    public final int fakeType;
    public final HashMap params;

    public FakeConfig(int fakeType, HashMap params) {
        this.fakeType = fakeType;
        this.params = params;
    }

    public static FakeConfig from(Intent intent) {
        HashMap<String, String> params = new HashMap<>();
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String name : extras.keySet()) {
                Object value = extras.get(name);
                if (value instanceof String) {
                    params.put(name, (String) value);
                }
            }
        }
        String type = params.containsKey("fakeType") ? params.get("fakeType") : params.get("j_type");
        int fakeType;
        try {
            fakeType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            fakeType = -1;
        }
        return new FakeConfig(fakeType, params);
    }

    public int getFakeType() {
        return fakeType;
    }

    public HashMap getParams() {
        return params;
    }
}
