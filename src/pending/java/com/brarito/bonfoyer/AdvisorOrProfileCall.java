/*
 * Three constructors each set a fixed kind and pack their arguments into the same two Object
 * fields plus one boolean. invoke unpacks them with casts that match the constructor that set the
 * kind.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class AdvisorOrProfileCall implements b4.a_2 {
    public final int kind;

    /**
     * context and message change meaning per kind: a Context and an AdvisorMessage for kind 0, a
     * b4.a_2 and a Q.d0_2 for kind 1, and a NativeStore and a Q.d0_2 for kind 2.
     */
    public final Object context;
    public final Object message;
    public final boolean flag;

    public AdvisorOrProfileCall(NativeStore n, boolean accepted, Q.d0_2 acceptedState) {
        this.kind = 2;
        this.context = n;
        this.flag = accepted;
        this.message = acceptedState;
    }

    public AdvisorOrProfileCall(Context context, AdvisorMessage message, boolean myMessage) {
        this.kind = 0;
        this.context = context;
        this.message = message;
        this.flag = myMessage;
    }

    public AdvisorOrProfileCall(boolean hasPermission, Q.d0_2 lat, b4.a_2 permissionAction) {
        this.kind = 1;
        this.flag = hasPermission;
        this.context = permissionAction;
        this.message = lat;
    }

    @Override
    public Object invoke() {
        // Kind 2 has no case label; it is served by default, which casts context to NativeStore.
        switch (kind) {
            case 0: {
                boolean myMessage = flag;
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$3$2$1.copyMessageAction((Context) context, (AdvisorMessage) message, myMessage);
            }
            case 1: {
                Q.d0_2 lat = (Q.d0_2) message;
                return ChatScreenKt$ChatLimitCard$7.onUnlockClick(flag, lat, (b4.a_2) context);
            }
            default:
                Q.d0_2 acceptedState = (Q.d0_2) message;
                return ProfileScreensKt.profileBoostCardToggleAction((NativeStore) context, flag, acceptedState);
        }
    }
}
