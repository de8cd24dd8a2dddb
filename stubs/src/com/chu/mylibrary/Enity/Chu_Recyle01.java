// Stand-in for com.chu.mylibrary's Chu_Recyle01: one list row (text and icon, 0 for none)
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {
    private String text;
    private int imageRes;

    public Chu_Recyle01(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }

    public String getText() {
        return text;
    }

    public int getImageRes() {
        return imageRes;
    }
}
