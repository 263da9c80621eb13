package game.pay.callback;

import sdk.channel.vivo.AccountRequest;

/**
 * Receives the pay order built from the order query, or null when the query failed.
 */
public interface OrderQueryCallback {
	void onResult(AccountRequest payInfo);
}
