package ui.delegate;

import ads.service.AuthService2;

import qxa3.tdisfnebgg6.uohl8.woopnlst8.bjn6.withdraw.WithdrawDialogActivity;

/**
 * Hands an auth result on to the withdraw dialog's listener (the dialog itself may be closed by then).
 */
public final class DelegateAdapter implements AuthService2.AuthCallback {

    public final WithdrawDialogActivity delegate;

    public DelegateAdapter(WithdrawDialogActivity delegate) { this.delegate = delegate; }

    @Override
    public void onAuthSuccess() {
        if (delegate.listener != null) {
            delegate.listener.onResult(true, "");
        }
    }
}
