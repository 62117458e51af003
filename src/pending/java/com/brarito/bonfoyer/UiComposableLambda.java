/*
 * Captures the parameters of an icon tile: a modifier, a duration, a c0.q_2, three floats, a
 * boolean and two ints. When invoked with two arguments it forwards all of these, plus those two
 * arguments, to UiKt.updateIconTile or UiKt.rebuildIconTile. Both targets take the same parameter
 * list, so the selector only decides which one runs.
 */
package com.brarito.bonfoyer;

public final class UiComposableLambda implements b4.e_2 {
    public final int selector;
    public final p0.f_2 modifier;
    public final long durationMillis;
    public final c0.q_2 colorState;
    public final float startX;
    public final float startY;
    public final float radius;
    public final boolean enabled;
    public final int firstIndex;
    public final int secondIndex;

    public UiComposableLambda(p0.f_2 modifier, long durationMillis, c0.q_2 colorState, float startX, float startY, float radius, boolean enabled, int firstIndex, int secondIndex, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.colorState = colorState;
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
        this.enabled = enabled;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        // Selector 0 calls updateIconTile. Every other value calls rebuildIconTile.
        switch (this.selector) {
            case 0:
                Q.m_2 composer2 = (Q.m_2) composer;
                // A null or non-Integer second argument fails here, before any UiKt call is made.
                int value2 = ((Integer) value).intValue();
                int firstIndex = this.firstIndex;
                int secondIndex = this.secondIndex;
                return UiKt.updateIconTile(this.modifier, this.durationMillis, this.colorState, this.startX, this.startY, this.radius, this.enabled, firstIndex, secondIndex, composer2, value2);
            default:
                Q.m_2 composer3 = (Q.m_2) composer;
                int value3 = ((Integer) value).intValue();
                c0.q_2 colorState = this.colorState;
                int firstIndex2 = this.firstIndex;
                int secondIndex2 = this.secondIndex;
                return UiKt.rebuildIconTile(this.modifier, this.durationMillis, colorState, this.startX, this.startY, this.radius, this.enabled, firstIndex2, secondIndex2, composer3, value3);
        }
    }
}
