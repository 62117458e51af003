/*
 * Captures one flag and two objects, then routes the single argument of invoke to one of three
 * handlers chosen by caseIndex. Case 0 handles conversation text, case 1 handles a Throwable, and
 * any other value sets up an SMS receiver effect. Every handler receives the same flag. The two
 * objects must match the types cast in the chosen branch.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.Conversation;

import java.util.concurrent.ConcurrentHashMap;

public final class ErrorHandlingInvoker implements b4.c_2 {

    public final int caseIndex;

    public final boolean flag;
    public final Object context;
    public final Object target;

    /**
     * General constructor. For case 0, context must be a ConcurrentHashMap and target a
     * Conversation. Any value other than 0 or 1 selects the SMS branch, which expects a Context
     * and a d.i_2.
     */
    public ErrorHandlingInvoker(int caseIndex, Object context, Object target, boolean flag) {
        this.caseIndex = caseIndex;

        this.flag = flag;
        this.context = context;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.caseIndex) {
            case 0 -> {
                String str = (String) obj;
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.context;
                Conversation selectedConversation = (Conversation) this.target;
                yield BonFoyerAppKt$BonFoyerAppContent$48$12$1.handleConversationText(this.flag, concurrentHashMap, selectedConversation, str);
            }
            case 1 -> {
                Throwable th = (Throwable) obj;
                ServerProfile serverProfile = (ServerProfile) this.context;
                k4.y0 y0Var = (k4.y0) this.target;
                // The flag is passed third here, after the ServerProfile and k4.y0, rather than
                // first as in the other two branches.
                yield ServerProfile.handleThrowable(serverProfile, y0Var, this.flag, th);
            }
            default -> {
                Q.H effectScope = (Q.H) obj;
                yield SmsCodeAutofillKt.smsReceiverEffect(this.flag, (Context) this.context, (d.i_2) this.target, effectScope);
            }
        };
    }

    /**
     * Fixes case 1: context must be the ServerProfile and target the k4.y0 that handleThrowable
     * receives.
     */
    public ErrorHandlingInvoker(ServerProfile context, k4.y0 target, boolean flag) {
        this.caseIndex = 1;
        this.context = context;
        this.target = target;
        this.flag = flag;
    }
}
