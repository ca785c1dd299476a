/*
 * Tests the rubbing game. level() launches the app and picks a level through the menu buttons, and
 * rub() and lift() feed touch events to the nazview canvas. The tests then check the score text,
 * the stroke count, the silhouette width, the revealed layer pixels, the share screen's delay and
 * the erase sound. A drawn pixel is matched against the corner pixel of a drawable resource, so no
 * colours are written into the tests. Direct calls to onStrokesIdle and onStrokeCountChanged reach
 * the thresholds without rubbing, and the last test drives SoundPlayer's fades alone.
 */
package com.jallevan.nazdak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    static MainActivity level(int button) {
        MainActivity activity = AppStart.launch();
        // the canvas is drawn under the menu before any level is chosen
        drawnPixel(activity.findViewById(R.id.nv), 0, 0);
        activity.findViewById(R.id.btn_start).performClick();
        activity.findViewById(button).performClick();
        return activity;
    }

    /** A finger down, moves back and forth along y = 200, and no lift. */
    static nazview rub(MainActivity activity, int moves) {
        nazview canvas = activity.findViewById(R.id.nv);
        long t = SystemClock.uptimeMillis();
        // All events share the one timestamp t; dispatchTouchEvent runs them through the view's
        // own touch handling, as a finger would.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 200, 0));
        for (int i = 1; i <= moves; i++) {
            // x runs 65, 70, … 255 for i = 1..39, then 60 when i is a multiple of 40, so the
            // finger sweeps x 60..255 in 5 px steps; each move counts as one stroke, so 450 moves
            // give strokeCount 450.
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60 + (i % 40) * 5, 200, 0));
        }
        return canvas;
    }

    static void lift(nazview canvas) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 200, 0));
    }

    /**
     * Renders the view into a fresh bitmap of its laid-out size and reads one pixel; drawing the
     * canvas this way is also how the tests make it produce its next frame.
     */
    static int drawnPixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Reads the top-left pixel of the image the view shows; the cast throws ClassCastException
     * unless the drawable is a BitmapDrawable.
     */
    private static int pixelOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * The same corner pixel, taken from the resource itself, so a view's picture can be matched to
     * a resource id.
     */
    private static int resourcePixel(MainActivity activity, int id) {
        return ((BitmapDrawable) activity.getDrawable(id)).getBitmap().getPixel(0, 0);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLevelPutsItsSandpaperAndZeroesTheScore() {
        MainActivity activity = level(R.id.btn_go3);
        nazview canvas = activity.findViewById(R.id.nv);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.menu_choose).getVisibility());
        assertEquals(2, canvas.patternMode);
        // Pixel (10, 10) of the drawn canvas must equal the corner pixel of sandpaper_3.
        assertEquals(resourcePixel(activity, R.drawable.sandpaper_3), drawnPixel(canvas, 10, 10));
        assertEquals("0.000 m", text(activity, R.id.score));
    }

    @Test
    public void rubbingRevealsTheLevelsTextureAndCountsStrokes() {
        MainActivity activity = level(R.id.btn_go2);
        nazview canvas = rub(activity, 450);
        assertEquals(450, canvas.strokeCount);
        // 450 strokes read as 1.500 m, that is 300 strokes per metre, the same divisor the share
        // text uses.
        assertEquals("1.500 m", text(activity, R.id.score));
        View siluet = activity.findViewById(R.id.siluet);
        int full = activity.findViewById(R.id.siluet1).getLayoutParams().width;
        // The silhouette narrows in proportion to the strokes: after 450 it keeps 1150/1600 of its
        // full width, so a full width of 800 gives 575.
        assertEquals((int) (full * (1150 / 1600.0f)), siluet.getLayoutParams().width);
        // lvl_erased_5 is blue; the sandpaper and the other textures are not
        drawnPixel(canvas, 0, 0); // the next frame
        // y = 200 lies on the rubbed line and x = 150 inside the swept range 60..255; y = 400 was
        // never touched, so it stays fully transparent.
        Bitmap layer = canvas.layers.get(0).bitmap;
        int revealed = layer.getPixel(150, 200);
        assertTrue(Color.alpha(revealed) > 0);
        assertTrue(Color.blue(revealed) > Color.red(revealed) + 50);
        assertEquals(0, Color.alpha(layer.getPixel(150, 400)));
        // The sound still plays because the finger has not been lifted.
        assertTrue(canvas.eraseSound.isPlaying());
    }

    @Test
    public void threeSecondsAfterTheLiftTheShareScreenShowsTheResult() throws InterruptedException {
        MainActivity activity = level(R.id.btn_go1);
        nazview canvas = rub(activity, 450);
        lift(canvas);
        // After 2900 ms of fake time the share screen is still hidden, and after 3100 ms in all it
        // shows, so the delay after the lift lies between 2.9 and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.share_screen).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_screen).getVisibility());
        ImageView shareImage = activity.findViewById(R.id.share_img);
        assertNotNull(((BitmapDrawable) shareImage.getDrawable()).getBitmap());
        // 450 strokes select finger_3, and the text gets 450 / 300 = 1.5 m.
        assertEquals(resourcePixel(activity, R.drawable.finger_3), pixelOf(activity.findViewById(R.id.finger_img)));
        assertEquals(String.format(activity.getString(R.string.share_pic), 1.5f), text(activity, R.id.share_text));
        // The loop sleeps without idling the looper, so it passes only if the fade-out ends in
        // real time within 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && canvas.eraseSound.isPlaying(); i++) Thread.sleep(20);
        assertFalse(canvas.eraseSound.isPlaying());
    }

    @Test
    public void fingerPictureAndTextFollowTheCount() {
        MainActivity activity = level(R.id.btn_go1);
        ImageView finger = activity.findViewById(R.id.finger_img);
        // 99 and 100 sit on either side of the first picture change. 1600 still uses share_pic, at
        // 1600 / 300 m. 2000 switches to share_pic1 with 1 and 400 / 300f: the 400 strokes past
        // 1600, in metres.
        activity.onStrokesIdle(99);
        assertEquals(resourcePixel(activity, R.drawable.finger_0), pixelOf(finger));
        activity.onStrokesIdle(100);
        assertEquals(resourcePixel(activity, R.drawable.finger_1), pixelOf(finger));
        activity.onStrokesIdle(1600);
        assertEquals(String.format(activity.getString(R.string.share_pic), 1600 / 300f), text(activity, R.id.share_text));
        activity.onStrokesIdle(2000);
        assertEquals(resourcePixel(activity, R.drawable.finger_9), pixelOf(finger));
        assertEquals(String.format(activity.getString(R.string.share_pic1), 1, 400 / 300f), text(activity, R.id.share_text));
    }

    @Test
    public void silhouetteStopsNarrowingAt1600() {
        MainActivity activity = level(R.id.btn_go1);
        View siluet = activity.findViewById(R.id.siluet);
        // 1599 is one short of the 1600 cap, and 5000 must give the same width, so the width stops
        // changing at 1600 strokes.
        activity.onStrokeCountChanged(1599);
        int narrowest = siluet.getLayoutParams().width;
        activity.onStrokeCountChanged(5000);
        assertEquals(narrowest, siluet.getLayoutParams().width);
        nazview canvas = activity.findViewById(R.id.nv);
        // The left margin is the canvas width minus the silhouette width, which keeps its right
        // edge on the canvas's right edge.
        assertEquals(canvas.getWidth() - narrowest, ((android.widget.RelativeLayout.LayoutParams) siluet.getLayoutParams()).leftMargin);
    }

    @Test
    public void soundFadesInToFullAndOutToAPause() throws InterruptedException {
        MainActivity activity = AppStart.launch();
        // launch() is used only for a context and the registered erase sound; this SoundPlayer is
        // a separate instance from the canvas's eraseSound.
        SoundPlayer sound = new SoundPlayer(activity);
        sound.load(R.raw.erasing, true);
        sound.fadeIn(100);
        assertTrue(sound.isPlaying());
        // volumeLevel runs from 0 to 100 and changes in real time during a fade. 100 must give a
        // left volume of exactly 1.0. After fadeOut it is back at 0, with playback stopped.
        for (int i = 0; i < 100 && sound.volumeLevel < 100; i++) Thread.sleep(20);
        assertEquals(1.0f, shadowOf(sound.player).getLeftVolume(), 0f);
        sound.fadeOut(100);
        for (int i = 0; i < 100 && sound.isPlaying(); i++) Thread.sleep(20);
        assertFalse(sound.isPlaying());
        assertEquals(0, sound.volumeLevel);
    }
}
