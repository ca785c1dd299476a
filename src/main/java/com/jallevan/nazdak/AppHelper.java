/*
 * Keeps the state behind a server-supplied tip dialog and starts its network tasks. The
 * constructor converts fixed dip sizes into pixels for this device. requestTip sends the locale
 * language and package name to the tip endpoint through FetchInfoTask, and sendStat stores
 * tipIndex and tipKey before posting through PostRequestTask. ImageLoadTask later fills container,
 * iconView, messageView and dialog, then posts showDialogTask on handler, where DialogStyler shows
 * the dialog and sizes its buttons with textSize.
 */
package com.jallevan.nazdak;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class AppHelper extends Application
{

	static String					logTag				= "SendStat";

	private static String			baseUrl				= "http://face.gamestudio.example/";

	static String					statUrl				= baseUrl + "stat.php";
	private static String			tipUrl				= baseUrl + "tip.php";

	static String					negativeColor		= "#ff796a";

	static String					positiveColor		= "#95dc72";

	static String					textColor			= "#ffffff";

	LinearLayout					container;
	ImageView						iconView;
	TextView						messageView;

	AlertDialog						dialog;

	int								tipIndex;
	int								tipId;
	String							tipKey;
	String							tipLink				= "";
	String							message				= "";
	String							iconUrl				= "";
	String							positiveLabel		= "";
	String							negativeLabel		= "";
	String							tipPackage			= "";
	String							language			= "";
	private boolean					tipLoaded			= false;
	Context							context;
	private String					packageName;

	float							textSize;
	float							iconSize;
	float							margin;
	float							messageSize;

	/**
	 * A Handler built without a Looper binds to the thread that runs the constructor, so
	 * showDialogTask runs on that thread; MainActivity builds this object from onCreate.
	 */
	final Handler					handler				= new Handler();
	final Runnable					showDialogTask		= new DialogStyler(this);

	public AppHelper(Context context)
	{
		super();
		this.context = context;
		this.packageName = context.getPackageName();
		this.language = Locale.getDefault().getLanguage();

		DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
		// This is the number of pixels per dip on this display. At density 2.0 it is 2, so a 90
		// dip icon becomes 180 px and a 20 dip text size becomes 40 px.
		float wDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);

		if (!isLargeScreen(this.context))
		{
			// Обычный экран

			// Размер иконки - в dip
			this.iconSize = 90;
			// Отступ текста от краев изображения - в dip
			this.margin = 5;
			// Размер шрифта - в dip
			this.textSize = 20;
			this.messageSize = 18;

		}
		else
		{
			// Большой экран

			this.iconSize = 120;
			this.margin = 15;

			this.textSize = 22;
			this.messageSize = 20;

		}

		// Учитываем DIP
		this.iconSize *= wDip;
		this.messageSize *= wDip;
		this.margin *= wDip;
		this.textSize *= wDip;
	}

	public static boolean isLargeScreen(Context context)
	{
		// Only the size bits of screenLayout are kept, and both the large and the extra-large size
		// classes pass the >= test.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void requestTip()
	{
		// Получаем информацию о заметке
		String requestText = tipUrl + "?lang=" + this.language + "&package=" + this.packageName;
		Log.d(logTag, "RequestLink: " + requestText);
		new FetchInfoTask(this).execute(requestText);
	}

	public void sendStat(String url, int tipIndex, String tipKey)
	{
		this.tipIndex = tipIndex;
		this.tipKey = tipKey;

		Log.d(logTag, url);
		// tipIndex and tipKey are stored either way, but PostRequestTask starts only while
		// tipLoaded is false.
		if (!tipLoaded)
		{
			new PostRequestTask(this).execute(url);
		}
	}
}
