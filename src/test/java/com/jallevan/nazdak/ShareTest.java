/*
 * Tests the share screen's buttons after a rub on level 1. Save writes a JPEG to the public
 * pictures folder, asks the media scanner to scan it and confirms in a dialog. Share and the
 * Instagram button send that saved picture with one shared text, and without Instagram a chooser
 * opens. The VK button signs in first and then shows the VK share dialog with the snapshot.
 * rubbed() gives every test the same start: 450 strokes, a lift and 3000 ms of fake time, enough
 * for the share screen to show.
 */
package com.jallevan.nazdak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.sdk.dialogs.VKShareDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** The share screen after a rub on level 1. */
    private static MainActivity rubbed() {
        MainActivity activity = GameTest.level(R.id.btn_go1);
        GameTest.lift(GameTest.rub(activity, 450));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return activity;
    }

    private static File pictures(MainActivity activity) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.folder));
    }

    private static String content(MainActivity activity) {
        // Title, text, hash tag and link joined by single spaces, the exact text both send paths
        // must carry; the VK dialog's text leaves the title out and shows it on its own line.
        return activity.getString(R.string.share_title) + " " + activity.getString(R.string.share_text) + " "
                + activity.getString(R.string.hash) + " " + activity.getString(R.string.url);
    }

    /**
     * The name must be s_, then digits, then .jpg. The first byte must be 0xFF, since a JPEG
     * begins with the FF D8 marker. The bytes must also decode to a bitmap.
     */
    private static void assertSavedJpeg(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        assertTrue(file.getName().matches("s_\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void saveWritesTheJpegScansItAndSaysSaved() throws IOException {
        MainActivity activity = rubbed();
        activity.findViewById(R.id.btn_save).performClick();
        // listFiles gives null when the folder is missing, so a save that wrote nothing fails here
        // with NullPointerException rather than with an assertion.
        File[] saved = pictures(activity).listFiles();
        assertEquals(1, saved.length);
        assertSavedJpeg(Uri.fromFile(saved[0]));
        // get(0): the scan request must be the first broadcast the app sent, and it must name the
        // saved file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.saved), shadowOf(dialog).getMessage().toString());
        // The positive button dismisses the dialog; the idle lets the dismissal run before the
        // check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveBeforeAnyRubDoesNothing() {
        MainActivity activity = AppStart.launch();
        activity.findViewById(R.id.btn_save).performClick();
        // With no rub there is no picture, so save creates no folder, sends no broadcast and shows
        // no dialog.
        assertFalse(pictures(activity).exists());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsTheImageAndTheText() throws IOException {
        MainActivity activity = rubbed();
        activity.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // EXTRA_STREAM must hold a file URI, since assertSavedJpeg reads uri.getPath() as a file
        // path.
        assertSavedJpeg((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(content(activity), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void instagramGetsTheShareWhenInstalled() throws IOException {
        MainActivity activity = rubbed();
        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), instagram);
        activity.findViewById(R.id.btn_insta).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The send intent is aimed at that package alone, and carries the same picture and text as
        // the plain share.
        assertEquals("com.instagram.android", send.getPackage());
        assertSavedJpeg((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(content(activity), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutInstagramAChooserOpens() {
        MainActivity activity = rubbed();
        activity.findViewById(R.id.btn_insta).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // With no resolver registered, the app wraps its send intent in a chooser titled Share to.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    private static AlertDialog vkDialog(MainActivity activity) {
        // Looks the fragment up by its tag; this is null until the fragment has been added, and
        // the dialog exists only once the fragment has created it.
        VKShareDialog fragment = (VKShareDialog) activity.getFragmentManager().findFragmentByTag("VK_SHARE_DIALOG");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void vkSignsInThenShowsTheShareDialog() throws Exception {
        // The sign-in class keeps its token in a static field, which outlives a test within one
        // JVM, so reflection clears it to force the signed-out path.
        Field token = com.vk.sdk.l.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, null); // signed out, whatever an earlier test did
        MainActivity activity = rubbed();
        activity.findViewById(R.id.btn_vk).performClick();
        // After 100 ms the dialog is not there yet, and after 200 ms it is: the app shows it on a
        // delay after the sign-in callback, of more than 100 and at most 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(vkDialog(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog dialog = vkDialog(activity);
        assertTrue(dialog.isShowing());
        LinearLayout shown = (LinearLayout) shadowOf(dialog).getView();
        // Child 0 is the post text without the title. Child 1 is the link title alone, so the app
        // passes no link, since the dialog would append a space and the link if one were given.
        assertEquals(activity.getString(R.string.share_text) + " " + activity.getString(R.string.hash) + " " + activity.getString(R.string.url),
                ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.share_title), ((TextView) shown.getChildAt(1)).getText().toString());
        ImageView snapshot = activity.findViewById(R.id.share_img);
        // assertSame: the dialog gets the very bitmap shown on the share screen, not a copy.
        assertSame(((BitmapDrawable) snapshot.getDrawable()).getBitmap(), ((BitmapDrawable) ((ImageView) shown.getChildAt(2)).getDrawable()).getBitmap());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // signed in now: the dialog shows at once
        activity.findViewById(R.id.btn_vk).performClick();
        // A plain idle, with no fake time passing, is enough now, so the delayed show belongs only
        // to the sign-in path.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vkDialog(activity).isShowing());
    }
}
