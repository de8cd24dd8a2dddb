// Stand-in for com.youyi's image picker SDK: lists the images of the Pictures folder in a dialog
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YYImgSDK {
    private Context mContext;

    private YYImgSDK(Context context) {
        mContext = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    //    选一张图片
    public void chosePic(String s, boolean b, int max, final OnPicListener listener) {
        final List<File> files = new ArrayList<>();
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (all != null) {
            Arrays.sort(all);
            for (File f : all) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|gif|bmp)")) {
                    files.add(f);
                }
            }
        }
        if (files.isEmpty()) {
            listener.result(false, "没有图片", new ArrayList<ImageBean>());
            return;
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择图片")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<ImageBean> images = new ArrayList<>();
                        images.add(new ImageBean(files.get(which).getPath()));
                        listener.result(true, "", images);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.result(false, "取消", new ArrayList<ImageBean>());
                    }
                }).show();
    }

    public interface OnPicListener {
        void result(boolean success, String message, List<ImageBean> images);
    }
}
