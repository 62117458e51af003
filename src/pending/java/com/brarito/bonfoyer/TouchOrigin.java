/*
 * Holds one shared pair of float coordinates behind a singleton; getters read each value through a
 * Q.e0_2 cast of its delegate and setters write through the same cast, so every caller sees the
 * same x and y.
 */
package com.brarito.bonfoyer;

/** Observable touch origin; both coordinates start at 0.5. */
public final class TouchOrigin {

    public static final int $stable = 0;
    public static final TouchOrigin INSTANCE = new TouchOrigin();
    private static final Q.X_2 x$delegate = Q.d_2.L(0.5f);
    private static final Q.X_2 y$delegate = Q.d_2.L(0.5f);

    private TouchOrigin() {
    }

    public final float getX() {
        return ((Q.e0_2) x$delegate).h();
    }

    public final float getY() {
        return ((Q.e0_2) y$delegate).h();
    }

    public final void setX(float f) {
        ((Q.e0_2) x$delegate).i(f);
    }

    public final void setY(float f) {
        ((Q.e0_2) y$delegate).i(f);
    }
}
