/*
 * Paints a bitmap stretched over its bounds and clipped to rounded corners. The bitmap feeds a
 * clamped BitmapShader on a single antialiased paint. onBoundsChange rescales and moves the shader
 * to fit the current bounds. draw fills a rounded rectangle of radius mRound with that paint, so
 * the corners cut into the image. setRound changes the radius and asks for a redraw, while alpha
 * and colour filters act on the same paint.
 */
package com.selvobex.hovercountdown.CustomView;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/*
 * 圆角图片背景
 * */
public class RoundedImageDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint;
    private final BitmapShader mShader;
    /**
     * Starts at 0, which draws square corners until setRound is called.
     */
    private int mRound;

    public RoundedImageDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setShader(mShader);
    }

    //    图片拉伸铺满边界
    @Override
    protected void onBoundsChange(Rect bounds) {
        Matrix matrix = new Matrix();
        // Each axis scales separately: a 40×20 bitmap in 200×60 bounds scales by 5 and 3, so the
        // image is distorted rather than cropped.
        matrix.setScale((float) bounds.width() / mBitmap.getWidth(), (float) bounds.height() / mBitmap.getHeight());
        // Translating after scaling puts the image's corner at the bounds' top-left instead of the
        // canvas origin.
        matrix.postTranslate(bounds.left, bounds.top);
        mShader.setLocalMatrix(matrix);
    }

    //    圆角半径（px）
    public void setRound(int px) {
        mRound = px;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), mRound, mRound, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the cut corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }
}
