/*
 * Lets the user paint over the image with a finger, using a blurred, nearly transparent stroke
 * filled with a tiled texture. Touch events grow paths in the active StrokeLayer and call
 * invalidate; onDraw renders every layer and draws the results over the image. While the finger
 * moves, an erase sound fades in. When the finger lifts, the sound fades out, and after 3 seconds
 * without touches StrokeIdleRunnable reports strokeCount to strokeListener. strokeCount counts
 * move events rather than gestures, and it also decides when paths are split.
 */
package com.jallevan.nazdak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

public class nazview extends ImageView {
    /**
     * Optional; every call through it is null-checked.
     */
    public StrokeListener strokeListener;
    private PointF touchPoint;
    /**
     * Path extended by moves; it is replaced on each ACTION_DOWN and after every 50 counted moves.
     */
    private Path currentPath;
    private Paint bitmapPaint;
    Paint strokePaint;
    /**
     * Stroke width in pixels, also used as the touch-slop distance; it is 10 until the first draw
     * and then the view width divided by 10.
     */
    private int strokeWidth;
    /**
     * False until onDraw has scaled the textures to the view size; clearLayers resets it so the
     * next draw rescales them and rebuilds patternShader.
     */
    private boolean sizeInitialized;
    /**
     * True while moves extend the path. It is cleared on touch up and set again only once a move
     * gets farther than strokeWidth from the down point.
     */
    private boolean drawing;
    private Handler idleHandler;
    private Runnable idleRunnable;
    private Handler soundHandler;
    private Runnable soundRunnable;
    SoundPlayer eraseSound;
    final int soundFadeMs;
    /**
     * Counted move events since creation or the last clearLayers, summed across gestures.
     */
    public int strokeCount;
    ArrayList<StrokeLayer> layers;
    /**
     * Chooses the texture: 1 uses erasedTexture5, 2 uses erasedTexture3, and any other value uses
     * erasedTexture4. It is read only when the shader is built, so a change takes effect at the
     * next rescale after clearLayers.
     */
    public int patternMode;
    BitmapShader patternShader;
    /**
     * Private and never changed, so touches always go to the first layer, the one initPaint adds.
     */
    private int layerIndex;
    /**
     * Point where the current gesture went down, used by the slop test.
     */
    private float downX;
    private float downY;
    private Bitmap erasedTexture4;
    private Bitmap erasedTexture5;
    private Bitmap erasedTexture3;

    /**
     * All three constructors assign the same defaults before initPaint, which needs strokePaint,
     * layers and strokeWidth already set.
     */
    public nazview(Context context) {
        super(context);
        this.touchPoint = new PointF();
        this.layers = new ArrayList<>();
        this.soundFadeMs = 500;
        this.sizeInitialized = false;
        this.bitmapPaint = new Paint();
        this.patternMode = 0;
        this.strokeCount = 0;
        this.idleHandler = new Handler();
        this.idleRunnable = new StrokeIdleRunnable(this);
        this.soundHandler = new Handler();
        this.soundRunnable = new EraseSoundRunnable(this);
        this.layerIndex = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawing = true;
        this.strokeWidth = 10;
        initPaint(null, 0);
    }

