/*
 * One-argument callback with six untyped slots whose meaning depends on variant; invoke casts the
 * slots and its input to the types the chosen body expects. Two constructors fix variant at 1 and
 * 6. The other two take variant from the caller, and their parameter types fit the slot use of
 * variants 0, 4 and 5, and of 2 and 3, respectively. A slot of the wrong type is not caught when
 * the object is built, only when invoke casts it.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.compose.runtime.MutableState;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// One-argument callback whose captured values go to the body selected by variant.
public final class ProfileFlowFunction implements Function1 {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final int variant;
  /**
   * Parameters come in the order first, second, sixth, third, fourth, fifth, so the sixth slot is
   * filled by the third argument.
   */
  public ProfileFlowFunction(Object first, Object second, Object sixth, Object third, Object fourth, Object fifth, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.sixth = sixth;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
  public ProfileFlowFunction(Function0 third, p0.f_2 fourth, String first, String fifth, List second, Q.Y_2 sixth) {
    variant = 1;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }
  /**
   * sixth must be a NativeStore and third a Set here. Variant 2 further casts third to
   * LinkedHashSet, so a plain Set passed with variant 2 fails only at invoke.
   */
  public ProfileFlowFunction(Object first, NativeStore sixth, Set third, Object fourth, Object fifth, MutableState second, int variant) {
    this.variant = variant;
    this.first = first;
    this.sixth = sixth;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.second = second;
  }
  /**
   * Fixes variant 6, which only the default branch handles; note that this constructor takes
   * second before first.
   */
  public ProfileFlowFunction(MutableState second, MutableState first, MutableState sixth, MutableState third, Q.X_2 fourth, MutableState fifth) {
    variant = 6;
    this.second = second;
    this.first = first;
    this.sixth = sixth;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
  @Override
  public java.lang.Object invoke(java.lang.Object input) {
    // Expected inputs are String for 0, u.q_2 for 1, Profile for 2 and 3, Conversation for 4, Uri
    // for 5 and Boolean for the default; any other type throws ClassCastException.
    switch (variant) {
      case 0: {
        final JSONObject fifth = (JSONObject)this.fifth;
        final java.lang.String value = (java.lang.String)input;
        final Q.Y_2 third = (Q.Y_2)this.third;
        final ServerAdmin fourth = (ServerAdmin)this.fourth;
        return AdminScreensKt.AdminPhotos2((AdminRunner)first, (MutableState)second, (Q.Y_2)sixth, third, fourth, fifth, value);
      }
      case 1: {
        final u.q_2 scope = (u.q_2)input;
        final p0.f_2 fourth = (p0.f_2)this.fourth;
        final java.lang.String fifth = (java.lang.String)this.fifth;
        return LegalDocumentsKt$LegalDocumentSheet$1.sheetContent((String)first, (List)second, (Function0)this.third, fourth, fifth, (Q.Y_2)sixth, scope);
      }
      case 2: {
        final Profile profile = (Profile)input;
        final LinkedHashSet third = (LinkedHashSet)this.third;
        final View fourth = (View)this.fourth;
        final Set fifth = (Set)this.fifth;
        return BonFoyerAppKt.onProfileSaved((Set)first, (NativeStore)sixth, third, fourth, fifth, (MutableState)second, profile);
      }
      case 3: {
        final Profile profile = (Profile)input;
        final Set third = (Set)this.third;
        final List fourth = (List)this.fourth;
        final java.lang.String fifth = (java.lang.String)this.fifth;
        return BonFoyerAppKt.profileListItem((Function1)first, (NativeStore)sixth, third, fourth, fifth, (MutableState)second, profile);
      }
      case 4: {
        final Conversation conversation = (Conversation)input;
        final Set third = (Set)this.third;
        final Set fourth = (Set)this.fourth;
        // Variant 4 only casts its slots to Set and returns matchesFlowRules' result for the
        // conversation.
        return FlowRulesKt.matchesFlowRules((Set)first, (Set)second, (Set)sixth, (Set)third, fourth, (Set)this.fifth, conversation);
      }
      case 5: {
        final Uri uri = (Uri)input;
        final MutableState third = (MutableState)this.third;
        final Q.X_2 fourth = (Q.X_2)this.fourth;
        // Variant 5 reads first as a Context, while the other variants keep a runner, string, set
        // or function there.
        final Context context = (Context)this.first;
        return ProfileScreensKt.photoAdjustDialog(context, (MutableState)this.second, (MutableState)this.sixth, third, fourth, (MutableState)this.fifth, uri);
      }
      default: {
        // The default covers variant 6 and any unmatched number a caller passes; a null input
        // fails when unboxed.
        final boolean booleanValue = (Boolean)input;
        final Q.X_2 fourth = (Q.X_2)this.fourth;
        final MutableState fifth = (MutableState)this.fifth;
        return ProfileScreensKt.photoAdjustDialogState((MutableState)second, (MutableState)this.first, (MutableState)this.sixth, (MutableState)this.third, fourth, fifth, booleanValue);
      }
    }
  }
}
