/*
 * Captures four values of any type plus a kind number. When invoked, it casts them to the
 * parameter types of one static screen handler chosen by kind and returns that handler's result.
 * The four constructors differ only in which field each argument position fills, so the same
 * position can land in different fields depending on the constructor used. No cast is checked
 * ahead of time: a value stored in the wrong field for its kind raises ClassCastException only
 * when invoke runs.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.MainPage;
import com.brarito.bonfoyer.data.MorePage;

import java.util.List;

import org.json.JSONObject;

// Runs one of several screen actions over four captured values, chosen by kind.
public final class ScreenLambda implements b4.a_2 {
    /**
     * Selects the handler in invoke. Values 0 to 20 each have their own case, and anything else
     * runs launchPhotoPicker.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Watch the order: the third parameter goes into fourth and the fourth into third. For
     * example, new ScreenLambda(f, s, x, st, k) stores st as third and x as fourth.
     */
    public ScreenLambda(b4.c_2 first, Object second, Object fourth, Q.d0_2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Argument positions map to first, third, fourth and second in that order. For example, the
     * second argument, a state, is stored as third.
     */
    public ScreenLambda(Object first, Q.d0_2 third, Object fourth, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * Argument positions map to first, third, second and fourth, which swaps the middle two
     * compared with the plain four-object constructor.
     */
    public ScreenLambda(Object first, Object third, Object second, Object fourth, int kind, boolean synthetic) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * The only constructor whose argument order matches the field order one to one.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Each case reads the fields in its own order, and several pass them out of field order:
        // case 6 hands over first, third, fourth, second, and case 16 passes second last. A
        // field's meaning therefore depends on kind, not on its name.
        switch (this.kind) {
            case 0:
                return AdminScreensKt.onAdminSectionClick((AdminSection) this.first, (b4.a_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 1:
                return AdminScreensKt$AdminSelfies$2.onSelfieReview((AdminRunner) this.first, (Q.a0_2) this.second, (ServerAdmin) this.third, (JSONObject) this.fourth);
            case 2:
                return AdminScreensKt$SanctionDialog$1.onSanctionConfirm((b4.e_2) this.first, (String) this.second, (Q.d0_2) this.third, (Q.a0_2) this.fourth);
            case 3:
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$4.onAdvisorSend((String) this.first, (a0.t_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 4:
                return BonFoyerAppKt$AppBottomBar$5$2.onPageSelect((MainPage) this.first, (MainPage) this.second, (View) this.third, (b4.c_2) this.fourth);
            case 5:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.onMorePageClick((MorePage) this.first, (b4.a_2) this.second, (Q.d0_2) this.third, (Q.a0_2) this.fourth);
            case 6:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.onMorePageConfirm((b4.c_2) this.first, (Q.d0_2) this.third, (Q.d0_2) this.fourth, (Q.d0_2) this.second);
            case 7:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onConversationOpen((NativeStore) this.first, (Conversation) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 8:
                return ChatScreenKt$ChatScreen$47$2.onChatConfirm((b4.e_2) this.first, (b4.a_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 9:
                return ChatScreenKt$ChatScreen$48$5$1.scrollToMessage((k4.B_2) this.first, (List) this.second, (u.y_2) this.third, (ChatMessage) this.fourth);
            case 10:
                return ChatScreenKt$ChatScreen$48$6$4.scrollToBottom((k4.B_2) this.first, (Q.d0_2) this.third, (Q.a0_2) this.second, (u.y_2) this.fourth);
            case 11:
                return HomeScreenKt$HomeScreen$15$2$1$3$1.onHomeItemClick((NativeStore) this.first, (b4.c_2) this.second, (String) this.third, (String) this.fourth);
            case 12:
                return MatchesKt$MatchSheet$2.onMatchSelect((b4.c_2) this.first, (List) this.second, (Q.a0_2) this.fourth, (Q.d0_2) this.third);
            case 13:
                return MessagesScreenKt$MessagesScreen$4$4.onConversationClick((b4.c_2) this.first, (Conversation) this.second, (b4.e_2) this.fourth, (Q.d0_2) this.third);
            case 14:
                return ProfileDismissalKt$DismissibleProfileCard$card$1.dismissCard((k4.B_2) this.first, (Q.d0_2) this.third, (n.d_2) this.fourth, (b4.a_2) this.second);
            case 15:
                return ProfileScreensKt$BirthDateField$4.onBirthDateConfirm((M.q1_2) this.first, (b4.e_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 16:
                return ProfileScreensKt$CityPickerField$1$1$4.onCitySelect((b4.c_2) this.first, (Q.d0_2) this.third, (Q.d0_2) this.fourth, (String) this.second);
            case 17:
                // Passes third before second, so kind 17 needs the String stored in third and the
                // callback in second.
                return ServerSocial$setFavorite$1.sendFavorite((ServerSocial) this.first, (String) this.third, (b4.a_2) this.second, (k4.q_2) this.fourth);
            case 18:
                return SpaceScreensKt$MySpaceScreen$2$6.onMySpaceShare((Context) this.first, (String) this.second, (b4.c_2) this.third, (String) this.fourth);
            case 19:
                return ChatScreenKt.scrollChatToEnd((k4.B_2) this.first, (Q.d0_2) this.third, (Q.d0_2) this.fourth, (u.y_2) this.second);
            case 20:
                return DiscoverScreensKt.animateCardBack((k4.B_2) this.first, (Q.d0_2) this.third, (n.d_2) this.second, (Q.d0_2) this.fourth);
            default:
                // Also catches any kind outside 0 to 20, which casts first to Context and throws
                // ClassCastException if it holds something else.
                return ProfileScreensKt.launchPhotoPicker((Context) this.first, (Q.d0_2) this.third, (d.i_2) this.second, (String) this.fourth);
        }
    }
}
