/*
 * Click listener for a dialog button that closes the dialog kept by its owner view, looked up
 * through FakeTypeView.getDialog rather than the dialog passed to onClick.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * 取消关闭弹框的监听事件
 */
public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public final FakeTypeView owner;

    public DismissDialogListener(FakeTypeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭弹框
        FakeTypeView.getDialog(owner).dismiss();
    }
}
