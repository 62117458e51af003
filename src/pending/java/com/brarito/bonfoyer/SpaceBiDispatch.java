/*
 * Captures the twenty-three arguments of a SpaceScreensKt screen call at construction and replays
 * them on invoke(Object, Object), appending the first argument cast to Q.m_2 and the second cast
 * to Integer. The last constructor parameter is the branch id, not a screen argument: 0 calls
 * moreScreen and anything else calls showMoreScreen, and both receive the fields in exactly the
 * same order. Many parameters share the types b4.c_2 or b4.a_2, so two swapped arguments at a
 * construction site still compile and only show up as the wrong value reaching the screen.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.MorePage;

import java.util.List;

public final class SpaceBiDispatch implements b4.e_2 {
    public final int $r8$classId;
    public final b4.a_2 $showBack;
    public final b4.c_2 $showBack$delegate;
    public final b4.c_2 $showForward;
    public final b4.c_2 $showOnboarding;
    public final b4.c_2 $showProfile;
    public final List $showProfileAdmin;
    public final b4.c_2 $showSecondaryScreen;
    public final b4.c_2 $showThread;
    public final b4.a_2 $showWelcome;
    public final int $storeRepository;
    public final String $storeUseCase;
    public final MorePage $target;
    public final NativeStore $theme;
    public final b4.c_2 $threadRepository;
    public final b4.a_2 $transitionBackward;
    public final b4.a_2 $transitionForward;
    public final b4.c_2 $userRepository;
    public final b4.a_2 firstVisible;
    public final b4.c_2 visibleCount;
    public final b4.a_2 $onClose;
    /**
     * $changed, $changed1 and $default are passed straight through, just before the two invoke
     * arguments, and this class never reads or alters them.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    public SpaceBiDispatch(MorePage morePage, NativeStore nativeStore, b4.c_2 transform, b4.c_2 transform2, b4.c_2 transform3, b4.a_2 thunk, b4.c_2 transform4, b4.c_2 transform5, b4.a_2 thunk2, b4.c_2 transform6, b4.a_2 thunk3, String str, b4.a_2 thunk4, int i, b4.c_2 transform7, b4.c_2 transform8, b4.a_2 thunk5, List list, b4.c_2 transform9, b4.a_2 thunk6, int i2, int i3, int i4, int i5) {
        // i5, the last parameter, sets $r8$classId. i2, i3 and i4 feed $changed, $changed1 and
        // $default in that order, while i feeds $storeRepository.
        this.$r8$classId = i5;
        this.$target = morePage;
        this.$theme = nativeStore;
        this.$userRepository = transform;
        this.$showThread = transform2;
        this.$showProfile = transform3;
        this.$transitionForward = thunk;
        this.$showSecondaryScreen = transform4;
        this.$showOnboarding = transform5;
        this.$transitionBackward = thunk2;
        this.$threadRepository = transform6;
        this.$showWelcome = thunk3;
        this.$storeUseCase = str;
        this.$showBack = thunk4;
        this.$storeRepository = i;
        this.$showBack$delegate = transform7;
        this.$showForward = transform8;
        this.firstVisible = thunk5;
        this.$showProfileAdmin = list;
        this.visibleCount = transform9;
        this.$onClose = thunk6;
        this.$changed = i2;
        this.$changed1 = i3;
        this.$default = i4;
    }

    @Override // b4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Q.m_2 composer = (Q.m_2) obj;
        switch (i) {
            case 0:
                // Each case does its own Integer cast, but both do it the same way, so a wrong
                // second argument fails whichever id is set.
                int intValue = (Integer) obj2;
                return SpaceScreensKt.moreScreen(this.$target, this.$theme, this.$userRepository, this.$showThread, this.$showProfile, this.$transitionForward, this.$showSecondaryScreen, this.$showOnboarding, this.$transitionBackward, this.$threadRepository, this.$showWelcome, this.$storeUseCase, this.$showBack, this.$storeRepository, this.$showBack$delegate, this.$showForward, this.firstVisible, this.$showProfileAdmin, this.visibleCount, this.$onClose, this.$changed, this.$changed1, this.$default, composer, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return SpaceScreensKt.showMoreScreen(this.$target, this.$theme, this.$userRepository, this.$showThread, this.$showProfile, this.$transitionForward, this.$showSecondaryScreen, this.$showOnboarding, this.$transitionBackward, this.$threadRepository, this.$showWelcome, this.$storeUseCase, this.$showBack, this.$storeRepository, this.$showBack$delegate, this.$showForward, this.firstVisible, this.$showProfileAdmin, this.visibleCount, this.$onClose, this.$changed, this.$changed1, this.$default, composer, intValue2);
        }
    }
}
