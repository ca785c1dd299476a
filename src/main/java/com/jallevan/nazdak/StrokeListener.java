/*
 * Callbacks from nazview: one on every stroke count change, and one after touches go idle.
 */
package com.jallevan.nazdak;

public interface StrokeListener {
    void onStrokeCountChanged(int strokeCount);

    void onStrokesIdle(int strokeCount);
}
