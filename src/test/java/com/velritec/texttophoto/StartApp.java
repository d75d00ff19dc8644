/*
 * Drives the app in Robolectric from the splash screen to the home screen and saves a PNG of the
 * result under target for a person to look at; it asserts nothing.
 */
package com.velritec.texttophoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches the splash screen, lets it finish, follows the intent it
 * fires to MainActivity and writes a picture of the screen that results.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock five seconds so the splash's delayed start of the next
        // activity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Starts MainActivity with the very intent the splash fired, so any extras it carries
        // reach the home screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the work setup posted, such as fragment transactions, before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.get().getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out here.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relative to the working directory; FileOutputStream throws if the target directory does
        // not exist.
        File file = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen picture: " + file.getAbsolutePath());
    }
}
