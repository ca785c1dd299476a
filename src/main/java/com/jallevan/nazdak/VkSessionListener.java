/*
 * Receives VK session callbacks for ShareActivity, and only two of the overrides act. a(token)
 * passes ShareActivity.vkScopes to com.vk.sdk.l.a. b(token) schedules showDialogRunnable on the
 * activity handler, so the dialog opens only after this callback has returned.
 */
package com.jallevan.nazdak;

class VkSessionListener extends com.vk.sdk.n {
    final ShareActivity activity;

    VkSessionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.vk.sdk.api.c error) {
    }

    @Override
    public void a(com.vk.sdk.e token) {
        com.vk.sdk.l.a(ShareActivity.vkScopes);
    }

    @Override
    public void b(com.vk.sdk.api.c error) {
    }

    @Override
    public void b(com.vk.sdk.e token) {
        // Logged in: open the share dialog shortly afterwards
        this.activity.handler.postDelayed(this.activity.showDialogRunnable, 200L);
    }

    @Override
    public void c(com.vk.sdk.e token) {
    }
}
