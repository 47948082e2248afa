package com.n2n.cardpro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric is the host. It starts the API stand-in server, opens
 * the manifest's launcher activity and saves a screenshot of the screen it shows under target/.
 * Its name keeps it out of the test run; `-Dtest=AppHost` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        waitFor("the first screen", () -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + "; screenshot: " + file.getAbsolutePath());
    }
}
