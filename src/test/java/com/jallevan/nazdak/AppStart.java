/*
 * Runs the whole app under Robolectric with native graphics so that the screen can be saved as a
 * picture. start() opens the tip server on port 80, and launch() builds MainActivity through its
 * full lifecycle. runLooper() then pumps the main looper until a dialog exists, and writeScreen()
 * renders the activity and any showing dialog into a PNG. The other tests reuse launch() and
 * runLooper(), so both must keep working without start().
 */
package com.jallevan.nazdak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tipserver.TipServer;

/**
 * The start: Robolectric hosts the app. Not picked up by the test run; README's start command runs
 * it. It starts the stand-in tip server, does the host's part, launches MainActivity and writes a
 * picture of the screen with the tip dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The host's part: the erase sound is known to the media player, then MainActivity starts. */
    static MainActivity launch() {
        // The media info is registered before the activity is built, so the URI for R.raw.erasing
        // already has info when a player is given it: a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jallevan.nazdak/" + R.raw.erasing),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() drives create, start, postCreate, resume and visible; the idle then runs what
        // was posted to the main looper during that.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, as a device does, until the condition holds or 5 s have passed. */
    static void runLooper(BooleanSupplier until) throws InterruptedException {
        // 250 rounds of 20 ms make the 5 s cap. The condition is checked before each idle, so one
        // that already holds returns at once. Running out of rounds returns quietly, with no
        // failure. The sleep lets work on other threads post its results before the next idle.
        for (int i = 0; i < 250 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Draws the activity's window and then the latest showing dialog into one bitmap, and writes
     * it as a PNG under target.
     */
    static void writeScreen(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so launch() must have run first: a
        // width or height of zero makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        // A dialog lives in its own window, so drawing the decor view leaves it out. It is drawn
        // on top, centred, by shifting the canvas by half the size difference: a 480×800 screen
        // and a 400×300 dialog give a shift of (40, 250).
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative, so the file goes into target under the working directory; if that
        // folder does not exist, FileOutputStream throws.
        try (OutputStream out = new FileOutputStream(new File("target", name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        TipServer server = TipServer.start(80);
        MainActivity activity = launch();
        // Waits only until some dialog exists, not until it is showing; if the 5 s run out, the
        // picture is written anyway.
        runLooper(() -> ShadowDialog.getLatestDialog() != null);
        writeScreen(activity, "screen.png");
        server.stop();
    }
}
