/*
 * Binds a list to a one-argument lookup so the list is captured once and then queried on each
 * call. Variants 0 to 3 unbox the argument as an Integer index and pass the list and index to the
 * matching screen helper. Any other variant treats the argument as a Conversation and passes it to
 * FlowRulesKt.profileForConversation.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

import java.util.List;

// One-argument callback over a captured list; the variant selects which screen function handles it.
public final class IndexedListCallback implements b4.c_2 {

    public final List items;
    public final int variant;

    public IndexedListCallback(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                int intValue = ((Integer) arg).intValue();
                List items = this.items;
                return AuthScreensKt$SpacePicker$2.itemKey(items, intValue);
            case 1:
                int intValue2 = ((Integer) arg).intValue();
                List items2 = this.items;
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.photoOrIndex(items2, intValue2);
            case 2:
                int intValue3 = ((Integer) arg).intValue();
                List items3 = this.items;
                return AdminScreensKt.photoAt(items3, intValue3);
            case 3:
                int intValue4 = ((Integer) arg).intValue();
                List items4 = this.items;
                return ChatScreenKt.listItemAt(items4, intValue4);
            // Only this branch expects a Conversation. Passing an Integer here, or a Conversation
            // to variants 0 to 3, throws ClassCastException.
            default:
                return FlowRulesKt.profileForConversation(this.items, (Conversation) arg);
        }
    }
}
