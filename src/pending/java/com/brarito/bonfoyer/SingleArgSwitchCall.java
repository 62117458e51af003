/*
 * Wraps a single b4.a_2 so it can be handed to one of nine static functions, chosen by kind,
 * whenever invoke runs. The wrapped action itself is only passed along and is not called here.
 */
package com.brarito.bonfoyer;

public final class SingleArgSwitchCall implements b4.a_2 {
    public final int kind;

    public final b4.a_2 action;

    public SingleArgSwitchCall(b4.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 7 map one-to-one to the cases; 8 and any other unmatched value go to
        // onPaymentsAction, so adding a new numbered case changes where that number used to go.
        switch (kind) {
            case 0:
                return ChatScreenKt$ChatScreen$48$6$1$1$13$1$1.invokeCloseAction(action);
            case 1:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.invokeFirstCallback(action);
            case 2:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.invokeSecondCallback(action);
            case 3:
                return DiscoverScreensKt$ProfileCard$2$1$3$2$1.invokeAction(action);
            case 4:
                return AppLockKt.invokeCallback(action);
            case 5:
                return BonFoyerAppKt.bottomSheetAction(action);
            case 6:
                return DiscoverScreensKt.drawDiscoverAction(action);
            case 7:
                return DiscoverScreensKt.drawDiscoverCard(action);
            default:
                return SpaceScreensKt.onPaymentsAction(action);
        }
    }
}
