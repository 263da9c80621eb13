package app.zenvario;

import java.util.HashMap;

/**
 * The vivo account of each game package in this process, kept from the latest login until the
 * logout.
 */
public class AccountManager {
    public static final AccountManager instance = new AccountManager();

    public final HashMap<String, AccountInfo> accounts = new HashMap<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public synchronized AccountInfo getAccountInfo(String packageName) {
        return accounts.get(packageName);
    }

    /**
     * A null account removes the package's entry.
     */
    public synchronized void setAccountInfo(String packageName, AccountInfo accountInfo) {
        if (accountInfo == null) {
            accounts.remove(packageName);
        } else {
            accounts.put(packageName, accountInfo);
        }
    }
}
