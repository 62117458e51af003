/*
 * Routes a two-argument call to one of two ProfileScreensKt reporting helpers, passing along the
 * enabled flag and index fixed at construction.
 */
package com.brarito.bonfoyer;

public final class ProfileMenuCallback implements b4.e_2 {
    public final int kind;
    public final boolean enabled;
    public final int index;

    /**
     * Parameter order is index, kind, enabled, unlike the field order.
     */
    public ProfileMenuCallback(int index, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Q.m_2 c = (Q.m_2) obj;
        int changes = ((Integer) obj2).intValue();
        // Only kind 0 reaches reportProfileDirtyAction; every other value goes to
        // reportProfileDirty.
        switch (kind) {
            default:
                return ProfileScreensKt.reportProfileDirty(this.enabled, this.index, c, changes);
            case 0:
                return ProfileScreensKt.reportProfileDirtyAction(this.enabled, this.index, c, changes);
        }
    }
}
