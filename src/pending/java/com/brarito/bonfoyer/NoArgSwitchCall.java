/*
 * Holds only a kind code and maps it to one of thirty argument-free static functions, returning
 * their result. No other state is captured, so two instances with the same kind behave
 * identically.
 */
package com.brarito.bonfoyer;

public final class NoArgSwitchCall implements b4.a_2 {
    public final int kind;

    public NoArgSwitchCall(int kind) {
        // kind is the whole identity of the instance; there is no range check here, so invoke
        // decides what an unknown value does.
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 16 call ProfileScreensKt, 17 to 19 call Push, 20 to 22 call
        // ServerAccountGateKt, 23 to 25 call ServerChat, and 26 onward call ServerProfile.
        switch (kind) {
            case 0:
                return ProfileScreensKt.profileBoostCard();
            case 1:
                return ProfileScreensKt.profileBoostCardAction();
            case 2:
                return ProfileScreensKt.profileBoostCardState();
            case 3:
                return ProfileScreensKt.profileFullScreenResetAction();
            case 4:
                return ProfileScreensKt.profileFullScreenItem();
            case 5:
                return ProfileScreensKt.profileFullScreen();
            case 6:
                return ProfileScreensKt.profileFullScreenDismiss();
            case 7:
                return ProfileScreensKt.profileNavigationButtonsAction();
            case 8:
                return ProfileScreensKt.myProfileUnitAction();
            case 9:
                return ProfileScreensKt.profileOverview();
            case 10:
                return ProfileScreensKt.profileOverview2();
            case 11:
                return ProfileScreensKt.createIdentityEditState();
            case 12:
                return ProfileScreensKt.identityProfileState();
            case 13:
                return ProfileScreensKt.createIdentityState();
            case 14:
                return ProfileScreensKt.verificationProfileState();
            case 15:
                return ProfileScreensKt.verificationProfileScreenState();
            case 16:
                return ProfileScreensKt.lifeProjectFormState();
            case 17:
                // Kinds 17, 18 and 19 each reach a different Push token call, so swapping their
                // numbers swaps which call runs.
                return Push.deleteTokenOnRetry();
            case 18:
                return Push.fetchToken();
            case 19:
                return Push.deleteTokenOnUnregister();
            case 20:
                return ServerAccountGateKt.rememberEmptyState();
            case 21:
                return ServerAccountGateKt.emptyAction();
            case 22:
                return ServerAccountGateKt.newInputState();
            case 23:
                return ServerChat.emptyMessages();
            case 24:
                return ServerChat.emptyConversations();
            case 25:
                return ServerChat.emptyTypingState();
            case 26:
                return ServerProfile.emptyProfile();
            case 27:
                return ServerProfile.emptyPhotos();
            case 28:
                return ServerProfile.emptyBlockedList();
            // Any kind of 29 or more, and any negative kind, lands here, so an out-of-range code
            // such as 42 still returns emptyVisitors().
            default:
                return ServerProfile.emptyVisitors();
        }
    }
}
