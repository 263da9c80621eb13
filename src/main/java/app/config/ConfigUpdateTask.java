package app.config;

import java.util.Iterator;

/**
 * Runs every registered callback, then empties the list, so a callback fires on the first dispatch
 * after it is added.
 */
public class ConfigUpdateTask implements Runnable {

    public final UnionConfigManager unionmanager;

    public ConfigUpdateTask(UnionConfigManager unionConfigManager) {
        this.unionmanager = unionConfigManager;
    }

    @Override
    public void run() {
        Iterator it = UnionConfigManager.getCallbacks(this.unionmanager).iterator();
        while (it.hasNext()) {
            ((UnionConfigManager.ConfigCallback) it.next()).onLoaded();
        }
        UnionConfigManager.getCallbacks(this.unionmanager).clear();
    }
}
