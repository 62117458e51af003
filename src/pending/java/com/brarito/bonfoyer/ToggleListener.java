/*
 * Adapts a one-argument callback for a toggle row: it keeps a view, a callback, a flag and three
 * strings, and on each invoke() forwards them with the unboxed argument to the ToggleRow onToggle
 * handler.
 */
package com.brarito.bonfoyer;

import android.view.View;

public final class ToggleListener implements H3.c_2 {
    public final View view;
    public final H3.c_2 callback;
    public final boolean enabled;
    public final String label;
    public final String key;
    public final String hint;

    public ToggleListener(View view, H3.c_2 callback, String label, String key, String hint, boolean enabled) {
        this.view = view;
        this.callback = callback;
        this.enabled = enabled;
        this.label = label;
        this.key = key;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast and unboxing throw if the argument is null or not a Boolean.
        boolean checked = (Boolean) value;
        return SettingsScreensKt$ToggleRow$1.onToggle(this.view, this.callback, this.enabled, this.label, this.key, this.hint, checked);
    }
}
