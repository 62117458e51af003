/*
 * Binds a flag and a callback and forwards them, with a String, to one of two IdentifierInputKt
 * methods.
 */
package com.brarito.bonfoyer;

public final class IdentifierCallback implements b4.c_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final boolean flag;
    public final b4.c_2 callback;

    public IdentifierCallback(int i, b4.c_2 transform, boolean z) {
        this.variant = i;
        this.flag = z;
        this.callback = transform;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The cast happens before the switch, so every variant needs a String or null argument.
        String str = (String) obj;
        switch (i) {
            case 0:
                return IdentifierInputKt.onTextChanged(this.flag, this.callback, str);
            // Any variant except 0 goes to filterPhoneInput.
            default:
                return IdentifierInputKt.filterPhoneInput(this.flag, this.callback, str);
        }
    }
}
