// Stand-in for the ad service's interstitial: loading one succeeds at once, and showing it opens a
// plain placeholder dialog; closing that tells the listener, as the real ad's close would.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class f {
    private final Context context;
    private String unitId;
    private a_2 listener = new a_2();
    private boolean loaded;

    public f(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(b_2 request) {
        loaded = true;
        listener.b();
    }

    public boolean a() {
        return loaded;
    }

    /**
     * Opens even when a() is false, unlike the real interstitial, which shows nothing before an ad
     * has loaded.
     */
    public void b() {
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Ad").setMessage(unitId)
                .setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> listener.a());
        dialog.show();
    }
}
