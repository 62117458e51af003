/*
 * Maps a W0.b_2 argument through one of two CoachOverlay calculations, both of which use the
 * captured state and anchor.
 */
package com.brarito.bonfoyer;

import W0.b_2;

public final class CoachOverlayMapper implements b4.c_2 {
    // Selects which overlay lambda this forwards to.
    public final int kind;
    public final i0.d_2 state;
    public final b_2 anchor;

    public CoachOverlayMapper(i0.d_2 state, b_2 anchor, int kind) {
        this.kind = kind;
        this.state = state;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast before the switch; kind 0 computes offsetFor and any other value
        // computes positionFor.
        b_2 value = (b_2) obj;
        switch (this.kind) {
            case 0:
                return CoachKt$CoachOverlay$1.offsetFor(this.state, this.anchor, value);
            default:
                return CoachKt$CoachOverlay$1.positionFor(this.state, this.anchor, value);
        }
    }
}
