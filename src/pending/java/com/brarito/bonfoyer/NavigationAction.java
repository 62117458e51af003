/*
 * Calls one of seven navigation or reset helpers with the same three Q.d0_2 values. It chooses by
 * caseIndex on a no-argument invoke and returns the helper's result.
 */
package com.brarito.bonfoyer;

public final class NavigationAction implements b4.a_2 {

    /**
     * Values 0 to 5 select named helpers. Any other value runs onCodeSent.
     */
    public final int caseIndex;

    public final Q.d0_2 first;
    public final Q.d0_2 second;
    public final Q.d0_2 third;

    public NavigationAction(Q.d0_2 first, Q.d0_2 second, Q.d0_2 third, int caseIndex) {
        this.caseIndex = caseIndex;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Every helper receives first, second and third in that order. Constructor arguments must
        // therefore follow the order each chosen helper expects.
        return switch (caseIndex) {
            case 0 ->
                    AuthScreensKt$RegistrationScreen$15.resetRegistrationFields(this.first, this.second, this.third);
            case 1 ->
                    AuthScreensKt$RegistrationScreen$18$2$1$3$2$1$9$4.selectOtherCity(this.first, this.second, this.third);
            case 2 ->
                    BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.resetMatchesView(this.first, this.second, this.third);
            case 3 ->
                    BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.resetMessagesAndOpenMatches(this.first, this.second, this.third);
            case 4 ->
                    ChatScreenKt$ChatScreen$48$15$1.clearReplyEditState(this.first, this.second, this.third);
            case 5 -> BonFoyerAppKt.restoreMorePage(this.first, this.second, this.third);
            default -> ServerAccountGateKt.onCodeSent(this.first, this.second, this.third);
        };
    }
}
