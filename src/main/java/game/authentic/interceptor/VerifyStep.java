package game.authentic.interceptor;

/**
 * One step of the paid-game check. A step that passes calls next on the chain; one that fails
 * reports to AuthManager and stops the chain.
 */
public interface VerifyStep {
	void verify(VerifyStepCallback chain);

	interface VerifyStepCallback {
		void next();
	}
}
