/*
 * A one-argument action that holds two Q.d0_2 values and a tag. For each tag it casts the incoming
 * argument to the type that tag's target takes, then calls the target with both captured values
 * followed by the cast argument. Most tags expect a String; tag 1 takes a Boolean, 7 a Profile, 9
 * a Q.H and 11 a MorePage. The caller must pass the type matching the tag chosen at construction.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.MorePage;
import com.brarito.bonfoyer.data.Profile;

public final /* synthetic */ class ScreenStringAction implements b4.c_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$0;
    public final /* synthetic */ Q.d0_2 f$1;

    public /* synthetic */ ScreenStringAction(Q.d0_2 mutableState, Q.d0_2 mutableState2, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
        this.f$1 = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Q.d0_2 mutableState = this.f$0;
        // The cast is done inside each case, so a wrongly typed argument fails only in the branch
        // being run. Tag 1 unboxes a Boolean, so a null there throws NullPointerException, while
        // the String, Profile, Q.H and MorePage casts let null through to the target.
        switch (i) {
            case 0:
                return AccountSectionKt$AccountSettingsScreen$13.a(mutableState, this.f$1, (String) obj);
            case 1:
                return AuthScreensKt$LoginScreen$8.h(mutableState, this.f$1, ((Boolean) obj).booleanValue());
            case 2:
                return AuthScreensKt$LoginScreen$8.a(mutableState, this.f$1, (String) obj);
            case 3:
                return AuthScreensKt$LoginScreen$8.d(mutableState, this.f$1, (String) obj);
            case 4:
                return AuthScreensKt$LoginScreen$8.g(mutableState, this.f$1, (String) obj);
            case 5:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.n(mutableState, this.f$1, (String) obj);
            case 6:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.q(mutableState, this.f$1, (String) obj);
            case 7:
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.f(mutableState, this.f$1, (Profile) obj);
            case 8:
                return ProfileScreensKt$LifeProjectForm$1$1.f(mutableState, this.f$1, (String) obj);
            case 9:
                return AppLockKt.d(mutableState, this.f$1, (Q.H) obj);
            case 10:
                return AuthScreensKt.G(mutableState, this.f$1, (String) obj);
            case 11:
                return BonFoyerAppKt.b(mutableState, this.f$1, (MorePage) obj);
            // Tag 12 and any other unlisted value cast the argument to String and call
            // ProfileScreensKt.M1.
            default:
                return ProfileScreensKt.M1(mutableState, this.f$1, (String) obj);
        }
    }
}
