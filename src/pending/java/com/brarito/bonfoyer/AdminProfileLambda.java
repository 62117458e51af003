/*
 * Holds a label, a TriTransform and a count for two render callbacks. invoke casts its arguments
 * once and passes everything to the admin group view when kind is 0, or to the profile card action
 * otherwise.
 */
package com.brarito.bonfoyer;

import functions.BiTransform;
import functions.TriTransform;
import runtime.RenderContext;

public final class AdminProfileLambda implements BiTransform {
    public final int kind;

    public final String label;

    public final TriTransform content;

    public final int count;

    public AdminProfileLambda(String label, TriTransform content, int count, int kind) {
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.count = count;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        RenderContext composer = (RenderContext) object;
        int intValue = ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                return AdminScreensKt.showGroup(label, content, count, composer, intValue);
            // This empty default falls out of the switch, so every kind except 0, including
            // negative values, reaches the ficheCardAction call below.
            default:
        }
        return ProfileScreensKt.ficheCardAction(label, content, count, composer, intValue);
    }
}
