/*
 * Groups live Activity instances under string keys so that all activities registered under one key
 * can be finished together. addActivity lazily creates a HashSet for each key, removeActivity
 * drops one entry, and finishAll calls finish() on each member of a key's set and then empties it.
 * getInstance lazily creates the shared instance.
 */
package app.union;

import android.app.Activity;
import android.text.TextUtils;

import app.url.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ActivityTracker {
    public static ActivityTracker instance;

    /**
     * Maps each key to a HashSet of activities, and a set stays in the map after finishAll empties
     * it.
     */
    public HashMap activitiesByKey;

    public ActivityTracker() {
        super();
        activitiesByKey = new HashMap();
    }

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) instance = new ActivityTracker();
        return instance;
    }

    public boolean removeActivity(String key, Activity activity) {

        if (activity == null || TextUtils.isEmpty(key)) {
            return false;
        }

        HashSet activitySet = (HashSet) activitiesByKey.get(key);

        if (activitySet == null) {
            return false;
        }

        activitySet.remove(activity);
        // Returns true whenever the key has a set, even if this activity was not in it.
        return true;
    }

    public void finishAll(String key) {
        HashSet activitySet = (HashSet) activitiesByKey.get(key);

        if (activitySet == null) {
            return;
        }
        try {
            Iterator iterator = activitySet.iterator();
            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity == null) {
                    continue;
                }

                activity.finish();
            }
        } catch (Exception e) {
            Logger.d("UnionActivityManager", "exit northwind game exception, e = " + e);
        } finally {
            // Runs even when a finish() call throws, so the set is always emptied, but activities
            // after the one that threw are not finished.
            activitySet.clear();
        }
    }

    public boolean addActivity(String key, Activity activity) {
        if ((activity == null) || TextUtils.isEmpty(key)) {
            return false;
        }

        HashSet activitySet = (HashSet) activitiesByKey.get(key);
        if (activitySet == null) {
            activitySet = new HashSet();
            activitiesByKey.put(key, activitySet);
        }

        activitySet.add(activity);

        return true;
    }
}
