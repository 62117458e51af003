/*
 * Packs one of twenty-nine profile-screen callbacks into one object. The constructor fixes an
 * index and a shared owner value, and each invoke() passes that owner to the static handler the
 * index selects and returns that handler's result. Both fields are final, so an instance always
 * runs the same handler with the same owner.
 */
package com.brarito.bonfoyer;

public final class IndexedThunk implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    /**
     * The only argument every handler receives, passed through unchanged; no case reads or
     * replaces it here.
     */
    public final Q.b0_2 owner;

    /**
     * Nothing checks the index, so any int is accepted and values outside 0 to 28 only show up
     * later by reaching the default branch.
     */
    public IndexedThunk(int index, Q.b0_2 owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 map one-to-one to handlers. For example, index 7 calls close on the
        // MyProfileScreen$9$5$1$1 holder, and index 29 or 40 both run the ProfileFullScreen$8$1
        // hide handler.
        switch (this.index) {
            // The case numbers are what constructing code relies on: inserting or renumbering a
            // case shifts every later index and routes existing callers to a different handler
            // without any error.
            case 0:
                return ProfileScreensKt$BirthDateField$5.open(this.owner);
            case 1:
                return ProfileScreensKt$IdentityProfileScreen$1.dismiss(this.owner);
            case 2:
                return ProfileScreensKt$IdentityProfileScreen$1$2$2.confirm(this.owner);
            case 3:
                return ProfileScreensKt$LifeProjectForm$1.toggle(this.owner);
            case 4:
                return ProfileScreensKt$MyProfileScreen$10$3.dismiss(this.owner);
            case 5:
                return ProfileScreensKt$MyProfileScreen$7$1.open(this.owner);
            // Indices 6 to 17 all target the same holder, each calling a different action, so
            // neighbouring numbers differ only in the action invoked.
            case 6:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.open(this.owner);
            case 7:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.close(this.owner);
            case 8:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.show(this.owner);
            case 9:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.hide(this.owner);
            case 10:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.toggle(this.owner);
            case 11:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.reset(this.owner);
            case 12:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.clear(this.owner);
            case 13:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.select(this.owner);
            case 14:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.confirm(this.owner);
            case 15:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.dismiss(this.owner);
            case 16:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.expand(this.owner);
            case 17:
                return ProfileScreensKt$MyProfileScreen$9$5$1$1.collapse(this.owner);
            case 18:
                return ProfileScreensKt$PhotoAdjustDialog$2$1.reset(this.owner);
            case 19:
                return ProfileScreensKt$PhotoAdjustDialog$5.dismiss(this.owner);
            case 20:
                return ProfileScreensKt$PhotosProfileScreen$4$1.open(this.owner);
            case 21:
                return ProfileScreensKt$PhotosProfileScreen$4$1.close(this.owner);
            case 22:
                return ProfileScreensKt$PhotosProfileScreen$4$1.select(this.owner);
            case 23:
                return ProfileScreensKt$PhotosProfileScreen$4$1$5.confirm(this.owner);
            case 24:
                return ProfileScreensKt$PreferencesProfileForm$1.toggle(this.owner);
            case 25:
                return ProfileScreensKt$ProfileFullScreen$10$1$1$1.close(this.owner);
            case 26:
                return ProfileScreensKt$ProfileFullScreen$13.dismiss(this.owner);
            case 27:
                return ProfileScreensKt$ProfileFullScreen$5$3.show(this.owner);
            case 28:
                return ProfileScreensKt$ProfileFullScreen$8$1.show(this.owner);
            // Serves every index not listed above, so an unexpected index returns this handler's
            // result instead of throwing.
            default:
                return ProfileScreensKt$ProfileFullScreen$8$1.hide(this.owner);
        }
    }
}
