/*
 * Holds one drawing layer of a nazview: the list of touch paths and an offscreen bitmap they are
 * rendered into. nazview adds paths during touches and calls render on every draw, so each frame
 * repaints all stored paths from scratch. release frees the bitmap and forgets the paths.
 */
package com.jallevan.nazdak;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class StrokeLayer {
    final nazview view;
    public Bitmap bitmap = null;
    public Canvas canvas = null;
    public ArrayList<Path> paths = new ArrayList<>();

    public StrokeLayer(nazview view) {
        this.view = view;
    }

    /**
     * Clears the existing bitmap to transparent, or creates one at the view's current size on
     * first use or after release, so the view must already have non-zero width and height. Paths
     * are drawn with the view's strokePaint carrying patternShader, so they paint the texture
     * rather than flat white.
     */
    public Bitmap render() {
        if (this.bitmap != null) {
            this.bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            this.bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
        }
        this.canvas = new Canvas(this.bitmap);
        this.view.strokePaint.setShader(this.view.patternShader);
        for (Path path : this.paths) {
            this.canvas.drawPath(path, this.view.strokePaint);
        }
        this.canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, new Paint());
        return this.bitmap;
    }

    public void addPath(Path path) {
        this.paths.add(path);
    }

    /**
     * The next render allocates a new bitmap. recycle makes the old one unusable, so a bitmap
     * returned by an earlier render must not be kept.
     */
    public void release() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
        this.canvas = null;
        this.paths.clear();
    }
}
