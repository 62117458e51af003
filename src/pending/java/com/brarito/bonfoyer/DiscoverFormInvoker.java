/*
 * Carries a label, two flags, a source and an index range, and on invoke uses mode to render
 * either a card info line or a soft chip with them.
 */
package com.brarito.bonfoyer;

public final class DiscoverFormInvoker implements b4.e_2 {
    // Selects which composable this lambda renders.
    public final int mode;
    public final String label;
    public final boolean enabled;
    public final boolean flagged;
    /**
     * Typed Object because it holds a p0.f_2 in mode 0 and a b4.a_2 in mode 1; invoke casts it
     * back to match mode.
     */
    public final Object source;
    public final int startIndex;
    public final int endIndex;

    /**
     * Where source appears in the argument list, first here and fourth in the other constructor,
     * decides between mode 0 and mode 1.
     */
    public DiscoverFormInvoker(p0.f_2 source, String label, boolean enabled, boolean flagged, int startIndex, int endIndex) {
        this.mode = 0;
        this.source = source;
        this.label = label;
        this.enabled = enabled;
        this.flagged = flagged;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public DiscoverFormInvoker(String label, boolean enabled, boolean flagged, b4.a_2 source, int startIndex, int endIndex) {
        this.mode = 1;
        this.label = label;
        this.enabled = enabled;
        this.flagged = flagged;
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int intValue;
        switch (this.mode) {
            case 0:
                intValue = ((Integer) changed).intValue();
                return DiscoverScreensKt.CardInfoLine$lambda$98$lambda$96((p0.f_2) this.source, this.label, this.enabled, this.flagged, this.startIndex, this.endIndex, (Q.m_2) composer, intValue);
            default:
                intValue = ((Integer) changed).intValue();
                // SoftChip takes source after the flags, as the mode 1 constructor does, while
                // CardInfoLine takes it first.
                return ProFormKt.SoftChip$lambda$28(this.label, this.enabled, this.flagged, (b4.a_2) this.source, this.startIndex, this.endIndex, (Q.m_2) composer, intValue);
        }
    }
}
