/*
 * One class serves three different no-argument actions. Each constructor writes a fixed tag into
 * $r8$classId and packs its arguments into shared fields, and invoke switches on that tag to cast
 * the fields back and call the matching target. Fields f$0 and f$3 to f$7 are declared Object and
 * hold different types depending on the constructor used. The casts in invoke only succeed because
 * each case reads exactly the layout that its own constructor wrote.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import org.json.JSONObject;

public final /* synthetic */ class DeferredActionJob implements b4.a_2 {
    // Selects the target: 0 account settings, 1 admin releases, 2 life project form
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds a k4.B_2 for tag 0, an AdminRunner for tag 1 and a b4.c_2 for tag 2.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Q.d0_2 f$1;
    public final /* synthetic */ Q.d0_2 f$2;
    /**
     * f$3 holds a NativeStore for tags 0 and 2 but a Q.a0_2 for tag 1. f$4 to f$7 are strings for
     * tag 0, an int state, ServerAdmin, JSONObject and Context for tag 1, and a String, b4.a_2 and
     * two Q.d0_2 values for tag 2.
     */
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ Object f$6;
    public final /* synthetic */ Object f$7;
    public final /* synthetic */ Q.d0_2 f$8;
    public final /* synthetic */ Q.d0_2 f$9;

    public /* synthetic */ DeferredActionJob(k4.B_2 coroutineScope, Q.d0_2 mutableState, Q.d0_2 mutableState2, NativeStore nativeStore, String str, String str2, String str3, String str4, Q.d0_2 mutableState3, Q.d0_2 mutableState4) {
        this.$r8$classId = 0;
        this.f$0 = coroutineScope;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$3 = nativeStore;
        this.f$4 = str;
        this.f$5 = str2;
        this.f$6 = str3;
        this.f$7 = str4;
        this.f$8 = mutableState3;
        this.f$9 = mutableState4;
    }

    /**
     * The last two Q.d0_2 arguments go to f$8 and f$9, not to the next free Object slots. That
     * leaves f$5 to f$7 for serverAdmin, jSONObject and context, which is the layout case 1 reads
     * back.
     */
    public /* synthetic */ DeferredActionJob(AdminRunner adminRunner, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.a0_2 intState, Q.a0_2 intState2, Q.d0_2 mutableState3, Q.d0_2 mutableState4, ServerAdmin serverAdmin, JSONObject jSONObject, Context context) {
        this.$r8$classId = 1;
        this.f$0 = adminRunner;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$3 = intState;
        this.f$4 = intState2;
        this.f$8 = mutableState3;
        this.f$9 = mutableState4;
        this.f$5 = serverAdmin;
        this.f$6 = jSONObject;
        this.f$7 = context;
    }

    /**
     * nativeStore is placed in f$3 to match the tag 0 layout, while function1 takes f$0. In this
     * layout f$6 and f$7 carry Q.d0_2 values instead of strings.
     */
    public /* synthetic */ DeferredActionJob(NativeStore nativeStore, b4.c_2 function1, String str, b4.a_2 function0, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.d0_2 mutableState3, Q.d0_2 mutableState4, Q.d0_2 mutableState5, Q.d0_2 mutableState6) {
        this.$r8$classId = 2;
        this.f$3 = nativeStore;
        this.f$0 = function1;
        this.f$4 = str;
        this.f$5 = function0;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$8 = mutableState3;
        this.f$9 = mutableState4;
        this.f$6 = mutableState5;
        this.f$7 = mutableState6;
    }

    @Override
    public final Object invoke() {
        // The three constructors only ever set 0, 1 or 2, so the default branch is reached only by
        // instances built with the third constructor.
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                Q.d0_2 mutableState = this.f$8;
                Q.d0_2 mutableState2 = this.f$9;
                return AccountSectionKt$AccountSettingsScreen$10.a((k4.B_2) this.f$0, this.f$1, this.f$2, (NativeStore) this.f$3, (String) this.f$4, (String) this.f$5, (String) this.f$6, (String) this.f$7, mutableState, mutableState2);
            case 1:
                Q.a0_2 intState = (Q.a0_2) this.f$3;
                Q.a0_2 intState2 = (Q.a0_2) this.f$4;
                Q.d0_2 mutableState3 = this.f$8;
                Q.d0_2 mutableState4 = this.f$9;
                ServerAdmin serverAdmin = (ServerAdmin) this.f$5;
                JSONObject jSONObject = (JSONObject) this.f$6;
                Context context = (Context) this.f$7;
                return AdminScreensKt$AdminReleases$4.b((AdminRunner) this.f$0, this.f$1, this.f$2, intState, intState2, mutableState3, mutableState4, serverAdmin, jSONObject, context);
            default:
                NativeStore nativeStore = (NativeStore) this.f$3;
                String str = (String) this.f$4;
                Q.d0_2 mutableState5 = this.f$8;
                Q.d0_2 mutableState6 = this.f$9;
                // The two Q.d0_2 values kept in f$8 and f$9 go in the middle of the call. Those
                // kept in f$6 and f$7 are cast back and passed last, matching where the
                // constructor stored mutableState5 and mutableState6.
                return ProfileScreensKt$LifeProjectForm$1.b(nativeStore, (b4.c_2) this.f$0, str, (b4.a_2) this.f$5, this.f$1, this.f$2, mutableState5, mutableState6, (Q.d0_2) this.f$6, (Q.d0_2) this.f$7);
        }
    }
}
