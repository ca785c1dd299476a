/*
 * Fades out nazview's erase sound over soundFadeMs once a touch ends, and does nothing if the
 * sound is already silent.
 */
package com.jallevan.nazdak;

class EraseSoundRunnable implements Runnable {
    final nazview view;

    EraseSoundRunnable(nazview view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.eraseSound.isPlaying()) {
            this.view.eraseSound.fadeOut(this.view.soundFadeMs);
        }
    }
}
