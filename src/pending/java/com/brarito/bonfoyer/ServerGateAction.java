/*
 * A no-argument action that holds two Q.d0_2 values. It passes them in order to
 * ServerAccountGateKt.o for tag 0, ServerAccountGateKt.Q for tag 1, or SettingsScreensKt.b for any
 * other tag.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ServerGateAction implements b4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$0;
    public final /* synthetic */ Q.d0_2 f$1;

    public /* synthetic */ ServerGateAction(Q.d0_2 mutableState, Q.d0_2 mutableState2, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
        this.f$1 = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Any tag other than 0 and 1, for example 2 or 7, ends up in SettingsScreensKt.b.
        int i = this.$r8$classId;
        Q.d0_2 mutableState = this.f$0;
        Q.d0_2 mutableState2 = this.f$1;
        switch (i) {
            case 0:
                return ServerAccountGateKt.o(mutableState, mutableState2);
            case 1:
                return ServerAccountGateKt.Q(mutableState, mutableState2);
            default:
                return SettingsScreensKt.b(mutableState, mutableState2);
        }
    }
}
