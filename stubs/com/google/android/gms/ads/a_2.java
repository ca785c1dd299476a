// Stand-in for the ad service's listener base: a() when an interstitial is closed, b() when one
// has loaded. Both do nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void b() {
    }
}
