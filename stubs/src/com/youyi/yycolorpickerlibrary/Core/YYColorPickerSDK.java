// Stand-in for com.youyi's colour picker SDK: a dialog where the user types the colour as #AARRGGBB
package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK mInstance = new YYColorPickerSDK();

    public static YYColorPickerSDK getInstance() {
        return mInstance;
    }

    public void choseColor(Context context, int color, boolean b, final OnColorListener listener) {
        final EditText edit = new EditText(context);
        edit.setText(String.format("#%08X", color));
        new AlertDialog.Builder(context).setTitle("选择颜色").setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String hex = edit.getText().toString().trim();
                        int c;
                        try {
                            c = Color.parseColor(hex);
                        } catch (IllegalArgumentException e) {
                            ToastUtil.err("颜色格式不对，例如 #FFFF0000");
                            return;
                        }
                        listener.result(c, hex);
                    }
                }).show();
    }

    public interface OnColorListener {
        void result(int color, String colorHex);
    }
}
