package ui.delegate;

import ads.service.AuthService2;

import qxa3.tdisfnebgg6.uohl8.woopnlst8.bjn6.withdraw.WithdrawDialogActivity;

/**
 * Holds the withdraw dialog activity for auth callbacks; it overrides no callback method itself.
 */
public final class DelegateAdapter implements AuthService2.AuthCallback {

    public final WithdrawDialogActivity delegate;

    public DelegateAdapter(WithdrawDialogActivity delegate) { this.delegate = delegate; }

}
