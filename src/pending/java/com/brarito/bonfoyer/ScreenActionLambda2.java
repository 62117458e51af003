/*
 * One-argument callback that pairs a captured n.d_2 with the call's argument and passes both to
 * one of fourteen helpers chosen by caseIndex. Most branches cast the argument to j0.H, but case 6
 * casts it to l0.d_2 and case 11 to W0.b_2, so the argument the caller supplies must fit the index
 * that was stored.
 */
package com.brarito.bonfoyer;

import W0.b_2;

public final class ScreenActionLambda2 implements b4.c_2 {
    public final int caseIndex;
    /**
     * Always passed first to the helper; the call argument always comes second.
     */
    public final n.d_2 owner;

    public ScreenActionLambda2(n.d_2 owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 12 leaves the switch and uses cardHeartGraphicsLayer, while values outside 0 to 12
        // reach applyLikeScaleLayer.
        switch (this.caseIndex) {
            default: {
                j0.H columnScope = (j0.H)object;
                return MotionKt.applyLikeScaleLayer(this.owner, columnScope);
            }
            case 0: {
                j0.H columnScope = (j0.H)object;
                return ChatScreenKt$ChatScreen$48$16$9.sendIconGraphicsLayer(this.owner, columnScope);
            }
            case 1: {
                j0.H columnScope = (j0.H)object;
                return MatchesKt$MatchSheet$2.applyPopAlpha(this.owner, columnScope);
            }
            case 2: {
                j0.H columnScope = (j0.H)object;
                return MessagesScreenKt$MatchDialog$4.applyPopScale(this.owner, columnScope);
            }
            case 3: {
                j0.H columnScope = (j0.H)object;
                return ProfileDismissalKt$DismissibleProfileCard$card$1.applyGraphicsLayer(this.owner, columnScope);
            }
            case 4: {
                j0.H columnScope = (j0.H)object;
                return ProfileScreensKt$ProfileFullScreen$10$1$1$1$2$2.applyNudgeLayer(this.owner, columnScope);
            }
            case 5: {
                j0.H columnScope = (j0.H)object;
                return AiAdvisorScreenKt.advisorBarAction(this.owner, columnScope);
            }
            case 6: {
                // This is the only branch that casts to l0.d_2; a j0.H argument here throws
                // ClassCastException.
                l0.d_2 resultSink = (l0.d_2)object;
                return AiAdvisorScreenKt.advisorSheetAction(this.owner, resultSink);
            }
            case 7: {
                j0.H columnScope = (j0.H)object;
                return AiAdvisorScreenKt.advisorPanelAction(this.owner, columnScope);
            }
            case 8: {
                j0.H columnScope = (j0.H)object;
                return CelebrateKt.applyBeatScale(this.owner, columnScope);
            }
            case 9: {
                j0.H columnScope = (j0.H)object;
                return DiscoverScreensKt.discoverOnlineDotLayer(this.owner, columnScope);
            }
            case 10: {
                j0.H columnScope = (j0.H)object;
                return DiscoverScreensKt.discoverGraphicsLayer(this.owner, columnScope);
            }
            case 11: {
                // The imported W0.b_2 is used only in this branch.
                b_2 coachStep = (b_2)object;
                return DiscoverScreensKt.swipeHideOffset(this.owner, coachStep);
            }
            // This empty case ends the switch so the statement after it runs.
            case 12: 
        }
        j0.H columnScope = (j0.H)object;
        return DiscoverScreensKt.cardHeartGraphicsLayer(this.owner, columnScope);
    }
}
