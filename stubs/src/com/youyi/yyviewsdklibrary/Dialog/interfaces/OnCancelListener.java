// Stand-in for com.youyi's view SDK: cancel button callback of showSure
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
