/*
 * Android screen that sets up a floating timer overlay in one of two modes: counting up, or a
 * timed count or countdown set with hour, minute and second pickers. Each setting is pushed into a
 * static setter on HandleData as soon as it changes. These settings are text colors, backgrounds
 * (preset border, picked color or gallery image), text size and the count method. The start button
 * then hands a mode number and a length in seconds to HandleData.float_time. Two checkboxes act as
 * a radio pair that swaps the visible settings panel, and the start button reads that visibility
 * to choose the mode. Style and size changes pass a VIP-or-ad gate whose state lives in the
 * adUnlocked, count and busy fields.
 */
package com.selvobex.hovercountdown.Page.Function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chu.mylibrary.CustomView.MySeekView;
import com.chu.mylibrary.CustomView.MySpinnerView;
import com.selvobex.hovercountdown.AD.ADSDK;
import com.selvobex.hovercountdown.CustomView.Floatmanager;
import com.selvobex.hovercountdown.CustomView.RoundedImageDrawable;
import com.selvobex.hovercountdown.Handle.HandleData;
import com.selvobex.hovercountdown.HoverCountdownApplication;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Tools.FloatTool;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.selvobex.hovercountdown.wxapi.PayVIPActivity;
import com.selvobex.hovercountdown.wxapi.YYPaySDK;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * Implements the checked-change listener so both mode checkboxes share onCheckedChanged, and the
 * title bar listener so the bar's back button can close the screen.
 */
public class FloatTime extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TitleBarView.onItemClickListener {

