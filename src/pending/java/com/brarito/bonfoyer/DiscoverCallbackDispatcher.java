/*
 * Maps one argument to a handler in the discover, home, identifier, matches, messages or motion
 * code, picking the handler by an integer given at construction. invoke casts the argument to
 * Profile, Integer, Boolean, String, MatchEntry, Conversation, I0.x_2 or O3.i_2 to suit that
 * handler, then returns the handler's result as is. Because the index is final, each instance is
 * bound to exactly one handler for its whole life.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

// Dispatches one-argument screen callbacks by case index.
public final class DiscoverCallbackDispatcher implements b4.c_2 {
    /**
     * Cases 0 to 28 are explicit, and any other value reaches enterOffsetPositive.
     */
    public final int caseIndex;
    public DiscoverCallbackDispatcher(int c) { caseIndex = c; }

    /**
     * The index must match the argument type. For example, index 6 expects an Integer and index 7
     * a Boolean, so passing the wrong boxed type throws ClassCastException before any handler
     * runs. Several neighbouring cases take the same type, such as the four MatchEntry key
     * functions at 18 to 21, so a wrong index of the same type runs the wrong handler without any
     * error.
     */
    @Override public final Object invoke(Object arg) {
        switch (caseIndex) {
            case 0: return DiscoverScreensKt.compatibilityProfileAction((Profile) arg);
            case 1: return DiscoverScreensKt.discoverOnlineDotSemantics((I0.x_2) arg);
            case 2: return DiscoverScreensKt.handleProfileOpen((Profile) arg);
            case 3: return DiscoverScreensKt.discoverProfileTap((Profile) arg);
            case 4: return DiscoverScreensKt.discoverProfileClick((Profile) arg);
            case 5: return DiscoverScreensKt.drawDiscoverProfile((Profile) arg);
            case 6: return DiscoverScreensKt.discoverIndexAction((Integer) arg);
            case 7: return DiscoverScreensKt.drawDiscoverToggle((Boolean) arg);
            case 8: return DiscoverScreensKt.extractValue((O3.i_2) arg);
            case 9: return HomeScreenKt.profileKeyOf((Profile) arg);
            case 10: return HomeScreenKt.revealIndex((Integer) arg);
            case 11: return HomeScreenKt.ignoreText((String) arg);
            case 12: return HomeScreenKt.ignoreProfileTap((Profile) arg);
            case 13: return HomeScreenKt.ignoreProfileEntry((Profile) arg);
            case 14: return HomeScreenKt.ignoreString((String) arg);
            case 15: return HomeScreenKt.capitalizePiece((String) arg);
            case 16: return HomeScreenKt.capitalizeParts((String) arg);
            case 17: return IdentifierInputKt.ignoreTextChanged((String) arg);
            case 18: return MatchesKt.wroteToMeItemKey((MatchEntry) arg);
            case 19: return MatchesKt.chattedItemKey((MatchEntry) arg);
            case 20: return MatchesKt.newItemKey((MatchEntry) arg);
            case 21: return MatchesKt.laterItemKey((MatchEntry) arg);
            case 22: return MessagesScreenKt.onMessageQuery((String) arg);
            case 23: return MessagesScreenKt.onMessageDraft((String) arg);
            case 24: return MessagesScreenKt.conversationKey((Conversation) arg);
            case 25: return MessagesScreenKt.onConversationItem((Conversation) arg);
            case 26: return MotionKt.enterOffsetIdentity((Integer) arg);
            case 27: return MotionKt.enterOffsetInverted((Integer) arg);
            case 28: return MotionKt.enterOffsetNegated((Integer) arg);
            // Reached for index 29 and also for any out-of-range index, with the argument cast to
            // Integer.
            default: return MotionKt.enterOffsetPositive((Integer) arg);
        }
    }
}
