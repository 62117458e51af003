/*
 * Binds a callback, a Profile and a Q.d0_2 so that a no-argument invoke runs one of twelve profile
 * actions from the app-content, discover, home and messages screens. Every target takes the same
 * three arguments in the order callback, state, profile. The selector alone decides which screen's
 * action runs, and the object holds no mutable state.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

public final class ProfileLambdaSupplier implements b4.a_2 {
    /**
     * Values 0 to 10 select a named branch. 11, and any value out of range, reach
     * viewProfileAndClear.
     */
    public final int selector;
    public final b4.c_2 callback;
    public final Profile profile;
    public final Q.d0_2 state;

    public ProfileLambdaSupplier(b4.c_2 callback, Profile profile, Q.d0_2 state, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.profile = profile;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                Q.d0_2 state = this.state;
                return BonFoyerAppKt$BonFoyerAppContent$43$2.applyLikeAndClear(this.callback, state, this.profile);
            case 1:
                Q.d0_2 state2 = this.state;
                // Cases 1 to 3 share one target class and differ only in the method called:
                // favoriteAction, hideAction or neverSuggestAction. Cases 7 to 10 likewise share
                // MessagesScreenKt$ConversationList$10$2.
                return DiscoverScreensKt$DiscoverScreen$28$2.favoriteAction(this.callback, state2, this.profile);
            case 2:
                Q.d0_2 state3 = this.state;
                return DiscoverScreensKt$DiscoverScreen$28$2.hideAction(this.callback, state3, this.profile);
            case 3:
                Q.d0_2 state4 = this.state;
                return DiscoverScreensKt$DiscoverScreen$28$2.neverSuggestAction(this.callback, state4, this.profile);
            case 4:
                Q.d0_2 state5 = this.state;
                return DiscoverScreensKt$DiscoverScreen$29$2.profileSheetAction(this.callback, state5, this.profile);
            case 5:
                Q.d0_2 state6 = this.state;
                return HomeScreenKt$HomeScreen$15$1$4.dismissAndDismissCallback(this.callback, state6, this.profile);
            case 6:
                Q.d0_2 state7 = this.state;
                return HomeScreenKt$HomeScreen$15$1$4.dismissAndLikeCallback(this.callback, state7, this.profile);
            case 7:
                Q.d0_2 state8 = this.state;
                return MessagesScreenKt$ConversationList$10$2.viewProfileAction(this.callback, state8, this.profile);
            case 8:
                Q.d0_2 state9 = this.state;
                return MessagesScreenKt$ConversationList$10$2.openMatchAction(this.callback, state9, this.profile);
            case 9:
                Q.d0_2 state10 = this.state;
                return MessagesScreenKt$ConversationList$10$2.hideMatchAction(this.callback, state10, this.profile);
            case 10:
                Q.d0_2 state11 = this.state;
                return MessagesScreenKt$ConversationList$10$2.pinMatchAction(this.callback, state11, this.profile);
            default:
                Q.d0_2 state12 = this.state;
                return MessagesScreenKt$MessagesScreen$4$4.viewProfileAndClear(this.callback, state12, this.profile);
        }
    }
}
