/*
 * Two enums pair each menu entry's display text with a drawable resource id: Main_Function for the
 * app's three main features and Set_Enity for settings rows, whose icons come from the
 * com.chu.mylibrary resources. Both expose getters and setters over the same two fields.
 */
package com.selvobex.hovercountdown.Enity;

import com.selvobex.hovercountdown.R;

public class Custom_Enums {
    public enum Main_Function{
        Main_Function1("悬浮框", R.drawable.float_time),
        Main_Function2("专注模式",R.drawable.focus),
        Main_Function3("倒计时",R.drawable.countdown);
        private String text;
        private int imageRes;

        Main_Function(String text, int imageRes) {
            this.text = text;
            this.imageRes = imageRes;
        }
        public String getText() {
            return text;
        }
        /**
         * Enum constants are single shared instances, so a setter here changes the text that every
         * later reader sees for the rest of the process.
         */
        public void setText(String text) {
            this.text = text;
        }
        public int getImageRes() {
            return imageRes;
        }
        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }
    }
    /**
     * values() follows declaration order, so it yields Set_Enity6 and Set_Enity7 before
     * Set_Enity5.
     */
    public enum Set_Enity{
        Set_Enity1("问题反馈", com.chu.mylibrary.R.drawable.set_feedback),
        Set_Enity2("检测更新", com.chu.mylibrary.R.drawable.set_update),
        Set_Enity3("隐私政策", com.chu.mylibrary.R.drawable.set_proli),
        Set_Enity4("服务协议", com.chu.mylibrary.R.drawable.set_server),
        /**
         * These two entries carry 0 instead of a drawable resource id.
         */
        Set_Enity6("个人信息收集清单",0),
        Set_Enity7("第三方信息共享清单",0),
        Set_Enity5("设置", com.chu.mylibrary.R.drawable.set_set),
        ;

        private String text;
        private int imageRes;

        Set_Enity(String text, int imageRes) {
            this.text = text;
            this.imageRes = imageRes;
        }
        public String getText() {
            return text;
        }
        public void setText(String text) {
            this.text = text;
        }
        public int getImageRes() {
            return imageRes;
        }
        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }
    }




}
