/*
 * Captures a view, a callback, three strings and the checked value. On invoke it passes all of
 * them, plus the new Boolean, to onToggleChanged and returns that result.
 */
package com.brarito.bonfoyer;

import android.view.View;

public final class ToggleRowAction implements b4.c_2 {
    public final View view;
    public final b4.c_2 callback;
    public final boolean checked;
    public final String title;
    public final String subtitle;
    public final String hint;

    public ToggleRowAction(View view, b4.c_2 callback, String title, String subtitle, String hint, boolean checked) {
        this.view = view;
        this.callback = callback;
        this.checked = checked;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a non-null Boolean, or unboxing throws. The handler receives both the
        // checked value captured at construction and the one just reported.
        return SettingsScreensKt$ToggleRow$1.onToggleChanged(this.view, this.callback, this.checked,
                this.title, this.subtitle, this.hint, ((Boolean) obj).booleanValue());
    }
}
