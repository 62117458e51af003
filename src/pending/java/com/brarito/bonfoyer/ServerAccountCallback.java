/*
 * Holds eighteen values captured at construction and, when called with one argument, casts that
 * argument to String and hands it, after all eighteen captured values, to ServerAccountGateKt.p,
 * returning whatever p returns. Every field is final and set once in the constructor, so one
 * instance always replays the same captured arguments and only the incoming string changes from
 * call to call.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final /* synthetic */ class ServerAccountCallback implements b4.c_2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ Q.d0_2 f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ ServerAuth f$3;
    public final /* synthetic */ Context f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ Q.d0_2 f$7;
    public final /* synthetic */ NativeStore f$8;
    public final /* synthetic */ Q.d0_2 f$9;
    public final /* synthetic */ Q.d0_2 f$10;
    public final /* synthetic */ Q.d0_2 f$11;
    public final /* synthetic */ Q.d0_2 f$12;
    public final /* synthetic */ Q.d0_2 f$13;
    public final /* synthetic */ Q.d0_2 f$14;
    public final /* synthetic */ Q.d0_2 f$15;
    public final /* synthetic */ k4.B_2 f$16;
    public final /* synthetic */ Q.d0_2 f$17;

    /**
     * Each parameter goes to the field with the same position, so i becomes f$0 and the last
     * Q.d0_2 becomes f$17. invoke relies on this order when it calls p.
     */
    public /* synthetic */ ServerAccountCallback(int i, Q.d0_2 mutableState, String str, ServerAuth serverAuth, Context context, String str2, String str3, Q.d0_2 mutableState2, NativeStore nativeStore, Q.d0_2 mutableState3, Q.d0_2 mutableState4, Q.d0_2 mutableState5, Q.d0_2 mutableState6, Q.d0_2 mutableState7, Q.d0_2 mutableState8, Q.d0_2 mutableState9, k4.B_2 coroutineScope, Q.d0_2 mutableState10) {
        this.f$0 = i;
        this.f$1 = mutableState;
        this.f$2 = str;
        this.f$3 = serverAuth;
        this.f$4 = context;
        this.f$5 = str2;
        this.f$6 = str3;
        this.f$7 = mutableState2;
        this.f$8 = nativeStore;
        this.f$9 = mutableState3;
        this.f$10 = mutableState4;
        this.f$11 = mutableState5;
        this.f$12 = mutableState6;
        this.f$13 = mutableState7;
        this.f$14 = mutableState8;
        this.f$15 = mutableState9;
        this.f$16 = coroutineScope;
        this.f$17 = mutableState10;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here. A null argument passes the cast
        // and reaches p as null.
        String str = (String) obj;
        ServerAuth serverAuth = this.f$3;
        Q.d0_2 mutableState = this.f$15;
        k4.B_2 coroutineScope = this.f$16;
        // The arguments go in field order, f$0 through f$17, with the incoming string last. Two
        // values of the same type swapped here, such as two of the many Q.d0_2 fields, would still
        // compile but would feed the wrong parameter of p.
        return ServerAccountGateKt.p(this.f$0, this.f$1, this.f$2, serverAuth, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, mutableState, coroutineScope, this.f$17, str);
    }
}
