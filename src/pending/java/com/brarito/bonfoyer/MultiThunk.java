/*
 * Bundles one of twenty-two no-argument callbacks with four captured values. Each constructor
 * stores an index plus four untyped slots, and invoke() casts each slot back to what its case
 * expects and calls that case's static handler. The four constructors put their parameters into
 * different slots, so callers must pick the overload whose order matches the case they target. A
 * mismatch is not caught at construction and only surfaces as ClassCastException when the callback
 * runs.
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

public final class MultiThunk implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    /**
     * Slots are typed Object so one class can serve handlers with unrelated parameters; first is
     * an AdminSection in case 0 but a NativeStore in case 7.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Fills slots in plain first, second, third, fourth order; only this overload requires first
     * to be H3.c_2 and fourth to be Q.b0_2.
     */
    public MultiThunk(H3.c_2 first, Object second, Object third, Q.b0_2 fourth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Most cases pass fourth before third. For example, case 2 calls confirmSanction with
        // first, second, fourth, third, so handler argument order does not follow the slot names.
        switch (this.index) {
            case 0:
                return AdminScreensKt.adminScreen((AdminSection) this.first, (H3.a_2) this.second, (Q.b0_2) this.fourth, (Q.b0_2) this.third);
            case 1:
                // Here fourth must be a ServerAdmin and third a JSONObject.
                return AdminScreensKt$AdminSelfies$2.onSelfieAction((AdminRunner) this.first, (Q.Y_2) this.second, (ServerAdmin) this.fourth, (JSONObject) this.third);
            case 2:
                return AdminScreensKt$SanctionDialog$1.confirmSanction((H3.e_2) this.first, (String) this.second, (Q.b0_2) this.fourth, (Q.Y_2) this.third);
            case 3:
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$4.showAllTopics((String) this.first, (a0.t_2) this.second, (Q.b0_2) this.fourth, (Q.b0_2) this.third);
            case 4:
                return BonFoyerAppKt$AppBottomBar$5$2.onTabClick((MainPage) this.first, (MainPage) this.second, (View) this.fourth, (H3.c_2) this.third);
            case 5:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.handleMorePageBack((MorePage) this.first, (H3.a_2) this.second, (Q.b0_2) this.fourth, (Q.Y_2) this.third);
            case 6:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.resetAndOpenDiscover((H3.c_2) this.first, (Q.b0_2) this.fourth, (Q.b0_2) this.third, (Q.b0_2) this.second);
            case 7:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.toggleConversationArchived((NativeStore) this.first, (Conversation) this.second, (Q.b0_2) this.fourth, (Q.b0_2) this.third);
            case 8:
                return ChatScreenKt$ChatScreen$47$2.submitPhoneAndClear((H3.e_2) this.first, (H3.a_2) this.second, (Q.b0_2) this.fourth, (Q.b0_2) this.third);
            case 9:
                // The two chat-scroll cases read u.y_2 from different slots, fourth in case 9 and
                // third in case 10, so whatever builds them must place it differently.
                return ChatScreenKt$ChatScreen$48$5$1.scrollToMessage((Q3.B_2) this.first, (List) this.second, (u.y_2) this.fourth, (ChatMessage) this.third);
            case 10:
                return ChatScreenKt$ChatScreen$48$6$4.scrollToLatest((Q3.B_2) this.first, (Q.b0_2) this.fourth, (Q.Y_2) this.second, (u.y_2) this.third);
            case 11:
                return HomeScreenKt$HomeScreen$15$2$1$3$1.onItemClick((NativeStore) this.first, (H3.c_2) this.second, (String) this.fourth, (String) this.third);
            case 12:
                return MatchesKt$MatchSheet$2.sendSelectedGreeting((H3.c_2) this.first, (List) this.second, (Q.Y_2) this.third, (Q.b0_2) this.fourth);
            case 13:
                return MessagesScreenKt$MessagesScreen$4$4.acceptRequestAndOpen((H3.c_2) this.first, (Conversation) this.second, (H3.e_2) this.third, (Q.b0_2) this.fourth);
            case 14:
                return ProfileDismissalKt$DismissibleProfileCard$card$1.dismissCard((Q3.B_2) this.first, (Q.b0_2) this.fourth, (n.d_2) this.third, (H3.a_2) this.second);
            case 15:
                return ProfileScreensKt$BirthDateField$4.onBirthDateConfirmed((M.q1_2) this.first, (H3.e_2) this.second, (Q.b0_2) this.fourth, (Q.b0_2) this.third);
            case 16:
                {
                    H3.c_2 function1 = (H3.c_2) this.first;
                    String query = (String) this.second;
                    // The query string from second goes last, after both captured state slots.
                    return ProfileScreensKt$CityPickerField$1$1$4.onCityItemClick(function1, (Q.b0_2) this.fourth, (Q.b0_2) this.third, query);
                }
            case 17:
                {
                    // Unlike most cases, fourth is a String here and third a Q3.q_2 passed last.
                    Q3.q_2 emitter = (Q3.q_2) this.third;
                    return ServerSocial$setFavorite$1.launchRequest((ServerSocial) this.first, (String) this.fourth, (H3.a_2) this.second, emitter);
                }
            case 18:
                return SpaceScreensKt$MySpaceScreen$2$6.shareInviteViaWhatsApp((Context) this.first, (String) this.second, (H3.c_2) this.fourth, (String) this.third);
            case 19:
                return ChatScreenKt.bindChatState((Q3.B_2) this.first, (Q.b0_2) this.fourth, (Q.b0_2) this.third, (u.y_2) this.second);
            case 20:
                return DiscoverScreensKt.discoverScreenBlock((Q3.B_2) this.first, (Q.b0_2) this.fourth, (n.d_2) this.second, (Q.b0_2) this.third);
            default:
                // Index 21 and any unlisted index run this; it casts second to d.i_2 and third to
                // String, so an instance built for another case fails here with a cast error.
                return ProfileScreensKt.verificationProfileScreenAction((Context) this.first, (Q.b0_2) this.fourth, (d.i_2) this.second, (String) this.third);
        }
    }

    /**
     * Overload with parameter order first, fourth, third, second.
     */
    public MultiThunk(Object first, Q.b0_2 fourth, Object third, Object second, int index) {
        this.index = index;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    /**
     * Overload with parameter order first, second, fourth, third; it differs from the one above
     * only in which slots the last three arguments fill.
     */
    public MultiThunk(Object first, Object second, Object fourth, Object third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    // The boolean only distinguishes this overload; its value is not used.
    public MultiThunk(Object first, Object fourth, Object second, Object third, int index, boolean flag) {
        // Slot order for this overload is first, fourth, second, third.
        this.index = index;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }
}
