// Stand-in for com.youyi's view SDK: confirm button callback of showSure
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
