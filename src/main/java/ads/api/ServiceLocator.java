/*
 * Holds process-wide AdService and UpdateChecker instances created when the class loads. Both
 * fields are public and non-final, so callers can replace them.
 */
package ads.api;

public class ServiceLocator {

    public static AdService adService = new AdServiceImpl();

    public static UpdateChecker updateChecker;

    static {
        fillerString(false);
        updateChecker = new AppUpdateChecker();
    }

    public static AdService getAdService() {
        return adService;
    }

    public static UpdateChecker getUpdateChecker() {
        return updateChecker;
    }

    public static String fillerString(boolean z){
        
        return "xpsj";
    }


}