    public nazview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchPoint = new PointF();
        this.layers = new ArrayList<>();
        this.soundFadeMs = 500;
        this.sizeInitialized = false;
        this.bitmapPaint = new Paint();
        this.patternMode = 0;
        this.strokeCount = 0;
        this.idleHandler = new Handler();
        this.idleRunnable = new StrokeIdleRunnable(this);
        this.soundHandler = new Handler();
        this.soundRunnable = new EraseSoundRunnable(this);
        this.layerIndex = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawing = true;
        this.strokeWidth = 10;
        initPaint(attrs, 0);
    }

    public nazview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchPoint = new PointF();
        this.layers = new ArrayList<>();
        this.soundFadeMs = 500;
        this.sizeInitialized = false;
        this.bitmapPaint = new Paint();
        this.patternMode = 0;
        this.strokeCount = 0;
        this.idleHandler = new Handler();
        this.idleRunnable = new StrokeIdleRunnable(this);
        this.soundHandler = new Handler();
        this.soundRunnable = new EraseSoundRunnable(this);
        this.layerIndex = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawing = true;
        this.strokeWidth = 10;
        initPaint(attrs, defStyle);
    }

    /**
     * Sets strokePaint to a round, 8-px-blurred white stroke at alpha 10 of 255, so a single pass
     * paints faintly. It also adds the first layer, decodes the three textures and loads the erase
     * sound.
     */
    private void initPaint(AttributeSet attrs, int defStyle) {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setPathEffect(new CornerPathEffect(10.0f));
        this.strokePaint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
        this.strokePaint.setAlpha(10);
        this.layers.add(new StrokeLayer(this));
        this.erasedTexture4 = BitmapFactory.decodeResource(getResources(), R.drawable.lvl_erased_4);
        this.erasedTexture5 = BitmapFactory.decodeResource(getResources(), R.drawable.lvl_erased_5);
        this.erasedTexture3 = BitmapFactory.decodeResource(getResources(), R.drawable.lvl_erased_3);
        // patternMode is still 0 whenever a constructor reaches this point, so this always picks
        // erasedTexture4; onDraw later rebuilds the shader from the scaled textures.
        if (this.patternMode == 1) {
            this.patternShader = new BitmapShader(this.erasedTexture5, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } else if (this.patternMode == 2) {
            this.patternShader = new BitmapShader(this.erasedTexture3, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } else {
            this.patternShader = new BitmapShader(this.erasedTexture4, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        this.eraseSound = new SoundPlayer(getContext());
        this.eraseSound.load(R.raw.erasing, true);
    }

    /**
     * Compares the straight-line distance from the down point with strokeWidth. Example with
     * strokeWidth 72: down at (100,100) and a move to (140,130) give a distance of 50, which does
     * not exceed 72, so drawing stays off.
     */
    private boolean exceedsTouchSlop(float downX, float x, float downY, float y) {
        return ((float) Math.sqrt(Math.pow(downX - x, 2.0) + Math.pow(downY - y, 2.0))) > this.strokeWidth;
    }

    /**
     * Frees every layer's bitmap and paths, zeroes strokeCount and notifies the listener. The
     * layers stay in the list, so touches keep working, and the next onDraw rescales the textures.
     */
    public void clearLayers() {
        for (int l = 0; l < this.layers.size(); l++) {
            this.layers.get(l).release();
        }
        this.strokeCount = 0;
        this.sizeInitialized = false;
        if (this.strokeListener != null) {
            this.strokeListener.onStrokeCountChanged(this.strokeCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.sizeInitialized) {
            // Scale the textures to the view once its size is known, and pick the level's pattern
            // again after clearLayers
            this.sizeInitialized = true;
            // Each texture is scaled to exactly the view size, so one tile covers the whole view.
            this.erasedTexture4 = Bitmap.createScaledBitmap(this.erasedTexture4, getWidth(), getHeight(), true);
            this.erasedTexture5 = Bitmap.createScaledBitmap(this.erasedTexture5, getWidth(), getHeight(), true);
            this.erasedTexture3 = Bitmap.createScaledBitmap(this.erasedTexture3, getWidth(), getHeight(), true);
            if (this.patternMode == 1) {
                this.patternShader = new BitmapShader(this.erasedTexture5, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            } else if (this.patternMode == 2) {
                this.patternShader = new BitmapShader(this.erasedTexture3, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            } else {
                this.patternShader = new BitmapShader(this.erasedTexture4, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            // Example: a 720-px-wide view gives strokeWidth 72, which is also the new slop
            // distance.
            this.strokeWidth = getWidth() / 10;
            this.strokePaint.setStrokeWidth(this.strokeWidth);
        }
        // Every layer re-renders all its paths each frame before it is drawn at the origin.
        for (int l = 0; l < this.layers.size(); l++) {
            canvas.drawBitmap(this.layers.get(l).render(), 0.0f, 0.0f, this.bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored before the switch so every branch sees this event's point.
        this.touchPoint.x = event.getX();
        this.touchPoint.y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.currentPath = new Path();
                this.currentPath.moveTo(this.touchPoint.x, this.touchPoint.y);
                this.downX = this.touchPoint.x;
                this.downY = this.touchPoint.y;
                // The path is added at once, so a tap without movement still stores a one-point
                // path.
                this.layers.get(this.layerIndex).addPath(this.currentPath);
                // Removing both pending callbacks keeps the idle report and the sound fade-out
                // from firing during the new gesture.
                this.idleHandler.removeCallbacks(this.idleRunnable);
                this.soundHandler.removeCallbacks(this.soundRunnable);
                if (!this.eraseSound.isPlaying()) {
                    this.eraseSound.fadeIn(this.soundFadeMs);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touchPoint.x = 0.0f;
                this.touchPoint.y = 0.0f;
                this.drawing = false;
                // The idle report fires 3000 ms later unless a new DOWN or MOVE removes it first.
                // The sound fade-out runs on the handler's next turn.
                this.idleHandler.postDelayed(this.idleRunnable, 3000);
                this.soundHandler.post(this.soundRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // The first gesture draws at once because drawing starts true; later gestures must
                // pass the slop test first.
                if (this.drawing) {
                    this.currentPath.lineTo(this.touchPoint.x, this.touchPoint.y);
                    // Start a fresh path every 50 moves
                    if (this.strokeCount % 50 == 0) {
                        // The new path starts at the point just added to the old one, so the line
                        // stays continuous. The check comes before the increment, so a split
                        // happens at counts 0, 50, 100 and so on, meaning the first move of a
                        // fresh view splits right away.
                        this.currentPath = new Path();
                        this.currentPath.moveTo(this.touchPoint.x, this.touchPoint.y);
                        this.layers.get(this.layerIndex).addPath(this.currentPath);
                    }
                    this.strokeCount++;
                    if (this.strokeListener != null) {
                        this.strokeListener.onStrokeCountChanged(this.strokeCount);
                    }
                } else if (exceedsTouchSlop(this.downX, this.touchPoint.x, this.downY, this.touchPoint.y)) {
                    // The line resumes from the end of the existing currentPath. In this branch
                    // strokeCount grows but strokeListener is not called.
                    this.drawing = true;
                    this.currentPath.lineTo(this.touchPoint.x, this.touchPoint.y);
                    this.strokeCount++;
                }
                this.idleHandler.removeCallbacks(this.idleRunnable);
                this.soundHandler.removeCallbacks(this.soundRunnable);
                if (!this.eraseSound.isPlaying()) {
                    this.eraseSound.fadeIn(this.soundFadeMs);
                }
                // Requests onDraw so the updated paths appear.
                invalidate();
                break;
        }
        // Consumes every event; this is needed to keep receiving MOVE and UP after DOWN.
        return true;
    }
}
