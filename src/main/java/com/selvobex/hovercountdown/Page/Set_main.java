/*
 * Settings screen for the floating ball and the live wallpaper. Each control writes a flag or
 * value to HoverCountdownApplication's boolean and string store, and ball options prompt the user
 * to reopen the ball. init binds the views and restores the millisecond, lock, vibration and
 * reload switches. onResume restores the wallpaper switch from the system wallpaper state, and the
 * colour spinners from stored flags. Turning the wallpaper switch on leads to the system
 * live-wallpaper chooser, either directly or after a storage-permission prompt that is answered in
 * onRequestPermissionsResult.
 */
package com.selvobex.hovercountdown.Page;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chu.mylibrary.CustomView.MySpinnerView;
import com.chu.mylibrary.CustomView.MySwitchView;
import com.selvobex.hovercountdown.HoverCountdownApplication;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Tools.LiveWallpaperService;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;

/**
 * Implements TitleBarView's listener only for the back button, which finishes the activity; menu
 * and title taps do nothing.
 */
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {
    // 标题栏
    private TitleBarView mSetmainTitlebar;
    // ball_float 显示毫秒
    private MySwitchView mSetmainFloat;
    // 壁纸守护
    private MySwitchView mSetmainWalling;
    // ball_float 背景颜色
    private MySpinnerView mSetmainB;
    // ball_float 背景颜色
    private ImageView mSetmainBclor;
    // ball_float 数字颜色
    private MySpinnerView mSetmainT;
    // ball_float 数字颜色
    private ImageView mSetmainTclor;
    // ball_float 是否开启密码锁
    private MySwitchView mSetmainCompulsion;
    // ball_float 震动反馈
    private MySwitchView mSetmainVibrator;
    // 重新加载
    private MySwitchView mSetmainReload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);

        init();
    }

    /**
     * Binds views and attaches listeners. The colour spinners and the wallpaper switch are synced
     * later in onResume, which runs after onCreate.
     */
    public void init() {
        // ball_float 标题栏
        mSetmainTitlebar = findViewById(R.id.setmain_titlebar);
        // ball_float 显示毫秒
        mSetmainFloat = findViewById(R.id.setmain_float);
        // 壁纸守护
        mSetmainWalling = findViewById(R.id.setmain_walling);
        // ball_float 背景颜色
        mSetmainB = findViewById(R.id.setmain_b);
        // ball_float 背景颜色
        mSetmainBclor = findViewById(R.id.setmain_bclor);
        // ball_float 数字颜色
        mSetmainT = findViewById(R.id.setmain_t);
        // ball_float 数字颜色
        mSetmainTclor = findViewById(R.id.setmain_tclor);

        // ball_float 标题栏 onclick
        mSetmainTitlebar.setOnItemClickListener(this);

        // 壁纸守护开关
        mSetmainWalling.setOnItemClickListener(wallingClick);
        // 未关闭毫秒显示时选中开关
        if (!HoverCountdownApplication.getInstance().getBooleanData("Milliseconds_switch")) {
            // Milliseconds_switch holds the inverse of this switch: a stored false shows the
            // switch on, and millisecondsClick writes false when the switch is turned on.
            mSetmainFloat.setChecked(true);
        }
        // 是否显示毫秒
        mSetmainFloat.setOnItemClickListener(millisecondsClick);
        // ball_float 背景颜色
        mSetmainB.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // 背景颜色
                if (!bFirstSkipped) {
                    bFirstSkipped = true;
                    return;
                }
                // Position 0 restores the default border drawable and clears float_B. Position 1
                // opens the colour picker, which sets float_B only when a colour is returned.
                switch (position) {
                    case 0:
                        HoverCountdownApplication.getInstance().setBooleanData("float_B",false);
                        // Here float_bcolor holds a drawable resource id, not a colour. onResume
                        // parses it as a colour only when float_B is true, and this branch has
                        // just set it false.
                        HoverCountdownApplication.getInstance().setStringData("float_bcolor", String.valueOf(R.drawable.border04));
                        ToastUtil.info("重新打开悬浮球即可生效！");
                        mSetmainBclor.setBackground(ContextCompat.getDrawable(Set_main.this,R.drawable.border04));
                        break;
                    case 1:
                        choosecolor(mSetmainBclor,"float_B","float_bcolor");
                        break;
                }
            }

            @Override
            public void onItemClick(View view) {
            }
        });
        mSetmainT.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // Same first-report skip as the background spinner, kept in its own flag so each
                // spinner discards only its own first callback.
                if (!tFirstSkipped) {
                    tFirstSkipped = true;
                    return;
                }
                switch (position) {
                    case 0:
                        HoverCountdownApplication.getInstance().setBooleanData("float_T",false);
                        HoverCountdownApplication.getInstance().setStringData("float_tcolor", String.valueOf(R.drawable.border04));
                        ToastUtil.info("重新打开悬浮球即可生效！");

                        mSetmainTclor.setBackground(ContextCompat.getDrawable(Set_main.this,R.drawable.border04));
                        break;
                    case 1:
                        choosecolor(mSetmainTclor,"float_T","float_tcolor");
                        break;
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });

        // Compulsion 是否开启密码锁
        mSetmainCompulsion = findViewById(R.id.setmain_compulsion);
        if (HoverCountdownApplication.getInstance().getBooleanData("compulsion_password")) {
            mSetmainCompulsion.setChecked(true);
        }
        mSetmainCompulsion.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onChecked(boolean isOpen) {
                if (isOpen) {
                    HoverCountdownApplication.getInstance().setBooleanData("compulsion_password", true);
                } else {
                    HoverCountdownApplication.getInstance().setBooleanData("compulsion_password", false);
                }
                ToastUtil.info("重新打开悬浮球即可生效！");

            }

            @Override
            public void onItemClick(View view) {
            }
        });

        // mSetmainVibrator 是否开启震动反馈
        mSetmainVibrator = findViewById(R.id.setmain_vibrator);
        mSetmainVibrator.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onChecked(boolean isOpen) {
                // Stores the switch state directly, unlike Milliseconds_switch, which is stored
                // inverted.
                HoverCountdownApplication.getInstance().setBooleanData("vibrator_switch", isOpen);
                ToastUtil.info("重新打开悬浮球即可生效！");

            }

            @Override
            public void onItemClick(View view) {
            }
        });

        // mSetmainReload 重新加载
        mSetmainReload = findViewById(R.id.setmain_reload);
        mSetmainReload.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onChecked(boolean isOpen) {
                HoverCountdownApplication.getInstance().setBooleanData("reload_switch", isOpen);
                ToastUtil.info("重新打开悬浮球即可生效！");
            }

            @Override
            public void onItemClick(View view) {
            }
        });
        
        // Restores both switches from the same keys their listeners write.
        mSetmainVibrator.setChecked(HoverCountdownApplication.getInstance().getBooleanData("vibrator_switch"));
        mSetmainReload.setChecked(HoverCountdownApplication.getInstance().getBooleanData("reload_switch"));
    }

    // 壁纸守护：开启时设置动态壁纸，关闭时清除壁纸
    private MySwitchView.onItemClickListener wallingClick = new MySwitchView.onItemClickListener() {
        @Override
        public void onChecked(boolean isOpen) {
            // Turning the switch on only sends the user to the system chooser. onResume then
            // corrects the switch from whether this package's live wallpaper is actually running.
            if (isOpen){
                openWallpaperChooser();
            } else {
                try {
                    // Turning the switch off clears the current wallpaper. An IOException is only
                    // printed, and the switch stays off.
                    WallpaperManager.getInstance(HoverCountdownApplication.getContext()).clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onItemClick(View view) {

        }
    };
    // 是否显示毫秒
    private MySwitchView.onItemClickListener millisecondsClick = new MySwitchView.onItemClickListener() {
        @Override
        public void onChecked(boolean isOpen) {
            if (isOpen) {
                HoverCountdownApplication.getInstance().setBooleanData("Milliseconds_switch", false);
            } else {
                HoverCountdownApplication.getInstance().setBooleanData("Milliseconds_switch", true);
            }
            ToastUtil.info("重新打开悬浮球即可生效！");
        }

        @Override
        public void onItemClick(View view) {

        }
    };

    // 用于跳过下拉框的首次选中回调
    private boolean bFirstSkipped;
    private boolean tFirstSkipped;
    /*
    选择颜色
    */
    private void choosecolor(ImageView imageView,String flagKey,String colorKey) {
        // Opens the picker with red as the starting colour. Nothing is stored until result is
        // called.
        YYColorPickerSDK.getInstance().choseColor(this, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
            @Override
            public void result(int color, String hexval) {
                imageView.setBackgroundColor(color);
                HoverCountdownApplication.getInstance().setBooleanData(flagKey,true);
                // The colour int is saved as decimal text; for example, opaque red 0xFFFF0000
                // becomes "-65536", which onResume turns back into an int with Integer.parseInt.
                HoverCountdownApplication.getInstance().setStringData(colorKey,color+"");
                ToastUtil.info("重新打开悬浮球即可生效！");

            }
        });
    }


    /**
     * 存储权限的请求码
     */
    final int REQUEST_STORAGE = 13056;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result for REQUEST_STORAGE opens the live-wallpaper chooser. grantResults is not
        // read, so the chooser appears whatever the user answered.
        if (requestCode == REQUEST_STORAGE) {
            // The extra preselects LiveWallpaperService, so the system shows this app's wallpaper
            // to be applied.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(HoverCountdownApplication.getContext(), LiveWallpaperService.class));
            startActivity(intent);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openWallpaperChooser() {
        // 动态壁纸已开启或已有存储权限时直接打开壁纸设置，否则先申请权限
        if (isLiveWallpaperRunning(HoverCountdownApplication.getContext(),getPackageName()) || YYPerUtils.hasSD()) {
            // Same chooser intent as in onRequestPermissionsResult.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(HoverCountdownApplication.getContext(), LiveWallpaperService.class));
            startActivity(intent);
        } else {
            // Cancel unchecks the switch again. Confirm asks for read and write storage together
            // under REQUEST_STORAGE.
            YYSDK.getInstance().showSure(this,"是否允许获取存储权限？", "壁纸守护：可以保证你在后台使用时，\n减少该应用的闪退可能.该功能因需要\n获取本地图片需要获取读写权限", "取消", "确定", false, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    String[] permissions = {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // The answer arrives in onRequestPermissionsResult under REQUEST_STORAGE.
                    ActivityCompat.requestPermissions(Set_main.this, permissions, REQUEST_STORAGE);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // 恢复默认
                    mSetmainWalling.setChecked(false);
                }
            });
        }
    }

    /**
     * True only when a live wallpaper is set and its package equals wallpaperPackageName.
     * getWallpaperInfo returns null for a static image, which gives false.
     */
    public static boolean isLiveWallpaperRunning(Context context, String wallpaperPackageName) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(wallpaperPackageName);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch follows the actual system state on every resume, so returning from the
        // chooser without applying the wallpaper leaves it off.
        if (isLiveWallpaperRunning(HoverCountdownApplication.getContext(),"com.selvobex.hovercountdown")) {
            mSetmainWalling.setChecked(true);
        } else {
            mSetmainWalling.setChecked(false);
        }

        if (HoverCountdownApplication.getInstance().getBooleanData("float_B")) {
            // bFirstSkipped is still false until the spinner's first selection is reported, so restoring
            // position 1 is ignored; a later resume finds it at 1 already and reports nothing.
            mSetmainB.setSelection(1);
            // A true float_B means the last stored float_bcolor came from choosecolor, so it
            // parses as a colour int. A default choice clears float_B, and this block is skipped.
            int bcolor = Integer.parseInt(HoverCountdownApplication.getInstance().getStringData("float_bcolor"));
            mSetmainBclor.setBackgroundColor(bcolor);
        }
        if (HoverCountdownApplication.getInstance().getBooleanData("float_T")) {
            mSetmainT.setSelection(1);
            // Same restore for the digit colour, under float_T and float_tcolor.
            int tcolor = Integer.parseInt(HoverCountdownApplication.getInstance().getStringData("float_tcolor"));
            mSetmainTclor.setBackgroundColor(tcolor);
        }
    }
}
