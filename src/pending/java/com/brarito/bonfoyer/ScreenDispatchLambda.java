/*
 * Bundles the arguments for one of eight screen actions and, when invoke() is called with no
 * arguments, hands them to the matching helper and returns its result. Each of the eight
 * constructors sets caseIndex to one fixed value from 0 to 7 and fills the same seven slots, so
 * what a slot holds depends on which constructor ran. invoke() reads caseIndex, casts each slot
 * back to the type that constructor accepted, and passes the values in the order that constructor
 * received them. All fields are final and set once, so an instance always runs the same action.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.Conversation;

public final class ScreenDispatchLambda implements H3.a_2 {
    // Selects which screen callback this instance forwards to.
    public final int caseIndex;
    /**
     * These slots are shared by all eight variants, so their names do not describe their contents:
     * contextArg holds a ServerAdmin in case 0, a String in cases 2 and 5 and a Q.X_2 in case 4,
     * while thirdCallback holds a ChatMessage in case 7, a String in case 4 and a Context in case
     * 5.
     */
    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object thirdArg;
    public final Q.b0_2 firstCallback;
    public final Q.b0_2 secondCallback;
    public final Object thirdCallback;
    public final Object contextArg;

    /**
     * Builds the case-3 variant; its parameter order equals the argument order keepPhoto receives,
     * so a new parameter has to go in at the same position in both places.
     */
    public ScreenDispatchLambda(H3.c_2 primaryArg, String secondaryArg, Q3.B_2 thirdArg, Q.b0_2 firstCallback,
            Q.b0_2 secondCallback, Q.b0_2 thirdCallback, Context contextArg) {
        this.caseIndex = 3;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.thirdArg = thirdArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.contextArg = contextArg;
    }

    /**
     * The casts in each case must agree with the constructor that set that caseIndex, or they
     * throw ClassCastException. Because caseIndex is only set by the constructors, the values 0 to
     * 7 are the only ones reached.
     */
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Case 0 trace: constructor arguments (runner, a, b, c, intState, admin, d) reach
            // confirmAndSendAnnouncement as (runner, a, b, c, intState, admin, d), with the Q.Y_2
            // kept in thirdArg and the ServerAdmin in contextArg.
            case 0: {
                Q.b0_2 state = (Q.b0_2) this.thirdCallback;
                Q.Y_2 intState = (Q.Y_2) this.thirdArg;
                return AdminScreensKt$AdminAnnounce$5.confirmAndSendAnnouncement((AdminRunner) this.primaryArg, this.firstCallback, this.secondCallback, state, intState, (ServerAdmin) this.contextArg, (Q.b0_2) this.secondaryArg);
            }
            // Case 1 passes the Q3.B_2 first and the Context last; the String sits in thirdArg and
            // the fourth Q.b0_2 in secondaryArg.
            case 1: {
                Q.b0_2 state = (Q.b0_2) this.thirdCallback;
                Q.b0_2 otherState = (Q.b0_2) this.secondaryArg;
                return AdminScreensKt$AdminReleases$2$1.launchCheck((Q3.B_2) this.primaryArg, this.firstCallback, this.secondCallback, state, otherState, (String) this.thirdArg, (Context) this.contextArg);
            }
            // Case 2 takes its String from contextArg and its Conversation from secondaryArg, then
            // the three Q.b0_2 slots in constructor order.
            case 2: {
                String str = (String) this.contextArg;
                Q.b0_2 state = this.firstCallback;
                return ChatScreenKt$ChatScreen$67.forwardMessagesToTarget((H3.e_2) this.primaryArg, (Conversation) this.secondaryArg, (String) this.thirdArg, str, state, this.secondCallback, (Q.b0_2) this.thirdCallback);
            }
            // Case 3 passes primaryArg, secondaryArg and thirdArg, then the three callback slots,
            // then contextArg.
            case 3: {
                Q.b0_2 mutableState = this.firstCallback;
                Q.b0_2 otherMutableState = this.secondCallback;
                return PhotoCoachKt$PhotoCoachDialog$2$1.keepPhoto((H3.c_2) this.primaryArg, (String) this.secondaryArg, (Q3.B_2) this.thirdArg, mutableState, otherMutableState, (Q.b0_2) this.thirdCallback, (Context) this.contextArg);
            }
            // Case 4 stores two Q.X_2 values, one in thirdArg and one in contextArg; swapping
            // those two constructor arguments fails no cast but changes what savePhotoAdjustment
            // receives.
            case 4: {
                Q.X_2 formState = (Q.X_2) this.thirdArg;
                Q.b0_2 state = this.firstCallback;
                return ProfileScreensKt$PhotoAdjustDialog$2$1.savePhotoAdjustment((NativeStore) this.primaryArg, (String) this.thirdCallback, (H3.a_2) this.secondaryArg, formState, state, (Q.X_2) this.contextArg, this.secondCallback);
            }
            // Case 5 keeps the Context in thirdCallback and the d.i_2 in thirdArg, leaving
            // contextArg for the String passed last.
            case 5: {
                Q.b0_2 mutableState = this.firstCallback;
                Q.b0_2 otherMutableState = this.secondCallback;
                return ProfileScreensKt$PhotosProfileScreen$4$1.launchCamera((t.x_2) this.primaryArg, (Context) this.thirdCallback, (NativeStore) this.secondaryArg, mutableState, otherMutableState, (d.i_2) this.thirdArg, (String) this.contextArg);
            }
            // Case 6 is built only from Q.b0_2 values, so every cast succeeds whatever slot they
            // sit in; the two middle parameters are stored in secondaryArg and primaryArg and read
            // back from there to keep the constructor's order for updateAppStates.
            case 6: {
                Q.b0_2 fourthState = (Q.b0_2) this.secondaryArg;
                Q.b0_2 fifthState = (Q.b0_2) this.primaryArg;
                return BonFoyerAppKt.updateAppStates(this.firstCallback, this.secondCallback, (Q.b0_2) this.thirdCallback, fourthState, fifthState, (Q.b0_2) this.thirdArg, (Q.b0_2) this.contextArg);
            }
            // Reached only through the case-7 constructor; it passes the Conversation, ChatMessage
            // and SharedPreferences first, then the Strings from thirdArg and contextArg, then the
            // two callbacks.
            default: {
                String firstText = (String) this.thirdArg;
                String secondText = (String) this.contextArg;
                return ChatScreenKt.handleChatMessage((Conversation) this.primaryArg, (ChatMessage) this.thirdCallback, (SharedPreferences) this.secondaryArg, firstText, secondText, this.firstCallback, this.secondCallback);
            }
        }
    }

    public ScreenDispatchLambda(H3.e_2 primaryArg, Conversation secondaryArg, String thirdArg, String contextArg,
            Q.b0_2 firstCallback, Q.b0_2 secondCallback, Q.b0_2 thirdCallback) {
        this.caseIndex = 2;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    public ScreenDispatchLambda(Q.b0_2 firstCallback, Q.b0_2 secondCallback, Q.b0_2 thirdCallback,
            Q.b0_2 secondaryArg, Q.b0_2 primaryArg, Q.b0_2 thirdArg, Q.b0_2 contextArg) {
        this.caseIndex = 6;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.secondaryArg = secondaryArg;
        this.primaryArg = primaryArg;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
    }

    public ScreenDispatchLambda(Q3.B_2 primaryArg, Q.b0_2 firstCallback, Q.b0_2 secondCallback, Q.b0_2 thirdCallback,
            Q.b0_2 secondaryArg, String thirdArg, Context contextArg) {
        this.caseIndex = 1;
        this.primaryArg = primaryArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.secondaryArg = secondaryArg;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
    }

    public ScreenDispatchLambda(AdminRunner primaryArg, Q.b0_2 firstCallback, Q.b0_2 secondCallback,
            Q.b0_2 thirdCallback, Q.Y_2 thirdArg, ServerAdmin contextArg, Q.b0_2 secondaryArg) {
        this.caseIndex = 0;
        this.primaryArg = primaryArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
        this.secondaryArg = secondaryArg;
    }

    public ScreenDispatchLambda(NativeStore primaryArg, String thirdCallback, H3.a_2 secondaryArg, Q.X_2 thirdArg,
            Q.b0_2 firstCallback, Q.X_2 contextArg, Q.b0_2 secondCallback) {
        this.caseIndex = 4;
        this.primaryArg = primaryArg;
        this.thirdCallback = thirdCallback;
        this.secondaryArg = secondaryArg;
        this.thirdArg = thirdArg;
        this.firstCallback = firstCallback;
        this.contextArg = contextArg;
        this.secondCallback = secondCallback;
    }

    public ScreenDispatchLambda(Conversation primaryArg, ChatMessage thirdCallback, SharedPreferences secondaryArg,
            String thirdArg, String contextArg, Q.b0_2 firstCallback, Q.b0_2 secondCallback) {
        this.caseIndex = 7;
        this.primaryArg = primaryArg;
        this.thirdCallback = thirdCallback;
        this.secondaryArg = secondaryArg;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    public ScreenDispatchLambda(t.x_2 primaryArg, Context thirdCallback, NativeStore secondaryArg,
            Q.b0_2 firstCallback, Q.b0_2 secondCallback, d.i_2 thirdArg, String contextArg) {
        this.caseIndex = 5;
        this.primaryArg = primaryArg;
        this.thirdCallback = thirdCallback;
        this.secondaryArg = secondaryArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdArg = thirdArg;
        this.contextArg = contextArg;
    }
}
