// Stand-in for the VK SDK's image upload parameters: b() gives JPEG ones.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

public class VKImageParameters {
    public final Bitmap.CompressFormat format;
    public final int quality;

    private VKImageParameters(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    public static VKImageParameters b() {
        return new VKImageParameters(Bitmap.CompressFormat.JPEG, 90);
    }
}
