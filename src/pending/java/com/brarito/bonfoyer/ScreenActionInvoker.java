/*
 * Holds up to six captured values and a case number, and dispatches on that number when invoke
 * receives its single argument. Each branch casts the captured fields to the types its helper
 * expects, passes the argument last, and returns the helper's result unchanged. The constructor
 * used decides which case runs and which field must hold which type. All fields are final and
 * nothing else is stored, so one instance can be invoked any number of times.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ScreenActionInvoker implements b4.c_2 {

    /**
     * Selects the branch of invoke. Values 0 to 5 pick a named helper. Any other value falls to
     * the default branch, which reads its argument as a Boolean; this includes the 6 set by the
     * all-Q.d0_2 constructor.
     */
    public final int caseIndex;

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public final Object fourthArg;

    public final Object fifthArg;
    public final Object sixthArg;

    /**
     * The first parameter is stored in secondArg and the second in firstArg, so callers must pass
     * values in this swapped order. A value of the wrong type is only caught later, as a
     * ClassCastException inside invoke.
     */
    public ScreenActionInvoker(Object secondArg, Object firstArg, Object thirdArg, Object fourthArg, Object fifthArg, Object sixthArg, int caseIndex) {
        this.caseIndex = caseIndex;

        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;

        this.sixthArg = sixthArg;
    }

    /**
     * Fixes case 6, which invoke handles in its default branch. fifthArg is the only Q.Z_2 value,
     * matching the cast to callbacks there.
     */
    public ScreenActionInvoker(Q.d0_2 firstArg, Q.d0_2 secondArg, Q.d0_2 thirdArg, Q.d0_2 fourthArg, Q.Z_2 fifthArg, Q.d0_2 sixthArg) {
        this.caseIndex = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;

        this.sixthArg = sixthArg;
    }

    /**
     * Fixes case 1, and the parameter order differs from the field order. The List goes to
     * firstArg, the first String to secondArg and the second String to sixthArg. invoke then
     * passes secondArg before firstArg to buildSectionList.
     */
    public ScreenActionInvoker(b4.a_2 fourthArg, p0.f_2 fifthArg, String secondArg, String sixthArg, List firstArg, Q.a0_2 thirdArg) {

        this.caseIndex = 1;
        this.secondArg = secondArg;
        this.firstArg = firstArg;

        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Suits cases 2 and 3, which both read a NativeStore from thirdArg and a Q.d0_2 from firstArg.
     * The caseIndex argument must match those types. Case 2 also casts fourthArg to LinkedHashSet,
     * so a plain Set there fails at invoke time.
     */
    public ScreenActionInvoker(Object secondArg, NativeStore thirdArg, Set fourthArg, Object fifthArg, Object sixthArg, Q.d0_2 firstArg, int caseIndex) {
        this.caseIndex = caseIndex;

        this.firstArg = firstArg;

        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
    }

    @Override
    public final Object invoke(Object obj) {

        // The argument type depends on the case: a String for 0, a u.q_2 for 1, a Profile for 2
        // and 3, a Conversation for 4, a Uri for 5, and a Boolean otherwise.
        final Object obj3;
        switch (this.caseIndex) {
            case 0:
                AdminRunner adminRunner = (AdminRunner) this.secondArg;
                final Q.d0_2 mutableState = (Q.d0_2) this.firstArg;
                Q.a0_2 mutableIntState = (Q.a0_2) this.thirdArg;
                Q.a0_2 mutableIntState2 = (Q.a0_2) this.fourthArg;
                ServerAdmin serverAdmin = (ServerAdmin) this.fifthArg;
                JSONObject jSONObject = (JSONObject) this.sixthArg;
                String text = (String) obj;
                // Case 0 puts the incoming text after the runner, the two Q.a0_2 values, the admin
                // object and the JSON object, in the order showPhotos declares.
                obj3 = AdminScreensKt.showPhotos(adminRunner, mutableState, mutableIntState, mutableIntState2, serverAdmin, jSONObject, text);
                return obj3;
            case 1:
                u.q_2 lazyListScope = (u.q_2) obj;
                b4.a_2 thunk = (b4.a_2) this.fourthArg;
                final p0.f_2 androidImage = (p0.f_2) this.fifthArg;
                String str = (String) this.sixthArg;
                // Case 1 receives a u.q_2 as its argument and passes it last. Before it come the
                // captured title String, the List, the thunk, the image, the second String and the
                // Q.a0_2.
                obj3 = LegalDocumentsKt$LegalDocumentSheet$1.buildSectionList((String) this.secondArg, (List) this.firstArg, thunk, androidImage, str, (Q.a0_2) this.thirdArg, lazyListScope);
                return obj3;
            case 2:
                Profile profile = (Profile) obj;
                Set set = (Set) this.secondArg;
                NativeStore nativeStore = (NativeStore) this.thirdArg;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.fourthArg;
                View view = (View) this.fifthArg;
                Set set2 = (Set) this.sixthArg;
                Q.d0_2 mutableState2 = (Q.d0_2) this.firstArg;
                Set set3 = set;
                // Case 2 reads all six fields, including a View. The Profile argument goes last.
                obj3 = BonFoyerAppKt.profileListAction(set3, nativeStore, linkedHashSet, view, set2, mutableState2, profile);
                return obj3;
            case 3:
                Profile profile2 = (Profile) obj;
                b4.c_2 transform = (b4.c_2) this.secondArg;
                NativeStore nativeStore2 = (NativeStore) this.thirdArg;
                Set set4 = (Set) this.fourthArg;
                List list = (List) this.fifthArg;
                String str2 = (String) this.sixthArg;
                Q.d0_2 mutableState3 = (Q.d0_2) this.firstArg;
                Profile profile3 = profile2;
                // Case 3 differs from case 2: secondArg holds a b4.c_2 rather than a Set, and
                // fifthArg holds a List rather than a View.
                obj3 = BonFoyerAppKt.profileTileAction(transform, nativeStore2, set4, list, str2, mutableState3, profile3);
                return obj3;
            case 4:
                Conversation conversation = (Conversation) obj;
                Set set5 = (Set) this.secondArg;
                Set set6 = (Set) this.firstArg;
                Set set7 = (Set) this.thirdArg;
                Set set8 = (Set) this.fourthArg;
                Set set9 = (Set) this.fifthArg;
                Set set10 = (Set) this.sixthArg;
                Conversation conversation2 = conversation;
                // All six captured values must be Sets. They are passed in the order secondArg,
                // firstArg, thirdArg, fourthArg, fifthArg, sixthArg, with the conversation last.
                obj3 = FlowRulesKt.isMessageRequestNotificationCandidate(set5, set6, set7, set8, set9, set10, conversation2);
                return obj3;
            case 5:
                Uri uri = (Uri) obj;
                Context context = (Context) this.secondArg;
                Q.d0_2 mutableState4 = (Q.d0_2) this.firstArg;
                Q.d0_2 mutableState5 = (Q.d0_2) this.thirdArg;
                Q.d0_2 mutableState6 = (Q.d0_2) this.fourthArg;
                Q.Z_2 callbacks = (Q.Z_2) this.fifthArg;
                final Q.d0_2 mutableState7 = (Q.d0_2) this.sixthArg;
                Uri uri2 = uri;
                // Case 5 passes the picked Uri last, after the Context, four Q.d0_2 values and one
                // Q.Z_2.
                obj3 = ProfileScreensKt.handlePickedUri(context, mutableState4, mutableState5, mutableState6, callbacks, mutableState7, uri2);
                return obj3;
            default:
                // A null argument throws NullPointerException on unboxing, and a non-Boolean
                // throws ClassCastException. This branch therefore accepts only a non-null
                // Boolean.
                final boolean booleanValue = ((Boolean) obj).booleanValue();
                Q.d0_2 mutableState8 = (Q.d0_2) this.firstArg;
                Q.d0_2 mutableState9 = (Q.d0_2) this.secondArg;
                Q.d0_2 mutableState10 = (Q.d0_2) this.thirdArg;
                Q.d0_2 mutableState11 = (Q.d0_2) this.fourthArg;
                Q.Z_2 callbacks2 = (Q.Z_2) this.fifthArg;
                Q.d0_2 mutableState12 = (Q.d0_2) this.sixthArg;
                obj3 = ProfileScreensKt.onCheckedChange(mutableState8, mutableState9, mutableState10, mutableState11, callbacks2, mutableState12, booleanValue);
                return obj3;
        }
    }
}
