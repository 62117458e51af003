/*
 * Holds a NativeStore, a String and a b4.c_2, and when invoke() runs passes them to one of three
 * SpaceScreensKt calls chosen by $r8$classId: 0 and 1 pick the first two, and any other id picks
 * the third.
 */
package com.brarito.bonfoyer;

public final class SpaceDispatchThunk implements b4.a_2 {
    public final b4.c_2 $languageManager;
    public final int $r8$classId;
    public final NativeStore $session;
    public final String $username;

    public SpaceDispatchThunk(NativeStore nativeStore, String str, b4.c_2 transform, int i) {
        this.$r8$classId = i;
        this.$session = nativeStore;
        this.$username = str;
        this.$languageManager = transform;
    }

    @Override // b4.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Every call takes the store, then the b4.c_2, then the String, which is not the
                // order the constructor receives them in.
                return SpaceScreensKt.moreScreenAction2(this.$session, this.$languageManager, this.$username);
            case 1:
                return SpaceScreensKt.onMoreItemClick(this.$session, this.$languageManager, this.$username);
            default:
                return SpaceScreensKt.storeActionLambda(this.$session, this.$languageManager, this.$username);
        }
    }
}
