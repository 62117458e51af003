/*
 * Keeps a callback, a holder and a state. When invoked, it passes all three in that same order to
 * onRegistrationNext for kind 0, or to onPhotoConfirm for any other kind, and returns what that
 * handler returns.
 */
package com.brarito.bonfoyer;

// Runs one of two screen actions over the same captured values, chosen by kind.
public final class ScreenActionLambda implements b4.a_2 {
    public final int kind;
    public final b4.a_2 callback;
    public final Q.a0_2 holder;
    public final Q.d0_2 state;

    public ScreenActionLambda(b4.a_2 callback, Q.a0_2 holder, Q.d0_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AuthScreensKt$RegistrationScreen$18.onRegistrationNext(this.callback, this.holder, this.state);
            default:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.onPhotoConfirm(this.callback, this.holder, this.state);
        }
    }
}
