// Stand-in for com.chu.mylibrary's DefaultItemDecoration: spacing right of and below each item, filled with a colour
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private int mWidth;
    private int mHeight;
    private int mNum;

    public DefaultItemDecoration(int color, int width, int height, int num) {
        mPaint.setColor(color);
        mWidth = width;
        mHeight = height;
        mNum = num;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mHeight);
    }

    //    间隔涂色
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + mWidth, v.getBottom() + mHeight, mPaint);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + mHeight, mPaint);
        }
    }
}
