/*
 * Runs the main screen: a clock showing time since local midnight, a grid of feature shortcuts, a
 * settings list, a side drawer with account and membership details, and a switch that opens a
 * floating clock window. init binds the views and starts a Handler loop that calls updateTime, and
 * initSetting attaches the drawer listeners, so it must run after init. isFloat is shared between
 * the floating-window code and updateTime, and it gates writes to the floating views. The
 * "float01" preference records whether the floating clock is wanted, and the first onResume uses
 * it to restore that state.
 */
package com.selvobex.hovercountdown;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.CustomView.MyTexttview01;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Enity.Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.chu.mylibrary.adapter.Recyle_Adapter01;
import com.selvobex.hovercountdown.AD.ADSDK;
import com.selvobex.hovercountdown.AD.OnBasicListener;
import com.selvobex.hovercountdown.CustomView.Floatmanager;
import com.selvobex.hovercountdown.Enity.Custom_Enums;
import com.selvobex.hovercountdown.Handle.HandleData;
import com.selvobex.hovercountdown.Handle.HandleFunction01;
import com.selvobex.hovercountdown.Page.FullScreen;
import com.selvobex.hovercountdown.Page.Function.Countdown;
import com.selvobex.hovercountdown.Page.Function.FloatTime;
import com.selvobex.hovercountdown.Page.Function.Focus;
import com.selvobex.hovercountdown.Page.Set_main;
import com.selvobex.hovercountdown.Tools.FloatTool;
import com.selvobex.hovercountdown.Utils.ActivityUtil;
import com.selvobex.hovercountdown.Utils.BaseActivity;
import com.selvobex.hovercountdown.Utils.PhoneUtil;
import com.selvobex.hovercountdown.wxapi.AboutUsActivity;
import com.selvobex.hovercountdown.wxapi.DelUserActivity;
import com.selvobex.hovercountdown.wxapi.HttpUtilXYPro;
import com.selvobex.hovercountdown.wxapi.LoginActivity;
import com.selvobex.hovercountdown.wxapi.PayVIPActivity;
import com.selvobex.hovercountdown.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/*
 * 主页面
 * */
public class MainActivity extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {

    private TitleBarView mMainTitleBar;
    private DrawerLayout mTrafficManageDrawerLayout;
    private MySwitchView mMainFloat;
    private TextView mMainTime;
    private TextView mMainMillSecond;
    /**
     * Clock views inside the floating window. They stay null until the float_time callback looks
     * them up, which is why updateTime writes to them only while isFloat is true.
     */
    private TextView mMainTime_;
    private TextView mMainMillSecond_;
    private ImageView mMainFullscreen;
    //        功能数据
    private RecyclerView mMainFunction;
    /**
     * Replaced in init by one entry per Custom_Enums.Main_Function constant, in declaration order,
     * so adapter positions match that order.
     */
    private List<Recyle01> functionlist=new ArrayList<>();
    private Recyle_Adapter01 mAdapter1;
    //    设置数据
    private RecyclerView mSetItems;
    /**
     * Built in init from Custom_Enums.Set_Enity in declaration order; set_click relies on the same
     * position order.
     */
    private List<Chu_Recyle01> list;
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * Reused by the drawer's agreement and privacy handlers, and overwritten on each click.
     */
    private Intent mIntent;
    private MyTexttview01 mHomeTips;
    private Button mSetB1;
    //    检查浮窗权限
    public static final int REQUEST_OVERLAY = 5004;
    //    广点通
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdSet;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    //    悬浮窗
    private RelativeLayout mFloatViewre01;
    private ImageView mFloatViewclose;
    /**
     * True only between binding the floating views and closing the window; updateTime reads it to
     * decide whether to mirror the time there.
     */
    private boolean isFloat=false;
    private static final int CODE=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initSetting because initSetting attaches listeners to fields that
        // init assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();

