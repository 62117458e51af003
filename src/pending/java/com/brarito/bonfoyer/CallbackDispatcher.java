/*
 * Stores three untyped values. On invoke it casts them back and calls the screen helper for its
 * variant, always passing the single argument last. The general constructor keeps values in slot
 * order, while the two typed constructors fix variants 1 and 9 and fill the slots in an order that
 * invoke undoes. Slot types are checked only by the casts in invoke, so a mismatched variant or
 * slot throws ClassCastException when the callback is called rather than when it is built.
 */
package com.brarito.bonfoyer;

import Q.U0_2;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.MainPage;
import com.brarito.bonfoyer.data.Profile;

import java.util.ArrayList;
import java.util.List;

// One-argument callback holding three captured values; the variant selects which
// screen function receives them together with the argument.
public final class CallbackDispatcher implements b4.c_2 {
    public final int variant;
    /**
     * Meaning depends on the variant: for variant 3, first is a ServerSocial; for variants 5 and 8
     * it is a NativeStore.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackDispatcher(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes variant 9. invoke reads the slots back as third, first, second, which is this
     * constructor's parameter order and myProfileGraphics' order too.
     */
    public CallbackDispatcher(Q.d0_2 third, Q.d0_2 first, U0_2 second) {
        this.variant = 9;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                u.q_2 lazyListScope = (u.q_2) arg;
                return AuthScreensKt$SpacePicker$2.buildOptionList((List) this.first, (b4.c_2) this.second, (Q.d0_2) this.third, lazyListScope);
            case 1:
                String text = (String) arg;
                // Variant 1 reads second, third, first, which is the parameter order of the
                // variant 1 constructor.
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.openProfilePage((b4.c_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.first, text);
            case 2:
                u.q_2 rowScope = (u.q_2) arg;
                return MatchesKt$HomeMatchesCard$1.lazyRowContent((ArrayList) this.first, (b4.c_2) this.second, (b4.a_2) this.third, rowScope);
            case 3:
                k4.q_2 serverSocialStore = (k4.q_2) this.third;
                String favoriteText = (String) arg;
                return ServerSocial$setFavorite$1.settleFavoriteCleared((ServerSocial) this.first, (String) this.second, serverSocialStore, favoriteText);
            case 4:
                u.q_2 queueScope = (u.q_2) arg;
                return AdminScreensKt.queueFrame((List) this.first, (b4.a_2) this.second, (b4.g_2) this.third, queueScope);
            case 5:
                String viewText = (String) arg;
                return BonFoyerAppKt.storeViewAction((NativeStore) this.first, (String) this.second, (View) this.third, viewText);
            case 6:
                Q.H disposableEffectScope = (Q.H) arg;
                return BonFoyerAppKt.createLifecycleObserver((androidx.lifecycle.u_2) this.first, (Q.b0_2) this.second, (Q.b0_2) this.third, disposableEffectScope);
            case 7:
                MainPage mainPage = (MainPage) arg;
                return BonFoyerAppKt.discoverPage((a0.w_2) this.first, (DiscoverChromeState) this.second, (Q.a0_2) this.third, mainPage);
            case 8:
                Profile profile = (Profile) arg;
                return BonFoyerAppKt.openProfileChat((NativeStore) this.first, (b4.c_2) this.second, (Q.d0_2) this.third, profile);
            case 9:
                j0.H columnScope = (j0.H) arg;
                return ProfileScreensKt.myProfileGraphics((Q.d0_2) this.third, (Q.d0_2) this.first, (U0_2) this.second, columnScope);
            // Variants above 9 or below 0 fall here and expect the slots to hold
            // androidx.lifecycle.u_2, Context and Q.d0_2 in that order.
            default:
                Q.H settingsEffectScope = (Q.H) arg;
                return SettingsScreensKt.notificationSettingsEffect((androidx.lifecycle.u_2) this.first, (Context) this.second, (Q.d0_2) this.third, settingsEffectScope);
        }
    }

    public CallbackDispatcher(b4.c_2 second, Q.d0_2 third, Q.d0_2 first) {
        this.variant = 1;
        this.second = second;
        this.third = third;
        this.first = first;
    }
}
