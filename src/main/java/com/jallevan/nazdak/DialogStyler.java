/*
 * Shows the dialog held by AppHelper, then paints its negative and positive buttons with the
 * shared colours and bold text; it runs as the Runnable that ImageLoadTask posts.
 */
package com.jallevan.nazdak;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;

class DialogStyler implements Runnable
{
	private final AppHelper	helper;

	DialogStyler(AppHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void run()
	{
		if (this.helper.dialog != null)
		{
			// show() comes first because the buttons are looked up after it. A button that does
			// not exist yields null, and the checks below skip it.
			this.helper.dialog.show();

			Button negative = this.helper.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button positive = this.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);

			// Разукрашиваем кнопки и задаем стили текста
			if (negative != null)
			{
				negative.setBackgroundColor(Color.parseColor(AppHelper.negativeColor));
				negative.setTextColor(Color.parseColor(AppHelper.textColor));
				negative.setTypeface(null, Typeface.BOLD);
				// The size is in pixels because AppHelper has already multiplied textSize by the
				// dip scale.
				negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.textSize);
			}

			if (positive != null)
			{
				positive.setBackgroundColor(Color.parseColor(AppHelper.positiveColor));
				positive.setTextColor(Color.parseColor(AppHelper.textColor));
				positive.setTypeface(null, Typeface.BOLD);
				positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.textSize);
			}
		}
	}
}
