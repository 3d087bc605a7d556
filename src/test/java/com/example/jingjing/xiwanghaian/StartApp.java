/*
 * Robolectric test that launches the app's launcher activity, clicks each child of the rg_main
 * group in turn, and draws the window into one PNG per tab. StubBackend is started and reset
 * before the launch. settle runs the main looper between each click and its drawing, so posted
 * work is done before the picture is taken.
 */
package com.example.jingjing.xiwanghaian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README, "Start"): starts the backend stand-in, launches the app's LAUNCHER
 * activity under Robolectric (the host here) and writes a screenshot of each of the four tabs to
 * target/screens/tab-1.png … tab-4.png. Run it with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend.start();
        StubBackend.reset();
        // The launch intent resolves whichever activity the manifest marks as LAUNCHER, so the
        // test follows it if that changes.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.rg_main);
        File dir = new File("target/screens");
        dir.mkdirs();
        // One screenshot per child, so the number of files follows the number of tabs.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            // Drawing the decor view captures the whole window, not only the content area.
            View decor = activity.getWindow().getDecorView();
            // The NATIVE graphics mode on the class makes this drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab-" + (i + 1) + ".png"))) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("screenshots: " + dir.getAbsolutePath());
    }

    /** Lets the stand-in's answers and the images they name arrive. */
    private static void settle() throws InterruptedException {
        // 150 rounds of idling the main looper with a 20 ms sleep, about 3 s, give background
        // threads time to post their results, and each idle runs what was posted.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
