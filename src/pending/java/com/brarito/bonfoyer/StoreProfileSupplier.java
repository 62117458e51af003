/*
 * Pairs a captured store and profile with one of four zero-argument actions chosen by caseIndex:
 * the favourite, block and family-request clicks, or the visitors screen.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

// Dispatches store and profile actions by case index.
public final class StoreProfileSupplier implements b4.a_2 {
    public final int caseIndex;
    public final NativeStore store;
    public final Profile profile;

    /**
     * caseIndex comes last in the parameter list even though it is the first field set. Values 0
     * to 2 pick the click handlers.
     */
    public StoreProfileSupplier(NativeStore store, Profile profile, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
        this.profile = profile;
    }

    @Override public final Object invoke() {
        switch (caseIndex) {
            case 0: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onToggleFavoriteClick(store, profile);
            case 1: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onToggleBlockClick(store, profile);
            case 2: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onRecordFamilyRequestClick(store, profile);
            // Covers caseIndex 3 and every other value outside 0 to 2.
            default: return SpaceScreensKt.visitorsScreen(store, profile);
        }
    }
}
