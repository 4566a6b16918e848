package com.cyvozo;

/** A playback speed of the player's speed menu; selected marks the one in use. */
public enum SpeedOption {
    ULTRAFAST(2.0f), FAST(1.5f), NORMAL(1.0f), SLOW(0.75f);

    public final float speed;
    public boolean selected;

    SpeedOption(float speed) {
        this.speed = speed;
        this.selected = speed == 1.0f;
    }

    public String getLabel() {
        return speed + "x";
    }
}
