/*
 * Static helpers for the rest of the app. feedback shows a confirm dialog whose confirm button
 * leads to sendMail, and several methods build Intents that open the web page screen, an app
 * store, another activity or a browser. loadBitmapFromView lays out and renders a view into a
 * bitmap, getTimeFormat turns milliseconds into the text HandleData shows, and isValidURL checks
 * strings against URL_PATTERN. The only state kept is that compiled pattern.
 */
package com.selvobex.hovercountdown.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.selvobex.hovercountdown.HoverCountdownApplication;
import com.selvobex.hovercountdown.R;
import com.selvobex.hovercountdown.Utils.PhoneUtil;
import com.selvobex.hovercountdown.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.regex.Pattern;

public class HandleFunction01 {
    /**
     * Matches only http or https followed by a host of four dot-separated numbers, each 0 to 255
     * with no leading zero, then an optional port of one to five digits and optional path
     * segments; a host given as a name never matches.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(http|https)://(([0-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])\\.){3}([0-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(:[0-9]{1,5})?(/[-a-zA-Z0-9@:%_+.~#?&//=]{1,256})*$");
    // 反馈
    public static void feedback(Context context){
        // Confirming calls sendMail; the cancel listener is empty.
        YYSDK.getInstance()
                .showSure(context,"联系我们","我们的邮箱：" + "feedback@app.example",
                        "取消","现在去发邮件",true,
                        true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                sendMail(context);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
    }

    private static void sendMail(Context context) {
        try {
            // The address is copied and the success toast shown before the mail app is opened, so
            // the user keeps the address even when starting the activity fails and the catch shows
            // the warning instead.
            HoverCountdownApplication.getInstance().CopyToClipboard("feedback@app.example");
            ToastUtil.success("邮箱地址复制成功！");
            // 开启系统邮件
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String qsn = "【手机品牌】" + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: Android" + PhoneUtil.getSystemVersion()+ "\n"
                    + HoverCountdownApplication.getContext().getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@app.example"));
            // The subject is the app name wrapped by quotedString followed by the device brand;
            // the body lists model and Android version above the R.string.qsn text.
            data.putExtra(Intent.EXTRA_SUBJECT, quotedString(R.string.app_name)+PhoneUtil.getBrand());
            data.putExtra(Intent.EXTRA_TEXT, qsn);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(data);
        }catch (Exception e){
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }
    private static String quotedString(int res){
        // Wraps a string resource in 《》, so a name "Timer" becomes "《Timer》".
        return "《" + HoverCountdownApplication.getContext().getString(res) + "》";
    }
    /**
     * Passes the title and address to WebViewActivity as the extras "title" and "url"; unlike
     * Jump_Common it adds no NEW_TASK flag.
     */
    public static void  Jump_web(Context context,String web_title,String web_url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",web_title);
        intent.putExtra("url",web_url);
        context.startActivity(intent);
    }
    //跳转应用市场
    public static void go_new(Context context){
        // One branch searches the store by app name, and the other opens the store page for this
        // package. A failure to start either, such as no app handling market links, is caught and
        // shown as an error toast.
        if (YYPerUtils.isXiaoMi()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }
    //普通的跳转
    public static<T> void Jump_Common(Context context,Class<T> cls){
        Intent intent = new Intent(context, cls);
        if(!( context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * 截取一个 View 的截图
     *
     * @param view 目标View
     */
    public static Bitmap loadBitmapFromView(View view){
        // The view is measured and laid out first so getWidth and getHeight hold real sizes; a
        // size of 0 in either makes createBitmap throw IllegalArgumentException.
        layoutView(view);
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.parseColor("#474554")); /*设置背景颜色*/
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * 把未绘制的视图手动绘制出来
     *
     * 很多时候 View 需要填充数据后才会重新绘制，比如 TextView 设置 setText() / ImageView 设置 setImageBitmap() 等
     * 在绘制结束前调用此方法手动对视图重新绘制
     *
     * @param view the view
     */
    private static void layoutView(View view) {
        // Width is fixed to the app's stored mWidth while height may grow up to 10000 pixels, so
        // the final layout uses the content's own measured height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(HoverCountdownApplication.mWidth, View.MeasureSpec.EXACTLY);
        view.layout(0, 0, HoverCountdownApplication.mWidth, HoverCountdownApplication.mHeight);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    public static Bitmap convertBitmapTo(String filePath) {
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath);
    }

    //在浏览器中打开URL
    public static void openUrlInBrowser(Context context, String url) {
        Uri destinationUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, destinationUri);
        // 如果context不是Activity，则增加一个新的task，用于打开WebPage。
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 确保intent可以被处理
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
    /**
     * Splits milliseconds into "HH:MM:SS" and two-digit hundredths: 3723456 gives hour 1, minute
     * 2, second 3 and 45, i.e. "01:02:03" and "45". Hours do not wrap at 24, so 100 hours or more
     * print three digits.
     */
    public static StringBuilder[] getTimeFormat(long time_){
        long sec = time_ / 1000;
        int second = (int)(sec%60);
        int minute = (int)(sec/60)%60;
        int hour = (int)((sec)/3600);

        // Hundredths come from dropping the last digit and keeping two, e.g. 65432 → 6543 → 43.
        int mill_second = (int) (time_ / 10 %100);
        StringBuilder[] timeParts = new StringBuilder[]{new StringBuilder(),new StringBuilder()};
        if(hour < 10){
            timeParts[0].append('0');
            timeParts[0].append(String.valueOf(hour));
        }else{
            timeParts[0].append(String.valueOf(hour));
        }
        timeParts[0].append(':');

        if(minute < 10){
            timeParts[0].append('0');
            timeParts[0].append(String.valueOf(minute));
        }else{
            timeParts[0].append(String.valueOf(minute));
        }
        timeParts[0].append(':');

        if(second < 10){
            timeParts[0].append('0');
            timeParts[0].append(String.valueOf(second));
        }else{
            timeParts[0].append(String.valueOf(second));
        }

        if (mill_second <10){
            timeParts[1].append('0');
            timeParts[1].append(mill_second);
        }else{
            timeParts[1].append(mill_second);
        }
        return timeParts;
    }

    public static boolean isValidURL(String url) {
        // The whole string must match, not just a prefix.
        return URL_PATTERN.matcher(url).matches();
    }
}
