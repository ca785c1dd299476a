// Stand-in for the VK SDK's share dialog listener: a(postId) when posted, a() when cancelled.
package com.vk.sdk.dialogs;

public interface i {
    void a(int postId);

    void a();
}
