/*
 * Routes one argument to a handler in the admin, advisor, auth, app, chat, coach or discover code,
 * picked by a fixed caseIndex. Each branch casts the argument to the type its handler takes, such
 * as JSONObject, String, Profile, Boolean, Integer, Q.H, m.k_2 or n.N_2, and returns the result
 * unchanged.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import org.json.JSONObject;

// Dispatches one-argument screen callbacks by case index.
public final class MixedCallbackDispatcher implements b4.c_2 {
    /**
     * Values 0 to 28 select explicit handlers, and any other value reaches handleProfileClick.
     */
    public final int caseIndex;
    public MixedCallbackDispatcher(int c) { caseIndex = c; }

    /**
     * The cast happens before the call, so an argument of the wrong type throws
     * ClassCastException. Many neighbouring cases share a type, for example the Integer handlers
     * at 19 to 22 and 26 to 27, so a wrong index of the same type runs the wrong handler without
     * any error.
     */
    @Override public final Object invoke(Object arg) {
        switch (caseIndex) {
            case 0: return AdminScreensKt.AdminMember((JSONObject) arg);
            case 1: return AiAdvisorScreenKt.onAdvisorInput((String) arg);
            case 2: return AuthScreensKt.ignoreValue((String) arg);
            case 3: return BonFoyerAppKt.openServerChat((String) arg);
            case 4: return BonFoyerAppKt.profileLabel((Profile) arg);
            case 5: return BonFoyerAppKt.toggleAction((Boolean) arg);
            case 6: return BonFoyerAppKt.dimmedOverlayStyle((Boolean) arg);
            case 7: return BonFoyerAppKt.overlayStyleFor((Boolean) arg);
            case 8: return BonFoyerAppKt.profileOverlayStyle((Profile) arg);
            case 9: return BonFoyerAppKt.sizeFor((Integer) arg);
            case 10: return BonFoyerAppKt.overlayStyleFor2((Boolean) arg);
            case 11: return BonFoyerAppKt.bottomBarItemIndex((Integer) arg);
            case 12: return BonFoyerAppKt.bottomBarIndexFor((Integer) arg);
            case 13: return BonFoyerAppKt.topBarLabelRes((Integer) arg);
            case 14: return BonFoyerAppKt.topBarIconIndex((Integer) arg);
            case 15: return ChatScreenKt.chatScreenLabel((String) arg);
            case 16: return ChatScreenKt.createToggleAction((Boolean) arg);
            case 17: return ChatScreenKt.disposableEffectResult((Q.H) arg);
            case 18: return ChatScreenKt.animatedContentTransform((m.k_2) arg);
            case 19: return ChatScreenKt.staggerDelay((Integer) arg);
            case 20: return ChatScreenKt.mapCount((Integer) arg);
            case 21: return ChatScreenKt.createSelectAction((Integer) arg);
            case 22: return ChatScreenKt.chatScreenIconAction((Integer) arg);
            case 23: return ChatScreenKt.consumeText((String) arg);
            case 24: return ChatScreenKt.onTextChange((String) arg);
            case 25: return ChatScreenKt.onChatInput((String) arg);
            case 26: return ChatScreenKt.mapIndex((Integer) arg);
            case 27: return ChatScreenKt.resolveChatIndex((Integer) arg);
            case 28: return CoachKt.configurePulseKeyframes((n.N_2) arg);
            // Also reached for every index outside 0 to 28, with the argument cast to Profile.
            default: return DiscoverScreensKt.handleProfileClick((Profile) arg);
        }
    }
}
