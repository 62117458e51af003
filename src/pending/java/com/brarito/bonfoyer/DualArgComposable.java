/*
 * Captures two objects and, on a two-argument invoke, interprets both the captured pair and the
 * call's own arguments according to kind.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class DualArgComposable implements b4.e_2 {
    // Selects which handler this lambda forwards to.
    public final int kind;
    public final Object first;
    public final Object second;

    public DualArgComposable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Long followed by a String; unboxing the Long throws on null.
                long longValue = (Long) obj;
                String key = (String) obj2;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.handleMessage((a0.w_2) this.first, (Conversation) this.second, longValue, key);
            case 1:
                // Kind 1 expects a String followed by an Integer, and both captured values are
                // read as Q.d0_2.
                String str = (String) obj;
                int intValue = (Integer) obj2;
                return ProfileScreensKt$IdentityProfileScreen$1$1.onBirthDateChanged((Q.d0_2) this.first, (Q.d0_2) this.second, str, intValue);
            default:
                Conversation conversation = (Conversation) obj;
                // The default branch keeps the Long boxed, so a null savedMessageServerId reaches
                // openConversation without being unboxed.
                Long savedMessageServerId = (Long) obj2;
                return MessagesScreenKt.openConversation((b4.c_2) this.first, (b4.e_2) this.second, conversation, savedMessageServerId);
        }
    }
}
