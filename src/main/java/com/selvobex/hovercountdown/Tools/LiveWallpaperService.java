/*
 * A wallpaper service whose engine repaints the current system wallpaper onto its own surface.
 * draw locks the canvas, sizes the WallpaperManager drawable to the surface frame, draws it and
 * posts the result. Drawing happens when the surface changes and each time the engine becomes
 * visible; nothing animates between those events.
 */
package com.selvobex.hovercountdown.Tools;

import android.app.WallpaperManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/*
 * 壁纸守护：动态壁纸，绘制当前的静态壁纸
 * */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    class LiveEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        //    绘制系统壁纸
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready; in that case nothing was
            // locked, so there is nothing to unlock.
            if (canvas == null) {
                return;
            }
            try {
                Drawable drawable = WallpaperManager.getInstance(LiveWallpaperService.this).getDrawable();
                if (drawable != null) {
                    // The drawable is sized to the full surface frame.
                    drawable.setBounds(holder.getSurfaceFrame());
                    drawable.draw(canvas);
                }
            } catch (SecurityException e) {
                // Android 14+ 无权读取壁纸时，填充纯色
                canvas.drawColor(Color.BLACK);
            }
            // Runs on every path past the null check, including the black fill and a null
            // drawable, so the lock is always released.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
