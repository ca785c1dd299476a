/*
 * Starts two ad requests when an activity is created, then allows an interstitial attempt only on
 * every fourth call of maybeShowInterstitial.
 */
package com.jallevan.nazdak;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

public class BannerAd
{

	int											adCounter = 0;

    public com.google.android.gms.ads.f interstitial;
	
	@SuppressWarnings("deprecation")
	public BannerAd(Context ctx, int layoutId, boolean test)
	{
        interstitial = new com.google.android.gms.ads.f(ctx);
		interstitial.a(ctx.getString(R.string.banner_inter));
		d_2 adR = new d_2();

		String[] testers = ctx.getResources().getStringArray(R.array.testersId);
		for(int i = 0; i < testers.length; i++)
		{
			adR.b(testers[i]);
		}

        b_2 adRequest = adR.a();

        interstitial.a(new InterstitialListener(this, adRequest));
		interstitial.a(adRequest);

        // ctx must be an Activity whose layout holds layoutId. Any exception from passing the
        // second request to that view is swallowed, so the constructor still returns.
        AdView adv = (AdView)((Activity)ctx).findViewById(layoutId);
		d_2 adR2 = new d_2();
		for(int i = 0; i < testers.length; i++)
		{
			adR2.b(testers[i]);
		}
        b_2 adRequest2 = adR2.a();
		try
		{
			adv.a(adRequest2);
		}
		catch(Exception ex)
		{

		}
	}

	public void maybeShowInterstitial()
	{
		adCounter++;
		// Calls 4, 8, 12 and so on pass this test, because adCounter starts at 0 and is never
		// reset.
		if(adCounter % 4 == 0)
		{
			if (interstitial != null)
			{
				if (interstitial.a())
					interstitial.b();
			}
		}
	}
}
