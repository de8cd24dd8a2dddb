// Stand-in for com.chu.mylibrary's Recyle01: one grid cell (text and icon)
package com.chu.mylibrary.Enity;

public class Recyle01 {
    private String text;
    private int imageRes;

    public Recyle01(String text, int imageRes, Long time) {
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
