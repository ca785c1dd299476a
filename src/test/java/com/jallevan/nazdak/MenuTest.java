/*
 * Tests the menu screens without native graphics. At launch the menu shows with the ad banner, and
 * start switches to the level chooser. Each of the three back buttons, and the back key, returns
 * to the menu, and the fourth return shows the interstitial dialog. Back on the main menu finishes
 * the activity, and more games opens a store search, with a web page to fall back on.
 */
package com.jallevan.nazdak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void launchShowsTheMenuAndTheBanner() {
        MainActivity activity = AppStart.launch();
        assertEquals(View.VISIBLE, visibility(activity, R.id.menu_screen));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.menu_choose));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.share_screen));
        // The banner is read as a TextView; its text becomes Ad only when it is given a request,
        // so this shows a request was made at launch.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adViewLayout)).getText().toString());
    }

    @Test
    public void startShowsLevelsAndEveryFourthReturnShowsTheInterstitial() {
        MainActivity activity = AppStart.launch();
        // Three different back buttons and then the back key are used, so every way from the
        // chooser to the menu adds to the same count of returns.
        int[] backs = {R.id.btn_back, R.id.btn_back2menu, R.id.btn_back2menu2};
        for (int i = 0; i < 4; i++) {
            // No dialog may exist before each round: the first three returns show nothing, and the
            // interstitial comes only after the fourth.
            assertNull(ShadowDialog.getLatestDialog());
            activity.findViewById(R.id.btn_start).performClick();
            assertEquals(View.VISIBLE, visibility(activity, R.id.menu_choose));
            assertEquals(View.INVISIBLE, visibility(activity, R.id.menu_screen));
            if (i < 3) {
                activity.findViewById(backs[i]).performClick();
            } else {
                activity.onBackPressed();
            }
            assertEquals(View.VISIBLE, visibility(activity, R.id.menu_screen));
            assertEquals(View.INVISIBLE, visibility(activity, R.id.menu_choose));
        }
        // The interstitial opens as an AlertDialog titled Ad, since the ad's b() builds one and
        // shows it.
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getTitle().toString());
    }

    @Test
    public void backOnTheMenuLeavesAndTheMenuKeyIsSwallowed() {
        MainActivity activity = AppStart.launch();
        // onKeyDown returns true for the menu key, so the key is consumed; back from the main menu
        // then finishes the activity, while from the chooser it only returns to the menu.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesOpensTheStoreSearch() {
        MainActivity activity = AppStart.launch();
        activity.findViewById(R.id.btn_more).performClick();
        // Without checkActivities, Robolectric records a started intent whether or not any app
        // could handle it, so the store URI is what arrives.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Sample+Games", intent.getDataString());
    }

    @Test
    public void moreGamesFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity activity = AppStart.launch();
        // With checkActivities(true), starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web intent gets a resolver, so the store intent
        // fails and the app must open the web page instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/search?q=pub:Sample+Games"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
