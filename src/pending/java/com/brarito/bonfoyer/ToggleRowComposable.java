/*
 * Holds a title, two booleans and two handler slots so that a two-argument invoke can draw either
 * a settings toggle row or a wedding row. The constructor used sets kind and decides what the
 * extra and handler slots hold.
 */
package com.brarito.bonfoyer;

public final class ToggleRowComposable implements b4.e_2 {
    // Set by the constructor used; selects the composable.
    public final int kind;
    public final String title;
    public final Object extra;
    public final boolean checked;
    public final boolean enabled;
    public final O3.c_2 handler;
    public final int changed;
    public final int defaults;

    /**
     * For kind 0, extra holds a String and handler holds a b4.c_2, and both are cast back before
     * toggleRow is called.
     */
    public ToggleRowComposable(String title, String extra, boolean checked, boolean enabled, b4.c_2 handler, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.extra = extra;
        this.checked = checked;
        this.enabled = enabled;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                return SettingsScreensKt.toggleRow(this.title, (String) this.extra, this.checked, this.enabled, (b4.c_2) this.handler, this.changed, this.defaults, composer, intValue);
            default:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                // weddingRow takes the title followed by the two booleans, and receives both extra
                // and handler cast to b4.a_2.
                return WeddingKt.weddingRow(this.title, this.checked, this.enabled, (b4.a_2) this.extra, (b4.a_2) this.handler, this.changed, this.defaults, composer2, intValue2);
        }
    }

    /**
     * For kind 1, extra and handler both hold b4.a_2 actions.
     */
    public ToggleRowComposable(String title, boolean checked, boolean enabled, b4.a_2 extra, b4.a_2 handler, int changed, int defaults) {
        this.kind = 1;
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.extra = extra;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }
}