    /**
     * Checking this box shows the count-up panel mTimeLin01; mTimeSet below does the same for the
     * timer panel mTimeLin02.
     */
    private CheckBox mTimeCounter;
    private CheckBox mTimeSet;
    private MySpinnerView mTime01Fontstyle;
    private MySpinnerView mTime01Fontcolor;
    private MySpinnerView mTime01Bacstyle;
    private NumberPicker mNumberPickerHours;
    private NumberPicker mNumberPickerMinutues;
    private NumberPicker mNumberPickerSeconds;
    private MySpinnerView mTime02Floattime;
    private MySpinnerView mTime02Fontstyle;
    private MySpinnerView mTime02Fontcolor;
    private MySpinnerView mTime02Bacstyle;
    private Button mTimeStart;
    private RelativeLayout mFloatViewre01;
    private TextView mMainMillSecond;
    private ImageView mFloatViewclose;
    private MySeekView mTimeFontsize;
    private TitleBarView mTimeTitlebar;
    private LinearLayout mTimeLin01;
    private LinearLayout mTimeLin02;
    private TextView mMainTime;
    /**
     * Starts false and flips to true on the first change event from the time_set box, so the count
     * reset in onCheckedChanged happens only once per activity instance.
     */
    private boolean isFirst;
    /**
     * Both text colors start as white, the same value that index 0 of each font-color spinner
     * restores.
     */
    private int textcolor01 = Color.WHITE;
    private int textcolor02 = Color.WHITE;
    /**
     * Backgrounds for the two panels' overlays; each is replaced by a preset border, a color
     * rectangle or a scaled gallery image, and then sent to HandleData.
     */
    private Drawable drawable01;
    private Drawable drawable02;
    /**
     * Index 0 of the method spinner sets this same value and index 1 sets the other method string.
     */
    private String method = "计时";
    /**
     * Total seconds from the pickers, computed only in mode 2; a mode-1 start passes whatever
     * value is left from the last mode-2 start, or 0 if there was none.
     */
    private int time;
    /**
     * Must match the setProgress(16) in init(). It also sizes the images picked in imageDrawable.
     */
    private int size = 16;
    /**
     * Shared by all four style spinners and incremented before their check. Starting from 1, the
     * first two selections return early without applying anything, and the third reaches the VIP
     * check. onCheckedChanged sets it back to 1 once.
     */
    private int count = 1;
    /**
     * Blocks re-entry into the font-size listener while its dialog or ad is pending. The confirm
     * path clears it at once, and the ad path clears it only when the ad reports a result.
     */
    private boolean busy;
    /**
     * Set when any ad reports success, and then every gated control works for the rest of this
     * activity instance, because the value lives only in this field.
     */
    private boolean adUnlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funct_float_time);
        // All view lookup and listener wiring happens in init, so nothing here depends on saved
        // state.
        init();

    }

    public void init() {
        mTimeTitlebar = findViewById(R.id.time_titlebar);
        mTimeCounter = findViewById(R.id.time_counter);
        mTimeSet = findViewById(R.id.time_set);
        mTime01Fontstyle = findViewById(R.id.time01_fontstyle);
        mTime01Fontcolor = findViewById(R.id.time01_fontcolor);
        mTime01Bacstyle = findViewById(R.id.time01_bacstyle);
        mTimeLin01 = findViewById(R.id.time_lin01);
        mNumberPickerHours = findViewById(R.id.numberPickerHours);
        mNumberPickerMinutues = findViewById(R.id.numberPickerMinutues);
        mNumberPickerSeconds = findViewById(R.id.numberPickerSeconds);
        mTime02Floattime = findViewById(R.id.time02_floattime);
        mTime02Fontstyle = findViewById(R.id.time02_fontstyle);
        mTime02Fontcolor = findViewById(R.id.time02_fontcolor);
        mTime02Bacstyle = findViewById(R.id.time02_bacstyle);
        mTimeLin02 = findViewById(R.id.time_lin02);
        mTimeStart = findViewById(R.id.time_start);
        mTimeFontsize = findViewById(R.id.time_fontsize);
        // Runs before setOnItemChangeListener is attached below, so this starting value can never
        // reach the VIP-gated listener.
        mTimeFontsize.setProgress(16);

        // Listeners go on before setChecked(true), so if that call changes the box state,
        // onCheckedChanged shows the count-up panel and hides the timer panel.
        mTimeCounter.setOnCheckedChangeListener(this);
        mTimeSet.setOnCheckedChangeListener(this);

        mTimeCounter.setChecked(true);


        // Attaches the spinner listeners and sets the picker ranges before the user can press
        // start, which reads the pickers in mode 2.
        Listener_counter();
        Listener_float();
        init_time();

        mTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible panel is the only input that decides the mode: the count-up panel
                // gives 1, and anything else gives 2.
                if (mTimeLin01.getVisibility() == View.VISIBLE) {
                    //计时
                    open(1);
                } else {
                    //定时或倒计时
                    open(2);
                }
                // Runs after open returns, even when open stopped early for a missing permission
                // or a zero time, so HandleData always receives the current size.
                HandleData.setTextsize(size);
            }
        });


        // Each panel gets its own drawable instance from the resource, and both are sent to
        // HandleData right away, so the overlay has a background before any choice is made.
        drawable01 = ContextCompat.getDrawable(FloatTime.this, R.drawable.border04);
        drawable02 = ContextCompat.getDrawable(FloatTime.this, R.drawable.border04);

        HandleData.setDrawable01(drawable01);
        HandleData.setDrawable02(drawable02);


        mTimeTitlebar.setOnItemClickListener(this);

        mTimeFontsize.setOnItemChangeListener(new MySeekView.onItemChangListener() {
            @Override
            public void result(int value) {

                // Without this guard, further seek events while a dialog is open would stack up
                // more dialogs and ads.
                if (busy) return;
                busy = true;
                // A non-VIP user with no ad unlock sees the dialog instead, and the chosen value
                // is dropped, so size and HandleData keep their old text size.
                if (!YYPaySDK.getVip(HoverCountdownApplication.getContext()) && !adUnlocked) {
                    // In this dialog the cancel callback plays an ad and the confirm callback
                    // leads to the VIP page, matching the order of the two button labels.
                    YYSDK.getInstance().showSure(FloatTime.this, "温馨提示",
                            "为了软件的可持续发展，该功能已经被纳入VIP用户可使用的功能，您可以通过点击广告获取一次免费使用功能，也可以通过开通VIP的方式来使用此功能。",
                            "看广告获取免费次数", "开通会员", false,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Cleared before the login check, so the seek bar responds
                                    // again even if the user leaves the VIP page without paying.
                                    busy = false;
                                    // The VIP page opens only when checkLogin returns false. It
                                    // starts from the application context, which Android allows
                                    // only with FLAG_ACTIVITY_NEW_TASK set.
                                    if (!YYPaySDK.getInstance().checkLogin(FloatTime.this)) {
                                        Intent intent = new Intent(HoverCountdownApplication.getContext(), PayVIPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HoverCountdownApplication.getContext().startActivity(intent);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ADSDK.getInstance().showAD(FloatTime.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            // Cleared for both success and failure, so a failed ad
                                            // doesn't lock the seek bar.
                                            busy = false;
                                            if (success) {
                                                ToastUtil.info("感谢支持！");
                                                // The value that opened this dialog is not applied
                                                // afterwards; the next move of the seek bar goes
                                                // through the else branch.
                                                adUnlocked = true;
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // The size goes to HandleData here and again on every start press, and it also
                    // sets the scale of images picked later.
                    HandleData.setTextsize(value);
                    size = value;
                    busy = false;
                }
            }
        });

    }

    /**
     * type is the mode: 1 counts up, 2 is a timer or countdown.
     */
    private void open(int type) {


        // Without the overlay permission nothing is started; after granting it the user has to
        // press start again.
        if (!YYPerUtils.hasOp()) {
            //没有悬浮球权限
            YYSDK.getInstance().showSure(this, "是否打开悬浮球权限?",
                    "为了能够正常使用悬浮球功能，\n我们需要使用悬浮球权限！", "取消", "确定",
                    true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Puts a fixed text on the clipboard just before the system
                            // overlay-permission request is made.
                            HoverCountdownApplication.getInstance().CopyToClipboard("悬浮倒计时");
                            FloatTool.RequestOverlayPermission(FloatTime.this);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Declining removes any floating window that is already showing, so no
                            // stale overlay stays on screen.
                            Floatmanager.remove();
                        }
                    });
        } else {
            if (type == 2) {
                // Clearing focus makes a NumberPicker commit a value still being typed in its edit
                // field, so the getValue calls below see it.
                mNumberPickerHours.clearFocus();
                mNumberPickerMinutues.clearFocus();
                mNumberPickerSeconds.clearFocus();
                // Converts to seconds. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723, and
                // the largest value the ranges allow is 99 h 59 min 59 s, which is 359999.
                time = mNumberPickerHours.getValue() * 3600 + mNumberPickerMinutues.getValue() * 60 + mNumberPickerSeconds.getValue();
                // An all-zero timer is refused with a warning and never reaches HandleData.
                if (time == 0) {
                    ToastUtil.warning("请选择时间！");
                    return;
                }
            }
            // Mode 1 skips the picker read, so time goes through unchanged.
            HandleData.float_time(type, time);
        }
    }

    private void init_time() {
        // Hours range from 0 to 99, and minutes and seconds from 0 to 59. The formatters below pad
        // each value to two digits and add a unit character, so 5 seconds displays as 05 followed
        // by the seconds unit.
        mNumberPickerHours.setMinValue(0);
        mNumberPickerHours.setMaxValue(99);
        mNumberPickerMinutues.setMinValue(0);
        mNumberPickerMinutues.setMaxValue(59);
        mNumberPickerSeconds.setMinValue(0);
        mNumberPickerSeconds.setMaxValue(59);
        mNumberPickerSeconds.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d秒", value);
            }
        });

        mNumberPickerMinutues.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d分", value);
            }
        });

        mNumberPickerHours.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d时", value);
            }
        });
    }

    /**
     * Wires the timer panel. The method spinner has no gate, while the font-color and background
     * spinners share count and adUnlocked with the count-up panel.
     */
    private void Listener_float() {
        mTime02Floattime.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int index) {
                // Only indices 0 and 1 are handled; any other index leaves method and HandleData
                // as they were.
                switch (index) {
                    case 0:
                        method = "计时";
                        HandleData.setMethod(method);
                        break;
                    case 1:
                        method = "倒计时";
                        HandleData.setMethod(method);
                        break;
                }
            }
        });

        mTime02Fontcolor.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int index) {
                // Shares count with the other three style spinners, so grace selections used on
                // one panel are not available on the other.
                count++;
                if (count < 4) {
                    //计数未到4时不出现弹窗
                    return;
                }
                // Unlike the font-size listener there is no busy guard here. The selection that
                // triggered the dialog is not applied, so after unlocking the user has to select
                // again.
                if (!YYPaySDK.getVip(HoverCountdownApplication.getContext()) && !adUnlocked) {
                    YYSDK.getInstance().showSure(FloatTime.this, "温馨提示",
                            "为了软件的可持续发展，该功能已经被纳入VIP用户可使用的功能，您可以通过点击广告获取一次免费使用功能，也可以通过开通VIP的方式来使用此功能。",
                            "看广告获取免费次数", "开通会员", true,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (!YYPaySDK.getInstance().checkLogin(FloatTime.this)) {
                                        Intent intent = new Intent(HoverCountdownApplication.getContext(), PayVIPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HoverCountdownApplication.getContext().startActivity(intent);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ADSDK.getInstance().showAD(FloatTime.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            if (success) {
                                                ToastUtil.info("感谢支持！");
                                                adUnlocked = true;
                                            }
                                        }
                                    });
                                }
                            });
                } else {

                    // Index 0 resets the text to white, index 1 opens the color picker with code
                    // 22, and other indices do nothing.
                    switch (index) {
                        case 0:
                            textcolor02 = Color.WHITE;
                            HandleData.setTextcolor02(textcolor02);
                            break;
                        case 1:
                            choosecolor(22);
                            break;
                    }
                }

            }
        });

        mTime02Bacstyle.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int index) {
                count++;
                if (count < 4) {
                    //计数未到4时不出现弹窗
                    return;
                }
                if (!YYPaySDK.getVip(HoverCountdownApplication.getContext()) && !adUnlocked) {
                    YYSDK.getInstance().showSure(FloatTime.this, "温馨提示",
                            "为了软件的可持续发展，该功能已经被纳入VIP用户可使用的功能，您可以通过点击广告获取一次免费使用功能，也可以通过开通VIP的方式来使用此功能。",
                            "看广告获取免费次数", "开通会员", true,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (!YYPaySDK.getInstance().checkLogin(FloatTime.this)) {
                                        Intent intent = new Intent(HoverCountdownApplication.getContext(), PayVIPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HoverCountdownApplication.getContext().startActivity(intent);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ADSDK.getInstance().showAD(FloatTime.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            if (success) {
                                                ToastUtil.info("感谢支持！");
                                                adUnlocked = true;
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // Index 0 loads a fresh border04 drawable, index 1 picks a color for a
                    // rectangle (code 2), and index 2 goes through the storage check to the
                    // gallery, writing to background slot 2.
                    switch (index) {
                        case 0:
                            drawable02 = ContextCompat.getDrawable(FloatTime.this, R.drawable.border04);
                            HandleData.setDrawable02(drawable02);
                            break;
                        case 1:
                            choosecolor(2);
                            break;
                        case 2:
                            //打开相册选取图片
                            verifyStoragePermissions(FloatTime.this, 2);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    /**
     * Mirrors the timer panel's color and background spinners for the count-up panel, using color
     * codes 11 and 1 and gallery slot 1. It writes drawable01 and textcolor01 instead.
     */
    private void Listener_counter() {

        mTime01Fontcolor.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int index) {
                count++;
                if (count < 4) {
                    //计数未到4时不出现弹窗
                    return;
                }
                if (!YYPaySDK.getVip(HoverCountdownApplication.getContext()) && !adUnlocked) {
                    YYSDK.getInstance().showSure(FloatTime.this, "温馨提示",
                            "为了软件的可持续发展，该功能已经被纳入VIP用户可使用的功能，您可以通过点击广告获取一次免费使用功能，也可以通过开通VIP的方式来使用此功能。",
                            "看广告获取免费次数", "开通会员", true,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (!YYPaySDK.getInstance().checkLogin(FloatTime.this)) {
                                        Intent intent = new Intent(HoverCountdownApplication.getContext(), PayVIPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HoverCountdownApplication.getContext().startActivity(intent);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ADSDK.getInstance().showAD(FloatTime.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            if (success) {
                                                ToastUtil.info("感谢支持！");
                                                adUnlocked = true;
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // Index 0 restores white, index 1 opens the color picker with code 11, and
                    // other indices do nothing.
                    switch (index) {
                        case 0:
                            textcolor01 = Color.WHITE;
                            HandleData.setTextcolor01(textcolor01);
                            break;
                        case 1:
                            choosecolor(11);
                            break;
                    }
                }

            }
        });
        mTime01Bacstyle.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int index) {
                count++;
                if (count < 4) {
                    //计数未到4时不出现弹窗
                    return;
                }
                if (!YYPaySDK.getVip(HoverCountdownApplication.getContext()) && !adUnlocked) {
                    YYSDK.getInstance().showSure(FloatTime.this, "温馨提示",
                            "为了软件的可持续发展，该功能已经被纳入VIP用户可使用的功能，您可以通过点击广告获取一次免费使用功能，也可以通过开通VIP的方式来使用此功能。",
                            "看广告获取免费次数", "开通会员", true,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (!YYPaySDK.getInstance().checkLogin(FloatTime.this)) {
                                        Intent intent = new Intent(HoverCountdownApplication.getContext(), PayVIPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HoverCountdownApplication.getContext().startActivity(intent);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ADSDK.getInstance().showAD(FloatTime.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            if (success) {
                                                ToastUtil.info("感谢支持！");
                                                adUnlocked = true;
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // Index 0 restores the preset border, index 1 picks a rectangle color with
                    // code 1, and index 2 starts the gallery path for slot 1.
                    switch (index) {
                        case 0:
                            drawable01 = ContextCompat.getDrawable(FloatTime.this, R.drawable.border04);
                            HandleData.setDrawable01(drawable01);
                            break;
                        case 1:
                            choosecolor(1);
                            break;
                        case 2:
                            //打开相册选取图片
                            verifyStoragePermissions(FloatTime.this, 1);
                            break;
                    }
                }

            }
        });
    }


    //检查存储权限
    private void verifyStoragePermissions(Activity activity, final int i) {
        // Only WRITE_EXTERNAL_STORAGE is checked. When it is granted, the picker opens directly.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            YYSDK.getInstance().showSure(FloatTime.this, "是否允许我们获取存储权限？",
                    "为了正常使用悬浮窗背景设置,我们需要获得存储权限。", "取消", "确定",
                    true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming goes to choose_op, the same call as the granted branch;
                            // this method makes no permission request of its own.
                            choose_op(i);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.warning("没有权限打不开！");
                        }
                    });


        } else {
            //有权限
            choose_op(i);

        }
    }

    /**
     * i selects the background slot: 1 writes drawable01 and 2 writes drawable02, and any other
     * value drops the image.
     */
    private void choose_op(final int i) {
        YYImgSDK.getInstance(FloatTime.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean success, String message, List<ImageBean> images) {
                if (success) {
                    Log.d("测试", "测试在此1");
                    // The result is applied only when exactly one image comes back. A failed or
                    // empty pick, or an image that can't be decoded, changes nothing.
                    if (images.size() == 1) {
                        Drawable picked = imageDrawable(images.get(0).getImagePath());
                        if (picked == null) return;
                        switch (i) {
                            case 1:
                                drawable01 = picked;
                                HandleData.setDrawable01(drawable01);
                                break;
                            case 2:
                                drawable02 = picked;
                                HandleData.setDrawable02(drawable02);
                                break;
                        }
                    }
                }
            }
        });
    }

    //选择颜色 1计时背景 11计时文字颜色 2定时背景 22定时文字颜色
    private void choosecolor(final int i) {
        // The picker opens with red preselected. Its hex result goes through Color.parseColor:
        // background codes wrap the color in rectDrawable, text codes store the int directly, and
        // an unknown code changes nothing.
        YYColorPickerSDK.getInstance().choseColor(FloatTime.this, Color.RED, true,
                new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String colorHex) {
                        switch (i) {
                            case 1:
                                //计时
                                drawable01 = rectDrawable(Color.parseColor(colorHex));
                                HandleData.setDrawable01(drawable01);
                                break;
                            case 11:
                                //计时文字
                                textcolor01 = Color.parseColor(colorHex);
                                HandleData.setTextcolor01(textcolor01);
                                break;
                            case 2:
                                //定时或计时
                                drawable02 = rectDrawable(Color.parseColor(colorHex));
                                HandleData.setDrawable02(drawable02);
                                break;
                            case 22:
                                //定时或计时文字
                                textcolor02 = Color.parseColor(colorHex);
                                HandleData.setTextcolor02(textcolor02);
                                break;

                        }

                    }
                });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Works as a radio pair. Checking one box unchecks the other, which calls this method
        // again with isChecked false, and that call only hides or shows nothing. Unchecking a box
        // directly leaves both unchecked and the panels as they were.
        switch (buttonView.getId()) {
            case R.id.time_counter:
                if (isChecked) {
                    mTimeSet.setChecked(false);
                    mTimeLin01.setVisibility(View.VISIBLE);
                    mTimeLin02.setVisibility(View.GONE);
                }
                break;
            case R.id.time_set:

                // Runs on the first change event from time_set, checked or unchecked, and gives
                // the timer panel a fresh set of grace selections before the gate. Later events
                // leave count alone.
                if (!isFirst) {
                    count = 1;
                    isFirst = true;
                }

                if (isChecked) {
                    mTimeCounter.setChecked(false);
                    mTimeLin02.setVisibility(View.VISIBLE);
                    mTimeLin01.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Builds a rounded rectangle with 10 dp corners and a 2 dp white stroke, filled with the given
     * color. Each call returns a new drawable, so the two panels never share one.
     */
    public Drawable rectDrawable(int color) {
        GradientDrawable drawable0 = new GradientDrawable();
        drawable0.setShape(GradientDrawable.RECTANGLE);
        drawable0.setCornerRadius(dp(10));
        drawable0.setColor(color);
        drawable0.setStroke(dp(2), Color.WHITE);
        return drawable0;
    }

    public Drawable imageDrawable(String imagePath) {
        // decodeFile returns null for a file it cannot decode, and then there is no drawable.
        Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
        if (originBitmap == null) return null;
        // The image is always forced to a 5:1 shape, whatever its own proportions. With size 16
        // and density 2.0, dp(160) by dp(32) gives 320 by 64 pixels.
        Bitmap bitmap = Bitmap.createScaledBitmap(originBitmap, dp(size * 10), dp(size * 2), true);
        RoundedImageDrawable drawable = new RoundedImageDrawable(bitmap);
        drawable.setRound(dp(10));
        // These bounds use size as raw pixels, not dp, so with size 16 they are 16 by 16.
        drawable.setBounds(0, 0, size , size);
        return drawable;
    }

    public int dp(int i) {
        // Multiplies by the screen density and truncates toward zero. For example, 10 at density
        // 2.75 gives 27.5, which becomes 27.
        return (int) (i * getResources().getDisplayMetrics().density);
    }


    @Override
    public void onBackClick(View view) {
        // Back on the title bar just finishes the activity. Nothing is saved, because every
        // setting has already been sent to HandleData as it changed.
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
