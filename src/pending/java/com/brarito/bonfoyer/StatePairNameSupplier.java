/*
 * Returns the result of one of six fixed calls, each given two captured Q.b0_2 holders and a
 * captured string, always in the order first holder, second holder, text. The targets are nested
 * classes of the admin, registration, identity profile and payments screens. Both holders are
 * shared by reference with the code that built the instance.
 */
package com.brarito.bonfoyer;

/** Runs one of the lambda bodies that work on two state holders and a string, chosen by {@code variant}. */
public final class StatePairNameSupplier implements H3.a_2 {
    public final int variant;
    public final String text;
    public final Q.b0_2 firstState;
    public final Q.b0_2 secondState;

    /**
     * The holders come first and the index last, while the string is passed last to every target.
     */
    public StatePairNameSupplier(Q.b0_2 firstState, Q.b0_2 secondState, String str, int i4) {
        this.variant = i4;
        this.text = str;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 call b and a on admin classes, whose two-argument siblings are used by
        // StatePairSupplier with the same holders.
        switch (this.variant) {
            case 0:
                return AdminScreensKt$AdminAnnounce$3$1$1$4.b(this.firstState, this.secondState, this.text);
            case 1:
                return AdminScreensKt$AdminDashboard$2$3$4.a(this.firstState, this.secondState, this.text);
            case 2:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.j(this.firstState, this.secondState, this.text);
            case 3:
                return AuthScreensKt$RegistrationScreen$20$2.a(this.firstState, this.secondState, this.text);
            case 4:
                return ProfileScreensKt$IdentityProfileScreen$3$1$2$1$2.a(this.firstState, this.secondState, this.text);
            // Variant 5 and any out-of-range index call SpaceScreensKt$PaymentsScreen$3$5.b.
            default:
                return SpaceScreensKt$PaymentsScreen$3$5.b(this.firstState, this.secondState, this.text);
        }
    }

}
