/*
 * A one-argument action that casts its input to String. It then calls ProfileScreensKt.E1 when the
 * tag is 0, or ProfileScreensKt.J for any other tag, passing a captured b4.c_2, three Q.d0_2
 * values and the string in that order.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ProfileTextAction implements b4.c_2 {
    /**
     * There is no f$0. The b4.c_2 the constructor takes first is stored as f$4, yet invoke still
     * passes it first.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$1;
    public final /* synthetic */ Q.d0_2 f$2;
    public final /* synthetic */ Q.d0_2 f$3;
    public final /* synthetic */ b4.c_2 f$4;

    public /* synthetic */ ProfileTextAction(b4.c_2 function1, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.d0_2 mutableState3, int i) {
        this.$r8$classId = i;
        this.f$4 = function1;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$3 = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        // The cast runs before the switch, so a non-String argument throws ClassCastException for
        // every tag. A null argument reaches the target as null.
        String str = (String) obj;
        switch (i) {
            case 0:
                Q.d0_2 mutableState = this.f$1;
                Q.d0_2 mutableState2 = this.f$2;
                Q.d0_2 mutableState3 = this.f$3;
                return ProfileScreensKt.E1(this.f$4, mutableState, mutableState2, mutableState3, str);
            default:
                Q.d0_2 mutableState4 = this.f$1;
                Q.d0_2 mutableState5 = this.f$2;
                Q.d0_2 mutableState6 = this.f$3;
                return ProfileScreensKt.J(this.f$4, mutableState4, mutableState5, mutableState6, str);
        }
    }
}
