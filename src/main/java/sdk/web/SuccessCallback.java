package sdk.web;

/**
 * Called once a step finished well; a failure is not reported through it.
 */
public interface SuccessCallback {
	void onSuccess();
}