        initSetting();
    }

    //    初始化
    public void init(){

        mMainTitleBar = findViewById(R.id.main_title_bar);
        mTrafficManageDrawerLayout = findViewById(R.id.traffic_manage_drawer_layout);
        mMainFloat = findViewById(R.id.main_float);
        mMainTime = findViewById(R.id.main_time);
        mMainFullscreen = findViewById(R.id.main_fullscreen);
        mMainMillSecond = findViewById(R.id.main_millSecond);
        mMainFunction = findViewById(R.id.main_function);

        mMainTitleBar.setOnItemClickListener(this);

        // Starts the self-repeating refresh loop. mHandler is a field initializer, so it already
        // exists when onCreate runs; onDestroy removes message 1 to stop the loop.
        mHandler.sendEmptyMessage(1);

        mMainFullscreen.setOnClickListener(this);

        //        功能相关
        functionlist = Arrays.stream(Custom_Enums.Main_Function.values()).map(v -> new Recyle01(v.getText(), v.getImageRes(), 1L)).collect(Collectors.toList());

        // Two columns. Each tap is routed through function_click by position, so reordering
        // Main_Function changes which screen opens.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mMainFunction.setLayoutManager(layoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.lin_main), HandleData.dp(10, this), HandleData.dp(10, this), 99);
        mMainFunction.addItemDecoration(itemDecoration);
        mAdapter1 = new Recyle_Adapter01(this, functionlist, true, R.drawable.bac_jianbian_bianhua02);
        mMainFunction.setAdapter(mAdapter1);
        mAdapter1.setColor(Color.WHITE);
        mAdapter1.set_linsize(110);
        mAdapter1.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int position) {
                // Positions outside 0 to 2 fall through function_click without any action.
                function_click(position);
            }

            @Override
            public void longclick() {
                // A long press sends the same list back to the adapter with both flags set to
                // false.
                mAdapter1.setData(functionlist, false, false);
            }

            @Override
            public void checkclick(boolean b, int position) {

            }
        });
        mMainFloat.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                // Turning the switch on goes through float_time, which may uncheck it again when
                // permission is missing or another floating window is open.
                if (checked){//打开了
                    float_time();
                }else{//关闭了
                    Log.d("测试","测试在此ceshi");
                    // Turning it off removes the window, stores false so the next launch does not
                    // restore it, and clears isFloat so updateTime stops touching the floating
                    // views.
                    Floatmanager.remove();
                    HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                    isFloat = false;
                }
            }
        });

//        小提示
        mHomeTips = findViewById(R.id.home_tips);
        // The tip shows until the "tips04" flag is stored as true, which happens only when its
        // "知道了" link is tapped.
        if(!HoverCountdownApplication.getInstance().getBooleanData("tips04")){
            mHomeTips.setVisibility(View.VISIBLE);
        }
        mHomeTips.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String str) {
                // A text match rather than an index picks out the dismiss link, so the link text
                // in the layout string must keep containing "知道了".
                if(str.contains("知道了")){
                    mHomeTips.setVisibility(View.GONE);
                    HoverCountdownApplication.getInstance().setBooleanData("tips04",true);
                }
            }

            @Override
            public void newTextClick02(String str) {

            }
        });

//        广点通
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdSet = findViewById(R.id.id_set);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);

