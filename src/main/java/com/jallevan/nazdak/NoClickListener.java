/*
 * Handles the negative button of a tip dialog: it closes the dialog, sends a click_no statistic
 * for the current tipIndex, clears the message and then calls requestTip.
 */
package com.jallevan.nazdak;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener {
    final ImageLoadTask task;

    NoClickListener(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.task.helper.sendStat(AppHelper.statUrl, this.task.helper.tipIndex, "click_no");
        this.task.helper.message = "";
        this.task.helper.requestTip();
    }
}
