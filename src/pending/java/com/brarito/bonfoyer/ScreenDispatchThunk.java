/*
 * Defers one of six calls, spread across several screens, until invoke() runs with no arguments,
 * with $r8$classId choosing the target. Every branch receives $first, $second and $thumbnails in
 * that order, so the constructor's first state always arrives first. The String comes third in the
 * constructor too, even though it is assigned before the states.
 */
package com.brarito.bonfoyer;

public final class ScreenDispatchThunk implements b4.a_2 {
    public final Q.d0_2 $first;
    public final Q.d0_2 $second;
    public final int $r8$classId;
    public final String $thumbnails;

    public ScreenDispatchThunk(Q.d0_2 state, Q.d0_2 state2, String str, int i) {
        this.$r8$classId = i;
        this.$thumbnails = str;
        this.$first = state;
        this.$second = state2;
    }

    @Override // b4.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return AdminScreensKt$AdminAnnounce$3$1$1$4.selectCountry(this.$first, this.$second, this.$thumbnails);
            case 1:
                return AdminScreensKt$AdminDashboard$2$3$4.selectCountryAndClose(this.$first, this.$second, this.$thumbnails);
            case 2:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setCityIfSelected(this.$first, this.$second, this.$thumbnails);
            case 3:
                return AuthScreensKt$RegistrationScreen$20$2.onGenderSelected(this.$first, this.$second, this.$thumbnails);
            case 4:
                return ProfileScreensKt$IdentityProfileScreen$3$1$2$1$2.submitProfessionQuery(this.$first, this.$second, this.$thumbnails);
            // Ids 5 and above, and any negative id, all reach selectProvider; an out-of-range id
            // is not rejected.
            default:
                return SpaceScreensKt$PaymentsScreen$3$5.selectProvider(this.$first, this.$second, this.$thumbnails);
        }
    }
}
