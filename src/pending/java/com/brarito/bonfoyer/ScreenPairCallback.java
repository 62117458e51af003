/*
 * Sends a two-argument call to one of four key or copy helpers chosen by kind and keeps no other
 * state, so one instance per kind serves every invocation.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

public final class ScreenPairCallback implements b4.e_2 {
    public final int kind;

    public ScreenPairCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 2 and the default take an Integer index plus an item (LegalSection, Profile or
        // Conversation); kind 1 alone takes a String and a b4.a_2, so callers must match argument
        // types to the kind or get a ClassCastException.
        switch (this.kind) {
            case 0: {
                int index = ((Integer) obj).intValue();
                LegalSection section = (LegalSection) obj2;
                return LegalDocumentsKt$LegalDocumentSheet$1.legalItemKey(index, section);
            }
            case 1: {
                String label = (String) obj;
                b4.a_2 copy = (b4.a_2) obj2;
                return ChatScreenKt.onCopyText(label, copy);
            }
            case 2: {
                int index = ((Integer) obj).intValue();
                Profile profile = (Profile) obj2;
                return DiscoverScreensKt.profileItemKey(index, profile);
            }
            default: {
                int index = ((Integer) obj).intValue();
                Conversation conversation = (Conversation) obj2;
                return MessagesScreenKt.conversationItemKey(index, conversation);
            }
        }
    }
}