//        设置列表
        mSetItems = findViewById(R.id.set_items);
        // Each Set_Enity constant becomes one row; set_click maps rows 0 to 6 by this order.
        list = Arrays.stream(Custom_Enums.Set_Enity.values()).map(v -> new Chu_Recyle01(v.getText(), v.getImageRes())).collect(Collectors.toList());
        mAdapter = new Chu_Recyle_Adapter01(this, list);
        mSetItems.setLayoutManager(new LinearLayoutManager(this));
        mSetItems.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::set_click);
    }

    /**
     * Position is the index in functionlist, which is the Main_Function declaration order. Only
     * indexes 0, 1 and 2 open screens.
     */
    private void function_click(int position) {
        switch (position){
            case 0:
                HandleFunction01.Jump_Common(this, FloatTime.class);
                break;
            case 1:
                HandleFunction01.Jump_Common(this, Focus.class);
                break;
            case 2:
                HandleFunction01.Jump_Common(this, Countdown.class);
                break;
        }
    }

    //    更新时间
    private void updateTime() {
        // Milliseconds since local midnight. At 13:05:07.250 this gives 47,107,250 ms, which
        // getTimeFormat turns into "13:05:07" and "25". Both the main clock and, when isFloat is
        // set, the floating clock receive the same parts.
        LocalDateTime dateTime = LocalDateTime.now();
        // 计算从0点到现在的毫秒数
        long millis = Duration.between(dateTime.withHour(0).withMinute(0).withSecond(0).withNano(0), dateTime).toMillis();
        StringBuilder[] timeParts = getTimeFormat(millis);
        mMainTime.setText(timeParts[0]);
        mMainMillSecond.setText(timeParts[1]);
        if(isFloat){
            mMainTime_.setText(timeParts[0]);
            mMainMillSecond_.setText(timeParts[1]);
        }
    }

    //    获取格式换时间
    public StringBuilder[] getTimeFormat(long time) {
        // Splits a millisecond count into zero-padded "hh:mm:ss" in element 0 and two-digit
        // hundredths in element 1. For 3,723,456 ms, sec is 3723, cc is 372345 % 100 = 45, ss is
        // 3, mm is 62 % 60 = 2 and hh is 1, giving "01:02:03" and "45". Hours are not wrapped at
        // 24. updateTime stays below that because its input starts from midnight.
        long sec = time / 1000;
        //转换成时分秒格式
        int cc = (int) (time / 10 % 100);
        int ss = (int) (sec % 60);
        int mm = (int) ((sec / 60) % 60);
        int hh = (int) (sec / 60 / 60);
        StringBuilder[] stringBuilders = new StringBuilder[]{new StringBuilder(), new StringBuilder()};

        // Each field is padded to two digits only when it is below 10; larger values are appended
        // unchanged.
        if (hh < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(hh));
        } else {
            stringBuilders[0].append(String.valueOf(hh));
        }
        stringBuilders[0].append(':');
        if (mm < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(mm));
        } else {
            stringBuilders[0].append(String.valueOf(mm));
        }
        stringBuilders[0].append(':');
        if (ss < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(ss));
        } else {
            stringBuilders[0].append(String.valueOf(ss));
        }
        // cc is time / 10 % 100, so it always lies in 0 to 99 and this branch keeps it at exactly
        // two characters.
        if (cc < 10) {
            stringBuilders[1].append('0');
            stringBuilders[1].append(cc);
        } else {
            stringBuilders[1].append(cc);
        }

        return stringBuilders;
    }

    /**
     * Row index from the settings list in Set_Enity order. The two web pages are built from
     * ADSDK.HOST and ADSDK.appFlag, the same addresses the drawer items open.
     */
    private void set_click(int position) {
        switch (position){
            case 0://反馈
                HandleFunction01.feedback(this);
                break;
            case 1://更新
                HandleFunction01.go_new(this);
                break;
            case 2://隐私政策
                HandleFunction01.Jump_web(this,"《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                break;
            case 3://服务协议
                HandleFunction01.Jump_web(this,"《服务协议》",ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                break;
            case 4://分享列表
                YYSDK.getInstance().jumpShareList(this);
                break;
            case 5://分享SDK
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case 6://设置
                HandleFunction01.Jump_Common(this, Set_main.class);
                break;
        }
    }

    @Override
    public void onBackClick(View v) {
        // The title bar's back icon opens the side drawer from the start edge instead of leaving
        // the screen.
        mTrafficManageDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onMenuClick(View v) {
        // The thank-you toast appears whatever boolean the ad callback reports.
        ADSDK.getInstance().showAD(this,false,new ADSDK.OnADFinishListener(){
            @Override
            public void result(boolean is) {
                ToastUtil.info("感谢支持！");
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // The only view registered with this listener is the full-screen icon.
        if (v.getId() == R.id.main_fullscreen) {
            //                全屏
            HandleFunction01.Jump_Common(this, FullScreen.class);
        }
    }

    private void float_time() {
        // Opens the floating clock when the overlay permission is present. Otherwise it asks the
        // user and sends them to the permission screen through openOp.
        if(YYPerUtils.hasOp()){//有权限了
            // When Floatmanager.getSize() returns false, no new window opens; the switch is reset
            // so it matches the screen.
            if(!Floatmanager.getSize()){
                ToastUtil.warning("请先关闭原来的悬浮窗！");
                mMainFloat.setChecked(false);
                return;
            }
            // The wish is stored before the window appears, so onResume can restore it on a later
            // launch.
            HoverCountdownApplication.getInstance().setBooleanData("float01",true);
            // The callback looks up the floating layout's views in the view it receives and
            // applies the stored style settings before isFloat is set.
            Floatmanager.show(R.layout.float_view_common, new Floatmanager.clicklistner() {
                @Override
                public void click(View view) {
                    mMainTime_ = view.findViewById(R.id.main_time_);
                    mMainMillSecond_ = view.findViewById(R.id.main_millSecond_);
                    mFloatViewclose = view.findViewById(R.id.float_viewclose);
                    mFloatViewre01 = view.findViewById(R.id.float_viewre01);
                    //                        毫秒开关
                    boolean millis_switch = HoverCountdownApplication.getInstance().getBooleanData("Milliseconds_switch");
                    // A stored true for "Milliseconds_switch" hides the hundredths in the floating
                    // window, and false shows them.
                    if(millis_switch){
//                        打开了
                        mMainMillSecond_.setVisibility(View.GONE);
                    }else{
//                        关闭了
                        mMainMillSecond_.setVisibility(View.VISIBLE);
                    }

                    //                        悬浮窗背景
                    boolean float_b = HoverCountdownApplication.getInstance().getBooleanData("float_B");
                    // With custom backgrounds on, "float_bcolor" holds an int. If it equals the
                    // border04 resource id, that drawable is used; any other value is treated as a
                    // fill colour for rectDrawable. A value that cannot be parsed falls back to
                    // border04.
                    if(float_b){
//                        启用了自定义
                        try {
                            int b = Integer.parseInt(HoverCountdownApplication.getInstance().getStringData("float_bcolor"));
                            if(b!=R.drawable.border04){
                                mFloatViewre01.setBackground(rectDrawable(b));
                            }else{
                                mFloatViewre01.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.border04));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            mFloatViewre01.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.border04));
                        }
                    }else{
//                        没启用自定义
                        mFloatViewre01.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.border04));
                    }
                    // With custom text colour on, both floating text views take the parsed
                    // "float_tcolor". If parsing fails, the layout's own colours stay in place.
                    // With it off, both are set to white.
                    boolean float_t = HoverCountdownApplication.getInstance().getBooleanData("float_T");
                    if(float_t){
//                        启用了自定义
                        try {
                            mMainTime_.setTextColor(Integer.parseInt(HoverCountdownApplication.getInstance().getStringData("float_tcolor")));
                            mMainMillSecond_.setTextColor(Integer.parseInt(HoverCountdownApplication.getInstance().getStringData("float_tcolor")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else{
//                        没启用自定义
                        mMainTime_.setTextColor(Color.WHITE);
                        mMainMillSecond_.setTextColor(Color.WHITE);
                    }

                    // Set only after both floating text views are bound, so the next updateTime
                    // tick can write to them.
                    isFloat = true;

                    // The close button in the floating window mirrors the switch-off path and also
                    // unchecks the main switch so the two stay in step.
                    mFloatViewclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//关闭
                            Floatmanager.remove();
                            mMainFloat.setChecked(false);
                            HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                            isFloat = false;
                        }
                    });
                }
            });
        }else{//没有权限
            // Without permission, a confirm dialog is shown. Confirming stores "float01" as true
            // before permission is granted, and onActivityResult later clears it if permission is
            // still missing.
            YYSDK.getInstance().showSure(this, "是否打开悬浮球权限?", "为了能够正常使用悬浮球功能，\n我们需要使用悬浮球权限！", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    //去开启
                    openOp();
                    HoverCountdownApplication.getInstance().setBooleanData("float01",true);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling undoes everything the switch started: unchecked, window removed,
                    // preference false, isFloat false.
                    mMainFloat.setChecked(false);
                    Floatmanager.remove();
                    HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                    isFloat = false;
                }
            });
        }
    }

    public Drawable rectDrawable(int color) {
        // A rounded rectangle with a 10 dp corner radius, filled with the given colour and
        // outlined by a 2 dp white stroke. float_time uses it as a custom floating-window
        // background.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setCornerRadius(HandleData.dp(10));
        myGrad.setColor(color);
        myGrad.setStroke(HandleData.dp(2), Color.WHITE);// 边框2dp,白色

        return myGrad;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Always false here, so every branch below except the last hides the title-bar menu.
        Boolean hascustom = false;
        // When ADSDK.mIsGDT is set, the drawer shows only the reduced layout and skips loading
        // user data. Otherwise the login, logout and delete-account entries are shown and
        // getUserData refreshes them.
        if(ADSDK.mIsGDT){//广点通走极简模式
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        }else{
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }

        // The ad menu icon shows only when mIsGDT is false, the user is not a VIP, and
        // ADSDK.nowCheckVersion does not start with "HW".
        if(ADSDK.mIsGDT){
            mMainTitleBar.showIvMenu(hascustom);
        }else{
            Log.d("测试","测试在此"+ADSDK.nowCheckVersion);
            if (YYPaySDK.getVip(HoverCountdownApplication.getContext())) {//              是vip？隐藏广告
                mMainTitleBar.showIvMenu(hascustom);
            } else {//                  不是vip？不隐藏，展示广告
                if(ADSDK.nowCheckVersion.startsWith("HW")){
                    mMainTitleBar.showIvMenu(hascustom);
                }else{
                    mMainTitleBar.showIvMenu(true);
                }
            }
        }

//        初始化是否启动浮窗
        if(!floatStateChecked){
            // Runs once per activity instance. If permission exists and "float01" is true, the
            // floating clock is reopened. In every other case the switch is unchecked and the
            // preference is cleared.
            if(Floatmanager.hasOp()){//有权限
                if(HoverCountdownApplication.getInstance().getBooleanData("float01")){//开启浮窗
                    float_time();
                    mMainFloat.setChecked(true);
                }else{
                    mMainFloat.setChecked(false);
                    Floatmanager.remove();
                    HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                    isFloat = false;
                }
            }else{
                HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                mMainFloat.setChecked(false);
            }
            // Later resumes, such as returning from a settings or feature screen, skip this block
            // so an open floating window is not rebuilt.
            floatStateChecked = true;
        }
    }

    /**
     * Defaults to false, so the first onResume performs the restore.
     */
    private boolean floatStateChecked;

    private void openOp() {
        // Opens the system permission flow; the outcome is handled in onActivityResult under
        // REQUEST_OVERLAY.
        FloatTool.RequestOverlayPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for the overlay request is acted on. The actual permission state
        // from Settings.canDrawOverlays then decides between warning the user and opening the
        // floating clock.
        if (requestCode == REQUEST_OVERLAY) {
            if (resultCode != RESULT_OK) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil.warning("权限没开，不能正常使用此功能！");
                    HoverCountdownApplication.getInstance().setBooleanData("float01",false);
                    mMainFloat.setChecked(false);
                }else{
                    float_time();
                    mMainFloat.setChecked(true);
                }
            }
        }
    }
    
