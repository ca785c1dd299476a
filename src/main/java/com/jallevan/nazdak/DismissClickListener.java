/*
 * Handles the OK button of the confirmation dialog that ShareActivity.saveBitmap shows after
 * writing an image, closing the dialog by cancelling it.
 */
package com.jallevan.nazdak;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    DismissClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
