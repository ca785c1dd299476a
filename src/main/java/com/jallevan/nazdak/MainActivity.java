/*
 * Drives a single screen made of sibling layers: a menu, a chooser of three patterns, the drawing
 * canvas and a share panel, whose visibility onClick and onBackPressed switch. The canvas reports
 * progress through StrokeListener. onStrokeCountChanged updates the score and shrinks the
 * silhouette as strokes add up, and onStrokesIdle snapshots the canvas into shareBitmap and opens
 * the share panel, which the save and share buttons then use. Each return to the menu counts
 * toward BannerAd's interstitial, and AppHelper fetches a tip at startup.
 */
package com.jallevan.nazdak;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class MainActivity extends ShareActivity implements View.OnClickListener,StrokeListener
{

	private final int			firstStage	= 2;
	private final int			secondStage	= 3;

	private TextView			shareText;
	private ImageView			shareImage;
	private ImageView			fingerImage;
	private nazview				canvas;
	private Bitmap				shareBitmap	= null;

	private BannerAd			banner;

	private AppHelper			helper;

	private String				tagText		= "";

	/**
	 * Converts a stroke count at 300 strokes per unit: 1500 gives 5.0, and 1600, the silhouette's
	 * full length, gives about 5.333.
	 */
	private float toMeters(int x) {
		return x / 300.0f;
	}

	@Override
	public void onBackPressed()
	{
		// When the menu is visible, back falls through to the default handling; otherwise it
		// returns to the menu and counts one interstitial call, as the back buttons in onClick do.
		if (findViewById(R.id.menu_screen).getVisibility() == View.INVISIBLE)
		{
			findViewById(R.id.menu_screen).setVisibility(View.VISIBLE);
			findViewById(R.id.menu_choose).setVisibility(View.INVISIBLE);
			findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
			banner.maybeShowInterstitial();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the menu key so that nothing else handles it.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_start:
				findViewById(R.id.menu_screen).setVisibility(View.INVISIBLE);
				findViewById(R.id.menu_choose).setVisibility(View.VISIBLE);
				findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
				break;

			case R.id.btn_go1:
				findViewById(R.id.menu_screen).setVisibility(View.INVISIBLE);
				findViewById(R.id.menu_choose).setVisibility(View.INVISIBLE);
				findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
				// The three start buttons differ only in image and patternMode (0, 1 or 2), and
				// each of them also clears the canvas layers.
				canvas.setImageResource(R.drawable.sandpaper_1);
				canvas.patternMode = 0;
				canvas.clearLayers();
				break;

			case R.id.btn_go2:
				findViewById(R.id.menu_screen).setVisibility(View.INVISIBLE);
				findViewById(R.id.menu_choose).setVisibility(View.INVISIBLE);
				findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
				canvas.setImageResource(R.drawable.sandpaper_2);
				canvas.patternMode = 1;
				canvas.clearLayers();
				break;

			case R.id.btn_go3:
				findViewById(R.id.menu_screen).setVisibility(View.INVISIBLE);
				findViewById(R.id.menu_choose).setVisibility(View.INVISIBLE);
				findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
				canvas.setImageResource(R.drawable.sandpaper_3);
				canvas.patternMode = 2;
				canvas.clearLayers();
				break;

			case R.id.btn_more:
				try
				{
					// Tries the market: scheme first; if no activity handles it, the same search
					// opens as a web URL.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Games")));
				}
				catch (ActivityNotFoundException anfe)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Games")));
				}

				break;

			case R.id.btn_save:
				// shareBitmap stays null until onStrokesIdle has run at least once.
				saveBitmap(shareBitmap);

				break;

			case R.id.btn_back2menu:
			case R.id.btn_back2menu2:
			case R.id.btn_back:
				findViewById(R.id.menu_screen).setVisibility(View.VISIBLE);
				findViewById(R.id.menu_choose).setVisibility(View.INVISIBLE);
				findViewById(R.id.share_screen).setVisibility(View.INVISIBLE);
				banner.maybeShowInterstitial();
				break;

			case R.id.btn_share:
			{
				saveAndShareGeneric(getString(R.string.share_title), getString(R.string.share_text), getString(R.string.hash), getString(R.string.url), shareBitmap);
			}
			break;

			case R.id.btn_insta:
			{
				saveAndShareToInstagram(getString(R.string.share_title), getString(R.string.share_text), getString(R.string.hash), getString(R.string.url), shareBitmap);
			}
            break;

			case R.id.btn_vk:
			{
				prepareVkShare(getString(R.string.share_title), getString(R.string.share_text), getString(R.string.hash), getString(R.string.url), shareBitmap);
			}
            break;

		}
	}

	private void initScreen()
	{
		tagText = getString(R.string.tag);

		startLogin(getString(R.string.vk_id), getString(R.string.folder));

		banner = new BannerAd(this, R.id.adViewLayout, false);
		helper = new AppHelper(this);
		helper.requestTip();

		canvas = (nazview)findViewById(R.id.nv);
		shareImage = (ImageView)findViewById(R.id.share_img);
		fingerImage = (ImageView)findViewById(R.id.finger_img);
		shareText = (TextView)findViewById(R.id.share_text);

		// The listener is set last, after every view that the two callbacks touch has been looked
		// up.
		canvas.strokeListener = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initScreen();
	}

	@Override
    public void onStrokesIdle(int strokeCounter) {
        findViewById(R.id.share_screen).setVisibility(View.VISIBLE);

        YoYo.with(Techniques.Landing).duration(500L).playOn(findViewById(R.id.share_screen_in));
        // The drawing cache is switched on only long enough to build shareBitmap from it, then
        // switched off again.
        canvas.setDrawingCacheEnabled(true);
        shareBitmap = Bitmap.createBitmap(canvas.getDrawingCache());
        canvas.setDrawingCacheEnabled(false);
        shareImage.setImageBitmap(shareBitmap);

        // Picks one of ten images by stroke count. Each test is a strict upper bound, so 450 falls
        // to finger_3 (400 to 499) and 1700 or more gives finger_9.
        if (strokeCounter < 100) fingerImage.setImageResource(R.drawable.finger_0); else
        if (strokeCounter < 200) fingerImage.setImageResource(R.drawable.finger_1); else
        if (strokeCounter < 400) fingerImage.setImageResource(R.drawable.finger_2); else
        if (strokeCounter < 500) fingerImage.setImageResource(R.drawable.finger_3); else
        if (strokeCounter < 700) fingerImage.setImageResource(R.drawable.finger_4); else
        if (strokeCounter < 850) fingerImage.setImageResource(R.drawable.finger_5); else
        if (strokeCounter < 1000) fingerImage.setImageResource(R.drawable.finger_6); else
        if (strokeCounter < 1200) fingerImage.setImageResource(R.drawable.finger_7); else
        if (strokeCounter < 1700) fingerImage.setImageResource(R.drawable.finger_8); else
        fingerImage.setImageResource(R.drawable.finger_9);

        // Above 1600, the text shows whole laps of 1600 plus the rest in units, so 3500 gives 2
        // and toMeters(300) = 1.0. Exactly 1600 still takes the else branch and shows about 5.333.
        if (strokeCounter > 1600) {
            shareText.setText(String.format(getString(R.string.share_pic1), strokeCounter / 1600, toMeters(strokeCounter % 1600)));
        } else {
            shareText.setText(String.format(getString(R.string.share_pic), toMeters(strokeCounter)));
        }
    }

	@Override
	public void onStrokeCountChanged(int strokeCounter) {
        ((TextView)findViewById(R.id.score)).setText(String.format("%02.3f", toMeters(strokeCounter)) + " " + getString(R.string.sm));

        // siluet1 supplies the reference width, height and top margin, and siluet gets fresh
        // params sized as a fraction of it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)findViewById(R.id.siluet1).getLayoutParams();
        RelativeLayout.LayoutParams siluetParams = new RelativeLayout.LayoutParams(params.width, params.height);
        // The count is clamped so that counts of 1600 or more all give the fraction (1600 - 1599)
        // / 1600 instead of zero or a negative value.
        if (strokeCounter >= 1600) strokeCounter = 1599;
        // Width shrinks linearly with strokes: an 800 px reference at 400 strokes keeps 0.75 of
        // it, or 600 px, and leftMargin puts its right edge at x = canvas width.
        siluetParams.width = (int)((params.width) * ((1600 - strokeCounter) / 1600.0f));
        siluetParams.leftMargin = canvas.getWidth() - siluetParams.width;
        siluetParams.topMargin = params.topMargin;
        findViewById(R.id.siluet).setLayoutParams(siluetParams);
    }
}