/*
     * 功能：我的页面
     * */
    private void initSetting() {

        // When checkLogin returns true, the handler stops and the VIP purchase page is not opened.
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });

        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });

        // The version label is filled once here, not on each resume.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());

        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer's exit button closes the app through the application object, not just
                // this activity.
                HoverCountdownApplication.getInstance().exit();
            }
        });

        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID.
                setCopyText(HoverCountdownApplication.getContext(), PhoneUtil.getIMEI(HoverCountdownApplication.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        //        注销用户
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

        //        关于我们
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                 ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

//        退出登录
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // After a confirmed logout, freshView redraws the drawer in its logged-out state,
                // which hides the logout and delete-account entries.
                YYSDK.getInstance().showSure(MainActivity.this,"温馨提示","您是否要退出登录么？","取消","确定",true,true,new OnConfirmListener(){
                    @Override
                    public void onConfirm() {
                        YYPaySDK.getInstance().loginOut();

                        freshView();
                    }
                },new OnCancelListener(){
                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

//        服务协议
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Opens the in-app web view with the same agreement address that set_click
                // position 3 uses.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title",  "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });
//        隐私政策
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title",  "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

//        设置界面
        mIdSet.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                HandleFunction01. Jump_Common(MainActivity.this, Set_main.class);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

//        检查更新
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The drawer's update entry opens the market page for this package, while settings
                // position 1 goes through HandleFunction01.go_new.
                openByMarket(MainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

//        意见反馈
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                HandleFunction01.feedback(MainActivity.this);
            }

            @Override
            public void onChecked(boolean b) {

            }
        });

        //分享给朋友
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Sends a plain-text store link built from getPackageName through a chooser.
                ShareApk();
            }

            @Override
            public void onChecked(boolean b) {

            }
        });
    }

    //    更新ui
    private void getUserData() {
        // A server refresh is attempted only when a network is available and a session ID is
        // stored. Otherwise the drawer is drawn from locally stored account data.
        if (isNetworkConnected(HoverCountdownApplication.getContext())&&!TextUtils.isEmpty(YYPaySDK.getSessionID(HoverCountdownApplication.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }

    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or no active network, and otherwise returns whether the
        // active network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    //    走的接口
    void findUserBean() {
        // The drawer is drawn first from cached data, so it is not blank while the request runs.
        freshView();
        // freshView runs again when the request finishes, whatever success reports.
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean success, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                // An offline result means the stored login is no longer accepted. The drawer is
                // redrawn and the user must choose between logging in again and exiting the app.
                if (offLine) {//弹提示重新跳转登录
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean is) {
                            if (is) {//登录
                                // The login screen starts from the application context, which
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                Intent intent = new Intent(HoverCountdownApplication.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                HoverCountdownApplication.getContext().startActivity(intent);
                            } else {
                                HoverCountdownApplication.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    //    重新刷新视图
    private void freshView() {
        try {
            //        刷新视图
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(HoverCountdownApplication.getContext()))) {//有值得情况
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(HoverCountdownApplication.getContext()));
                if (YYPaySDK.getLoginByWx(HoverCountdownApplication.getContext())) {//微信登录
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(HoverCountdownApplication.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(HoverCountdownApplication.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    // Brand and model are joined by a carriage return, not a space.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.mipmap.icon).into(mImgUserLogo);
                }
                if (YYPaySDK.getVip(HoverCountdownApplication.getContext())) {//有vip
                    mIdOfftime.setVisibility(View.VISIBLE);
                    // Under mIsGDT the expiry line is hidden even for VIPs, and the visible
                    // setting just above is overridden.
                    if(ADSDK.mIsGDT){
                        mIdOfftime.setVisibility(View.GONE);
                    }else{
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(HoverCountdownApplication.getContext());
                    // An expiry string starting with "21" is shown as the permanent-member label;
                    // any other value is shown as it is.
                    if (offTime.startsWith("21")) {//永久会员
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {//没有vip
                    // Non-VIP users see the ordinary-user label, and the VIP purchase entry is
                    // shown in place of the VIP badge.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: ID row, VIP badge, purchase entry, logout and delete-account are all
                // hidden, and the avatar becomes the login placeholder.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is only printed, so views updated before the failure keep their new
            // state and the rest keep the old one.
            e.printStackTrace();
        }
    }

    /**
     * 跳转到应用市场详情页面
     * @param pkg 包名
     */
    public void openByMarket(Context context,String pkg) {
        try {
            // Uses the market: scheme with the package name as id. Starting it throws when no app
            // handles the intent, and the catch below absorbs that.
            Intent intent  = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkg));
            // NEW_TASK lets callers pass a non-activity context; CLEAR_TOP is added with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享Apk
     */
    private void ShareApk() {
        // Implicit text/plain send wrapped in a chooser, so the user picks the target app each
        // time.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName="+getPackageName());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public void setCopyText(Context context, String copyText) {
        try {
            // Writes a plain-text clip labelled "Label" to the context's clipboard, replacing the
            // previous primary clip. Failures are only printed.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            ClipData item = ClipData.newPlainText("Label", copyText);
            clipboard.setPrimaryClip(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 不断刷新时间
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message 1 updates the clock and queues another without delay, so the display
            // refreshes as often as the main thread's queue allows until onDestroy removes message
            // 1.
            if (msg.what == 1) {
                updateTime();
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Removing pending message 1 breaks the refresh chain; otherwise the handler would keep
     * updating this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        //    关闭页面后停止刷新
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
