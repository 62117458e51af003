/*
 * Adapts a captured callback and state into a one-argument function whose argument type depends on
 * the variant: a Profile for 0, an Integer for 1, and a Set for any other value. Each branch
 * passes the callback and state before the argument, except variant 1, which puts the unboxed
 * index between them.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.Set;

// One-argument callback over a captured callback and state; the variant selects the handler.
public final class ProfileCallback implements b4.c_2 {

    public final int variant;
    public final Q.d0_2 state;
    public final b4.c_2 callback;

    public ProfileCallback(b4.c_2 callback, int variant, Q.d0_2 state) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                Profile profile = (Profile) arg;
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.openNotificationProfile(this.callback, this.state, profile);
            case 1:
                return ChatScreenKt.createIndexedAction(this.callback, ((Integer) arg).intValue(), this.state);
            default:
                Set set = (Set) arg;
                return IdentifierInputKt.onCountriesSelected(this.callback, this.state, set);
        }
    }
}
