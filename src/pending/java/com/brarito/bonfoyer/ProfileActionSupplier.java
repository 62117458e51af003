/*
 * Chooses between two zero-argument actions by which constructor built the object, not by an index
 * the caller supplies. Both targets receive the same three captured values in the order action,
 * onResult, key.
 */
package com.brarito.bonfoyer;

// Dispatches profile actions by case index.
public final class ProfileActionSupplier implements b4.a_2 {
    public final int caseIndex;
    public final b4.c_2 onResult;
    public final String key;
    public final b4.a_2 action;

    /**
     * Sets caseIndex 0, so invoke calls saveAndFinish.
     */
    public ProfileActionSupplier(b4.c_2 onResult, String key, b4.a_2 action) {
        this.caseIndex = 0;
        this.onResult = onResult;
        this.key = key;
        this.action = action;
    }

    /**
     * Takes the same three types in a different order and sets caseIndex 1, so invoke calls
     * moreScreenItemSelected.
     */
    public ProfileActionSupplier(b4.a_2 action, b4.c_2 onResult, String key) {
        this.caseIndex = 1;
        this.action = action;
        this.onResult = onResult;
        this.key = key;
    }

    @Override public final Object invoke() {
        switch (caseIndex) {
            case 0: return ProfileScreensKt$IdentityProfileScreen$1.saveAndFinish(action, onResult, key);
            default: return SpaceScreensKt.moreScreenItemSelected(action, onResult, key);
        }
    }
}
