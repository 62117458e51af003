/*
 * Routes a stored H3.c_2 to one of nineteen Space-area helpers chosen by caseIndex and returns the
 * helper's result; every case passes only that callback.
 */
package com.brarito.bonfoyer;

public final class SpaceActionLambda implements H3.a_2 {
    public final int caseIndex;
    public final H3.c_2 callback;

    /**
     * caseIndex is taken as given with no range check, so an unknown value selects the default
     * helper.
     */
    public SpaceActionLambda(H3.c_2 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Cases 0 to 4 all call into MySpaceScreen$2$4: shortcut, stats, settings, premium and
            // visitors.
            case 0: {
                return SpaceScreensKt$MySpaceScreen$2$4.openSpaceShortcut(callback);
            }
            case 1: {
                return SpaceScreensKt$MySpaceScreen$2$4.openSpaceStats(callback);
            }
            case 2: {
                return SpaceScreensKt$MySpaceScreen$2$4.openSpaceSettings(callback);
            }
            case 3: {
                return SpaceScreensKt$MySpaceScreen$2$4.openSpacePremium(callback);
            }
            case 4: {
                return SpaceScreensKt$MySpaceScreen$2$4.openSpaceVisitors(callback);
            }
            case 5: {
                return SpaceScreensKt$MySpaceScreen$2$5.openSpaceEditor(callback);
            }
            // Case 6 uses the same MySpaceScreen$2$6 class as case 15 of ScreenActionLambda, but
            // passes an H3.c_2 where that one passes a Q.b0_2.
            case 6: {
                return SpaceScreensKt$MySpaceScreen$2$6.openSafetyPage(callback);
            }
            // Case 7 is the one branch that leaves the Space helpers and calls
            // ProfileScreensKt.buildPhotosProfileGrid.
            case 7: {
                return ProfileScreensKt.buildPhotosProfileGrid(callback);
            }
            // Cases 8 to 17 call top-level SpaceScreensKt helpers, from openSpaceHelp through
            // openSpaceGuide.
            case 8: {
                return SpaceScreensKt.openSpaceHelp(callback);
            }
            case 9: {
                return SpaceScreensKt.openSpaceFaq(callback);
            }
            case 10: {
                return SpaceScreensKt.openSpaceTerms(callback);
            }
            case 11: {
                return SpaceScreensKt.openSpacePolicy(callback);
            }
            case 12: {
                return SpaceScreensKt.openSpaceContact(callback);
            }
            case 13: {
                return SpaceScreensKt.openSpaceAbout(callback);
            }
            case 14: {
                return SpaceScreensKt.openSpaceNews(callback);
            }
            case 15: {
                return SpaceScreensKt.openSpaceShop(callback);
            }
            case 16: {
                return SpaceScreensKt.openSpaceEvents(callback);
            }
            case 17: {
                return SpaceScreensKt.openSpaceGuide(callback);
            }
            // Any caseIndex of 18 or more, or below 0, reaches openSpaceInvite.
            default: {
                return SpaceScreensKt.openSpaceInvite(callback);
            }
        }
    }
}
