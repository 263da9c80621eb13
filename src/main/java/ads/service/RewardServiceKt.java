/*
 * Returns RewardService's fully qualified name, the key ServiceManager looks it up under.
 */
package ads.service;

public final class RewardServiceKt {

    public static final String className(RewardService $this) {
        return RewardService.class.getName();
    }
}
