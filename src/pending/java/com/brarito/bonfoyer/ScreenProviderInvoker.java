/*
 * Wraps a single Q.d0_2 and, on a no-argument invoke, calls one of thirty profile-screen actions
 * chosen by caseIndex. It returns whatever that action returns. The state object is the only input
 * every action receives. Which action runs depends solely on the number given at construction.
 */
package com.brarito.bonfoyer;

public final class ScreenProviderInvoker implements b4.a_2 {

    /**
     * Values 0 to 28 choose the named cases. Every other value, negatives included, runs closeMenu
     * through the default branch.
     */
    public final int caseIndex;

    public final Q.d0_2 state;

    public ScreenProviderInvoker(int caseIndex, Q.d0_2 state) {
        this.caseIndex = caseIndex;

        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Callers store these numbers as plain ints. Inserting or reordering a case would silently
        // change the meaning of every index already in use.
        return switch (this.caseIndex) {
            case 0 -> ProfileScreensKt$BirthDateField$5.createDismissAction(this.state);
            case 1 -> ProfileScreensKt$IdentityProfileScreen$1.markAttempted(this.state);
            case 2 -> ProfileScreensKt$IdentityProfileScreen$1$2$2.openProfessionPicker(this.state);
            case 3 -> ProfileScreensKt$LifeProjectForm$1.markAttempted(this.state);
            case 4 -> ProfileScreensKt$MyProfileScreen$10$3.dismissDialog(this.state);
            case 5 -> ProfileScreensKt$MyProfileScreen$7$1.openEditor(this.state);
            // Cases 6 to 17 call the same helper class with the same state. They differ only in
            // which open method runs.
            case 6 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openIdentitySection(this.state);
            case 7 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openPhotosSection(this.state);
            case 8 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openPreferencesSection(this.state);
            case 9 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openLifeProjectSection(this.state);
            case 10 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openAboutSection(this.state);
            case 11 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openLifestyleSection(this.state);
            case 12 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openFaithSection(this.state);
            case 13 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openFamilySection(this.state);
            case 14 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openLanguagesSection(this.state);
            case 15 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openLocationSection(this.state);
            case 16 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openInterestsSection(this.state);
            case 17 -> ProfileScreensKt$MyProfileScreen$9$5$1$1.openVerificationSection(this.state);
            // Cases 18 to 23 cover the photo dialogs and sheets. They pair show and hide calls on
            // whichever state was supplied.
            case 18 -> ProfileScreensKt$PhotoAdjustDialog$2$1.showRemoveConfirm(this.state);
            case 19 -> ProfileScreensKt$PhotoAdjustDialog$5.hideRemovePhotoConfirm(this.state);
            case 20 -> ProfileScreensKt$PhotosProfileScreen$4$1.openPhotoPicker(this.state);
            case 21 -> ProfileScreensKt$PhotosProfileScreen$4$1.dismissActionSheet(this.state);
            case 22 -> ProfileScreensKt$PhotosProfileScreen$4$1.showActionSheet(this.state);
            case 23 -> ProfileScreensKt$PhotosProfileScreen$4$1$5.hideAddChooser(this.state);
            case 24 -> ProfileScreensKt$PreferencesProfileForm$1.markAttempted(this.state);
            case 25 -> ProfileScreensKt$ProfileFullScreen$10$1$1$1.resetPhotoIndex(this.state);
            case 26 -> ProfileScreensKt$ProfileFullScreen$13.dismissBlockConfirm(this.state);
            case 27 -> ProfileScreensKt$ProfileFullScreen$5$3.dismissShareConfirm(this.state);
            case 28 -> ProfileScreensKt$ProfileFullScreen$8$1.openMenu(this.state);
            // Reached for 29 and for any out-of-range index.
            default -> ProfileScreensKt$ProfileFullScreen$8$1.closeMenu(this.state);
        };
    }
}
