/*
 * Binds a source callback, list, model and state, and on invoke passes them with the Profile
 * argument to openChatOrPrompt for kind 0 or to selectMatchProfile for any other kind.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

public final class ProfileFunction implements b4.c_2 {
    public final int kind;
    public final b4.c_2 source;
    public final List list;
    public final a0.w_2 model;
    public final Q.d0_2 state;
public ProfileFunction(b4.c_2 source, List list, a0.w_2 model, Q.d0_2 state, int kind) {
    this.kind = kind;
    this.source = source;
    this.list = list;
    this.model = model;
    this.state = state;
}

@Override
public final Object invoke(Object obj) {
    int kind = this.kind;
    // The cast happens before the switch, so a non-Profile argument throws ClassCastException for
    // every kind. A null argument passes the cast and is passed on.
    Profile event = (Profile) obj;
    switch (kind) {
                case 0: {
                    List list = this.list;
                    a0.w_2 model = this.model;
                    return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openChatOrPrompt(source, list, model, state, event);
                }
                default: {
                    List list = this.list;
                    a0.w_2 model = this.model;
                    return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.selectMatchProfile(source, list, model, state, event);
                }
            }
}
}
