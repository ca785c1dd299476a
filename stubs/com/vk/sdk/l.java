// Stand-in for the VK SDK's sign-in: VK can't be reached here, so signing in succeeds at once and
// hands the new token to the session listener.
package com.vk.sdk;

public final class l {
    private static n listener;
    private static String appId;
    private static e token;

    private l() {
    }

    public static void a(n sessionListener, String vkAppId) {
        listener = sessionListener;
        appId = vkAppId;
    }

    public static boolean e() {
        return token != null;
    }

    /**
     * The scopes are ignored here; real sign-in asks VK for them.
     */
    public static void a(String[] scopes) {
        token = new e();
        if (listener != null) {
            listener.b(token);
        }
    }
}
