package compat;

import android.widget.SeekBar;

/**
 * Seek bar settings that need Android 8 (API 26) or later.
 */
public final class SeekBarCompat {
    private SeekBarCompat() {
    }

    /** A brush is never size 0: the slider starts at 1. */
    public static void applyTo(SeekBar seekBar) {
        // setMin exists only from API 26, so callers must check the version first.
        seekBar.setMin(1);
    }
}
