// Stand-in for the VK SDK's activity hooks (created, resumed or paused, destroyed, result): with no
// VK sign-in screen here there is nothing for them to do.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public final class o {
    private o() {
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void c(Activity activity) {
    }

    public static void a(int requestCode, int resultCode, Intent data) {
    }
}
