/*
 * Handles the positive button of a tip dialog. It sends a click_yes statistic, opens whatever the
 * tip points to, and then clears AppHelper's message and calls requestTip. A non-empty tipPackage
 * takes priority over tipLink; with neither, the dialog is only cancelled.
 */
package com.jallevan.nazdak;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class YesClickListener implements DialogInterface.OnClickListener {
    final ImageLoadTask task;

    YesClickListener(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.helper.sendStat(AppHelper.statUrl, this.task.helper.tipIndex, "click_yes");
        if (!this.task.helper.tipPackage.equals("")) {
            try {
                this.task.helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.task.helper.tipPackage)));
            } catch (ActivityNotFoundException exc) {
                // No market app installed: fall back to the web store page
                this.task.helper.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.task.helper.tipPackage)));
            }
        } else if (!this.task.helper.tipLink.equals("")) {
            // tipLink is parsed exactly as given, so it must be a complete URI that an installed
            // app can view.
            this.task.helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.task.helper.tipLink)));
        } else {
            dialog.cancel();
        }
        // Runs after every branch, so the current tip message is always cleared before requestTip.
        this.task.helper.message = "";
        this.task.helper.requestTip();
    }
}
