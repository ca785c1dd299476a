/*
 * Reports nazview's current strokeCount to its listener after a touch ends and 3000 ms pass with
 * no new touch.
 */
package com.jallevan.nazdak;

class StrokeIdleRunnable implements Runnable {
    final nazview view;

    StrokeIdleRunnable(nazview view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.strokeListener != null) {
            this.view.strokeListener.onStrokesIdle(this.view.strokeCount);
        }
    }
}
