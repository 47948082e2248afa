package com.n2n.cardpro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.n2n.cardpro.utils.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Card pictures with known text, saved where the capture screens leave them, and taps on lists. */
final class CardTestSupport {

    private CardTestSupport() {
    }

    /** Draws the lines, large dark sans text on a light card, into ROOT_FOLDER/name. */
    static void savePicture(String name, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(1200, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(245, 245, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(20, 20, 20));
        paint.setTextSize(48);
        paint.setTypeface(Typeface.SANS_SERIF);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 100 + i * 80, paint);
        }
        File file = new File(AppConstants.ROOT_FOLDER, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** A tap at (x, y) of the view, as a finger gives it. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
