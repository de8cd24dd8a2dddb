// Stand-in for com.chu.mylibrary's MySeekView: a SeekBar passing the user's changes to result(progress)
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekView extends SeekBar {
    public MySeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //    只回调用户拖动的改变
    public void setOnItemChangeListener(final onItemChangListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.result(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface onItemChangListener {
        void result(int value);
    }
}
