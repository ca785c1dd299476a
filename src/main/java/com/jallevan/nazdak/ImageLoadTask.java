/*
 * Downloads the tip icon off the main thread, then on completion builds the tip dialog as a row
 * holding the icon and the message, with the helper's labels on its two buttons. The views and the
 * dialog are stored back into AppHelper so that DialogStyler can show and style them.
 */
package com.jallevan.nazdak;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap>
{

	final AppHelper			helper;

	ImageLoadTask(AppHelper helper)
	{
		super();
		this.helper = helper;
	}

	@Override
	protected Bitmap doInBackground(String... aUrl)
	{
		String urlString = aUrl[0];
		Bitmap bitmap = null;

		try
		{
			URL url = new URL(urlString);
			bitmap = BitmapFactory.decodeStream(url.openStream());
		}
		catch (Exception e)
		{
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * This runs on the main thread with icon, which is null when the download failed; the icon is
	 * wrapped in a drawable either way.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Bitmap icon)
	{
		// Drawable-обертка для картинки
		BitmapDrawable iconDrawable = new BitmapDrawable(icon);

		// Создаем диалог
		AlertDialog.Builder builder = new AlertDialog.Builder(this.helper.context);

		// Содержит icon и text, отношение весов 20:80
		this.helper.container = new LinearLayout(this.helper.context);
		LinearLayout.LayoutParams containerParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		containerParms.weight = 1;
		this.helper.container.setLayoutParams(containerParms);

		this.helper.iconView = new ImageView(this.helper.context);

		// Размер иконки
		this.helper.iconView.setScaleType(ImageView.ScaleType.FIT_START);
		// The icon is a fixed square of iconSize pixels: on a normal screen at density 2.0, 90 dip
		// gives 180 by 180, with a 10 px (5 dip) margin on every side.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) this.helper.iconSize, (int) this.helper.iconSize);
		iconParams.setMargins((int) this.helper.margin, (int) this.helper.margin, (int) this.helper.margin, (int) this.helper.margin);
		iconParams.weight = 0.2f;
		this.helper.iconView.setLayoutParams(iconParams);

		this.helper.messageView = new TextView(this.helper.context);
		// Pixel units are used because messageSize already includes the dip scale; a scaled unit
		// here would scale it twice.
		this.helper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.messageSize);

		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.setMargins((int) this.helper.margin, (int) this.helper.margin, (int) this.helper.margin, (int) this.helper.margin);
		messageParams.weight = 0.8f;
		this.helper.messageView.setLayoutParams(messageParams);

		// The icon is added before the message, so it sits at the start of the row.
		this.helper.container.addView(this.helper.iconView);
		this.helper.container.addView(this.helper.messageView);

		builder.setView(this.helper.container);

		this.helper.iconView.setImageDrawable(iconDrawable);

		this.helper.messageView.setText(this.helper.message);

		// Not cancelable, so only the two buttons close it. The dialog is only created here;
		// DialogStyler.run, posted below, is what shows it.
		builder.setPositiveButton(this.helper.positiveLabel, new YesClickListener(this)).setNegativeButton(this.helper.negativeLabel, new NoClickListener(this)).setCancelable(false);

		// create alert dialog
		this.helper.dialog = builder.create();
		// Only a tip with text is shown; a reply that doesn't parse as a tip never gets here.
		if (this.helper.message.length() > 0)
			this.helper.handler.post(this.helper.showDialogTask);
	}
}
