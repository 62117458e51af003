/*
 * Defers one of eight actions that need only a Context, selected by the kind passed at
 * construction. Values 0 to 6 each have their own case, and any other value, including negative
 * ones, runs onMandatoryUpdateClick.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class ContextActionLambda implements b4.a_2 {
    public final int kind;
    public final Context context;
public ContextActionLambda(Context context, int kind) {
    this.kind = kind;
    this.context = context;
}

@Override
public final Object invoke() {
    // invoke returns whatever the selected function returns, without wrapping it.
    switch (kind) {
                case 0:
                    return AccountSectionKt$AccountSettingsScreen$3$4.toggleAppLock(context);
                case 1:
                    return UpdateScreensKt$UpdateAvailableCard$1$1.onRequestUpdateClick(context);
                case 2:
                    return AppLockKt.moveToBackground(context);
                case 3:
                    return AuthScreensKt.createDetectedCountryState(context);
                case 4:
                    return HomeScreenKt.pickTaglineIndex(context);
                case 5:
                    return SettingsScreensKt.openNotificationSettings(context);
                case 6:
                    return UpdateScreensKt.onVersionLineClick(context);
                default:
                    return UpdateScreensKt.onMandatoryUpdateClick(context);
            }
}
}
