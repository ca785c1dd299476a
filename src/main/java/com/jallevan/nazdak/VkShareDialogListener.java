/*
 * Given to the VK share dialog by showVkShareDialog; both callbacks, with or without a post id, do
 * nothing.
 */
package com.jallevan.nazdak;

class VkShareDialogListener implements com.vk.sdk.dialogs.i {
    final ShareActivity activity;

    VkShareDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int postId) {
    }

    @Override
    public void a() {
    }
}
