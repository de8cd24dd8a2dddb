// Stand-in for com.youyi's view SDK: keeps the app context, shows the confirm dialog and the two info lists
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    private static final YYSDK mInstance = new YYSDK();
    private static Context mContext;

    //    保存应用的context
    public static void init(Context appContext) {
        mContext = appContext;
    }

    public static Context getContext() {
        return mContext;
    }

    public static YYSDK getInstance() {
        return mInstance;
    }

    //    确认框：取消在左，确定在右
    public void showSure(Context context, String title, String message, String cancelText, String confirmText, boolean cancelable, boolean b, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmListener.onConfirm();
                    }
                }).show();
    }

    //    个人信息收集清单
    public void jumpShareList(Context context) {
        showList(context, "个人信息收集清单", "本应用读取以下设备信息：\n设备品牌、型号、系统版本、应用版本号：用于问题反馈\n设备ID（Android ID）：用于账号登录");
    }

    //    第三方信息共享清单
    public void jumpShareSDK(Context context) {
        showList(context, "第三方信息共享清单", "本版本不向任何第三方共享您的信息。");
    }

    private void showList(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
