/*
 * Maps an integer id to one of thirty no-argument factory calls on MessagesScreenKt, NativeStore,
 * ProFormKt, ProfileSaveSlot and ProfileScreensKt, made only when invoke() is called. Ids 0 to 3
 * go to MessagesScreenKt, 4 to 7 to NativeStore, 8 to 10 to ProFormKt and ProfileSaveSlot, and 11
 * onward to ProfileScreensKt. The instance caches nothing, so every invoke() makes the call again
 * and returns that call's result.
 */
package com.brarito.bonfoyer;

public final class ScreenThunkDispatcher implements b4.a_2 {
    /**
     * The only state; it is final, so an instance's target call never changes after construction.
     */
    public final int $r8$classId;

    public ScreenThunkDispatcher(int i) {
        this.$r8$classId = i;
    }

    @Override // b4.a_2
    public final Object invoke() {
        // Example: new ScreenThunkDispatcher(12).invoke() calls
        // ProfileScreensKt.currentProfileDirtyState and returns its result.
        switch (this.$r8$classId) {
            case 0:
                return MessagesScreenKt.rememberListFilter();
            case 1:
                return MessagesScreenKt.messageSearchState();
            case 2:
                return MessagesScreenKt.typingState();
            case 3:
                return MessagesScreenKt.archiveState();
            case 4:
                return NativeStore.sessionState();
            case 5:
                return NativeStore.preferencesState();
            case 6:
                return NativeStore.cacheState();
            case 7:
                return NativeStore.settingsState();
            case 8:
                return ProFormKt.doNothing();
            case 9:
                return ProFormKt.defaultProfileSaveSlot();
            case 10:
                return ProfileSaveSlot.defaultAction();
            case 11:
                return ProfileScreensKt.profileHeaderState();
            case 12:
                return ProfileScreensKt.currentProfileDirtyState();
            case 13:
                return ProfileScreensKt.isLocalProfileEditMode();
            case 14:
                return ProfileScreensKt.preferencesProfileFormState();
            case 15:
                return ProfileScreensKt.photosProfileTimeState();
            case 16:
                return ProfileScreensKt.photosProfileState2();
            case 17:
                return ProfileScreensKt.photosProfileState3();
            case 18:
                return ProfileScreensKt.photosProfileDraftState();
            case 19:
                return ProfileScreensKt.photosProfileState();
            case 20:
                return ProfileScreensKt.createPhotosProfileValue();
            case 21:
                return ProfileScreensKt.photosProfileScreenState();
            case 22:
                return ProfileScreensKt.photosInitialState();
            case 23:
                return ProfileScreensKt.photosProfileGridState();
            case 24:
                return ProfileScreensKt.photosPlaceholderState();
            case 25:
                return ProfileScreensKt.publicProfilePreviewAction();
            case 26:
                return ProfileScreensKt.publicPreviewAction();
            case 27:
                return ProfileScreensKt.publicProfilePreviewAction2();
            case 28:
                return ProfileScreensKt.publicProfilePreview();
            // Id 29 and every id outside 0 to 28, negative ones included, reach this call; an
            // out-of-range id is not rejected.
            default:
                return ProfileScreensKt.photoAdjustDialogState();
        }
    }
}
