/*
 * Adapts ad callbacks for BannerAd: a() passes the saved request back to a call on the owner's
 * interstitial, and b() does nothing.
 */
package com.jallevan.nazdak;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;

// Класс прослушки событий межстраничной рекламы
class InterstitialListener extends a_2 {

    final BannerAd owner;
    final b_2 adRequest;

    InterstitialListener(BannerAd owner, b_2 adRequest)
    {
        this.owner = owner;
        this.adRequest = adRequest;
    }

    @Override
    public void a()
    {
        owner.interstitial.a(adRequest);
    }
    @Override
    public void b()
    {
    }
}
