/*
 * Tests the tip dialogs the app fetches from the tip server. Each test gets its own server on port
 * 80, launches the app and waits in real time for the next showing dialog. A tip shows an icon, a
 * message and Yes and No buttons. After a click the app logs the tip id and the counts for the
 * click and the show, and the test reads that line back from the log. The next tip then follows.
 * Yes opens a store page when the tip names a package, and the tip's link otherwise.
 */
package com.jallevan.nazdak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import tipserver.TipServer;

@RunWith(RobolectricTestRunner.class)
public class TipTest {
    private TipServer server;

    @Before
    public void startServer() throws IOException {
        // A fresh server per test, so both tests see the same first tip, id 2.
        server = TipServer.start(80);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next tip dialog to show after the given one. */
    private static AlertDialog nextTip(AlertDialog shown) throws InterruptedException {
        // Waits for a showing dialog other than the one given; with null, the first showing
        // dialog. When the 5 s run out, it returns whatever dialog is latest.
        AppStart.runLooper(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog tip, int button) {
        tip.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog tip) {
        // Child 1 of the dialog's view is the message; child 0 is the icon image.
        return ((TextView) ((LinearLayout) shadowOf(tip).getView()).getChildAt(1)).getText().toString();
    }

    private static String statAnswer(String click) throws InterruptedException {
        AppStart.runLooper(() -> ShadowLog.getLogsForTag(AppHelper.logTag).stream().anyMatch(l -> l.msg.contains(click)));
        // Returns the first log line under AppHelper.logTag that contains the word; if none came
        // within the 5 s, get() throws NoSuchElementException.
        return ShadowLog.getLogsForTag(AppHelper.logTag).stream().filter(l -> l.msg.contains(click)).findFirst().get().msg;
    }

    @Test
    public void aServedTipShowsAndNoPostsItsIdAndAsksForTheNext() throws InterruptedException {
        AppStart.launch();
        AlertDialog tip = nextTip(null);
        assertEquals("Try our new puzzle game!", message(tip));
        assertEquals("Yes", tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", tip.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ImageView icon = (ImageView) ((LinearLayout) shadowOf(tip).getView()).getChildAt(0);
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());

        click(tip, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tip.isShowing());
        // One No click and one show are counted for tip 2.
        assertEquals("id=2 click_no=1 show=1", statAnswer("click_no"));
        assertEquals("Visit our site for more games", message(nextTip(tip)));
    }

    @Test
    public void yesOpensTheStorePageOrTheLinkWithoutAPackage() throws InterruptedException {
        MainActivity activity = AppStart.launch();
        AlertDialog tip = nextTip(null);
        click(tip, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The first tip names a package, so Yes opens that package's store details page.
        assertEquals("market://details?id=com.gamestudio.sample.puzzle", store.getDataString());
        assertEquals("id=2 click_yes=1 show=1", statAnswer("click_yes"));

        tip = nextTip(tip);
        click(tip, DialogInterface.BUTTON_POSITIVE);
        // The second tip names no package, so Yes opens its link directly; its log line carries
        // id=3.
        assertEquals("http://gamestudio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(statAnswer("id=3").contains("click_yes=1"));
    }
}
