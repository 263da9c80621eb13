/*
 * Per-ad-type state queries come in two forms: boolean checks such as isReady or isClicked, and
 * when-methods that register a ConditionListener and return the chain, so several conditions can
 * be set in one expression. Each listener receives either success or an error code and message.
 */
package app.ad.api;

/**
 * 条件链 - 链式条件查询
 */
public interface ConditionChain {

    ConditionChain whenLoaded(String adType, ConditionListener listener);

    boolean isVisible(String adType);

    ConditionChain whenAllowed(String adType, ConditionListener listener);

    ConditionChain whenClosed(String adType, ConditionListener listener);

    ConditionChain whenFailed(String adType, ConditionListener listener);

    boolean isClosed(String adType);

    boolean isReady(String adType);

    ConditionChain whenReady(String adType, ConditionListener listener);

    boolean isShown(String adType);

    ConditionChain whenEnabled(String adType, ConditionListener listener);

    boolean isEnabled(String adType);

    boolean isClicked(String adType);

    interface ConditionListener {
        void onSuccess();
        void onError(int code, String msg);
    }
}
