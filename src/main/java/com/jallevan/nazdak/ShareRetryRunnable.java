/*
 * Calls ShareActivity.showVkShareDialog when VkSessionListener's delayed post through the activity
 * handler fires.
 */
package com.jallevan.nazdak;

class ShareRetryRunnable implements Runnable {
    final ShareActivity activity;

    ShareRetryRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showVkShareDialog();
    }
}
