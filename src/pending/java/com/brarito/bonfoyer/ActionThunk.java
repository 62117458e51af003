/*
 * Packs three captured values into one no-argument action. When run, the action hands them to one
 * of twenty-nine screen handlers, chosen by the variant. The fields are untyped, so each
 * constructor only decides which argument lands in which field, and invoke casts them back to the
 * types the chosen handler needs. Nothing checks that a variant is paired with matching values
 * until invoke runs, when a mismatch throws ClassCastException. Whatever the handler returns is
 * passed straight back to the caller.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Set;

/**
 * No-argument action that forwards three captured values to the screen
 * handler selected by {@link #variant}.
 */
public final class ActionThunk implements b4.a_2 {

    /**
     * Chooses the handler. Values 0 to 27 are fixed cases, and anything else, including negatives,
     * runs the wedding action.
     */
    public final int variant;
    public final Object secondary;
    public final Object tertiary;
    public final Object primary;

    /**
     * This constructor's order is primary, tertiary, secondary. It types secondary as Q.a0_2,
     * which is what variants 0, 19 and 22 cast secondary to.
     */
    public ActionThunk(Object primary, Object tertiary, Q.a0_2 secondary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke() {
        // Each case sets its own argument order, so the field names do not say where a value
        // lands. For example, case 9 passes primary first, case 14 passes tertiary first, and case
        // 19 passes primary, then tertiary, then secondary.
        switch (variant) {
            case 0: return AdminScreensKt$AdminReleases$4.resetDraft((Q.a0_2) secondary, (Q.d0_2) primary, (Q.d0_2) tertiary);
            case 1: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onTextChosen((String) secondary, (String) tertiary, (Q.d0_2) primary);
            case 2: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.showMessage((k4.B_2) secondary, (M.k4_2) primary, (String) tertiary);
            case 3: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.invokeOnSaved((Set) secondary, (Profile) primary, (b4.c_2) tertiary);
            case 4: return ChatScreenKt$ChatScreen$48$11.onBlockConfirmed((b4.a_2) secondary, (String) tertiary, (Q.d0_2) primary);
            case 5: return ChatScreenKt$ChatScreen$48$2.pinSelectedMessages((List) secondary, (b4.c_2) tertiary, (Q.d0_2) primary);
            case 6: return ChatScreenKt$ChatScreen$64$2.reactAndDismiss((b4.e_2) secondary, (ChatMessage) tertiary, (Q.d0_2) primary);
            case 7: return ChatScreenKt$ChatScreen$69.confirmWeddingRemoval((b4.a_2) secondary, (Q.d0_2) primary, (Q.d0_2) tertiary);
            case 8: return CountryPolicyKt$CountrySettings$4.onCountryAction((Context) secondary, (String) tertiary, (Q.d0_2) primary);
            case 9: return DiscoverScreensKt$DiscoverScreen$28$2.blockAction((Q.d0_2) primary, (Q.d0_2) tertiary, (Profile) secondary);
            case 10: return DiscoverScreensKt$SwipeHideProfileCard$1$3$1.onDragReleased((k4.B_2) secondary, (Q.d0_2) primary, (n.d_2) tertiary);
            case 11: return LegalDocumentsKt$LegalNoticeCard$1.sendMailOrCopy((LegalSection) secondary, (Context) primary, (String) tertiary);
            case 12: return MatchesKt$HomeMatchesCard$1$1$3.openChatOrGreet((MatchEntry) secondary, (b4.c_2) primary, (b4.c_2) tertiary);
            case 13: return MessagesScreenKt$ConversationList$8$1$1.clearFocusAndCloseAction((h0.f_2) secondary, (C0.a1_2) primary, (b4.c_2) tertiary);
            case 14: return ProfileScreensKt$MyProfileScreen$10$2.confirmLeave((b4.a_2) tertiary, (ProfileDirtyState) secondary, (Q.d0_2) primary);
            case 15: return ProfileScreensKt$PhotoAdjustDialog$2$1.resetCropState((Q.Z_2) secondary, (Q.d0_2) primary, (Q.d0_2) tertiary);
            case 16: return ProfileScreensKt$PhotoAdjustDialog$4.removePhoto((NativeStore) secondary, (b4.a_2) tertiary, (Q.d0_2) primary);
            case 17: return ProfileScreensKt$ProfileFullScreen$12.blockConfirmAction((b4.a_2) secondary, (b4.a_2) tertiary, (Q.d0_2) primary);
            case 18: return ProfileScreensKt$ProfileOverview$4$1.copyMemberIdToClipboard((C0.u0_2) secondary, (NativeStore) primary, (String) tertiary);
            case 19: return SettingsScreensKt$GuideOverlay$1$1.advanceStep((List) primary, (b4.a_2) tertiary, (Q.a0_2) secondary);
            case 20: return SettingsScreensKt$NotificationsScreen$2.onRefresh((NativeStore) secondary, (k4.B_2) tertiary, (Q.d0_2) primary);
            case 21: return SpaceScreensKt$VisitorsScreen$3.confirmClearVisits((NativeStore) secondary, (List) tertiary, (Q.d0_2) primary);
            case 22: return AdminScreensKt.countriesSend((a0.w_2) primary, (String) tertiary, (Q.a0_2) secondary);
            case 23: return AuthScreensKt.createPhoneIdentifierState((String) secondary, (String) primary, (String) tertiary);
            case 24: return BonFoyerAppKt.startServerChat((NativeStore) secondary, (Profile) primary, (b4.c_2) tertiary);
            case 25: return BonFoyerAppKt.saveProfileAction((NativeStore) secondary, (Profile) tertiary, (Q.d0_2) primary);
            case 26: return ChatScreenKt.savePreference((SharedPreferences) secondary, (Conversation) tertiary, (Q.d0_2) primary);
            case 27: return ChatScreenKt.createProfileSaveAction((SharedPreferences) secondary, (Profile) tertiary, (Q.d0_2) primary);
            // Catches every variant outside 0 to 27.
            default: return WeddingKt.onWeddingAction((Context) secondary, (d.i_2) primary, (b4.a_2) tertiary);
        }
    }

    /**
     * This constructor types primary as Q.d0_2, which most variants cast primary to. Its
     * parameters start with secondary.
     */
    public ActionThunk(Object secondary, Object tertiary, Q.d0_2 primary, int variant) {
        this.variant = variant;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }

    /**
     * This is the fully untyped form. Its parameter order is secondary, primary, tertiary, which
     * matches neither of the other two constructors.
     */
    public ActionThunk(Object secondary, Object primary, Object tertiary, int variant) {
        this.variant = variant;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }
}
