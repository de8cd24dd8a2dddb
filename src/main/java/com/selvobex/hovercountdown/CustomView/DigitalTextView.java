/*
 * Forces the monospace typeface in its only constructor, the two-argument one that layout
 * inflation calls, so code cannot build this view without an AttributeSet.
 */
package com.selvobex.hovercountdown.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * 数字时钟文本：等宽字体，数字跳动时不晃动
 * */
public class DigitalTextView extends TextView {
    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }
}
