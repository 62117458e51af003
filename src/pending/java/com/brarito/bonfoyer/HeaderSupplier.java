/*
 * Returns the result of one of two calls on the same nested profile-photos class, passing a
 * captured callback, text and Q.Y_2 state. Variant 0 calls j, and every other value calls a.
 */
package com.brarito.bonfoyer;

/** Runs one of the photo-screen lambda bodies, chosen by {@code variant}. */
public final class HeaderSupplier implements H3.a_2 {
    public final int variant;
    public final H3.c_2 callback;
    public final String text;
    public final Q.Y_2 state;

    public HeaderSupplier(H3.c_2 function1, String str, Q.Y_2 state, int i4) {
        this.variant = i4;
        this.callback = function1;
        this.text = str;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.j(this.callback, this.text, this.state);
            // Any index other than 0, not just 1, reaches method a.
            default:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.a(this.callback, this.text, this.state);
        }
    }

}
