/*
 * Bundles up to thirteen captured values so that a later no-argument invoke() can hand them to one
 * of two screen routines: a discover-filter reset when kind is 0, or feedback submission when kind
 * is 1. Each constructor fixes kind and fills the same set of fields, several typed only as Object
 * because the two routines need different types there, so invoke() casts them back. All fields are
 * final and set once, so repeated calls on one instance pass the same arguments every time.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class LazyScreenCall implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final b4.a_2 inner;

  public final String label;

  public final Q.d0_2 first;

  public final Q.d0_2 second;

  public final Q.d0_2 third;

  public final Object extraA;

  public final Object extraB;

  public final Object extraC;

  public final Q.d0_2 fifth;

  public final Object sixth;

  public final Object seventh;

  public final Object eighth;

  public final Object ninth;

  /**
   * Builds the kind 0 instance: extraA and extraB arrive as Q.Z_2, extraC as Q.a0_2 and sixth to
   * ninth as Q.d0_2, which are exactly the types case 0 of invoke() casts them back to.
   */
  public LazyScreenCall(final b4.a_2 inner, final String label, final Q.d0_2 first, final Q.d0_2 second, final Q.d0_2 third, final Q.Z_2 extraA, final Q.Z_2 extraB, final Q.a0_2 extraC, final Q.d0_2 fifth, final Q.d0_2 sixth, final Q.d0_2 seventh, final Q.d0_2 eighth, final Q.d0_2 ninth) {
    this.kind = 0;
    this.inner = inner;
    this.label = label;
    this.first = first;
    this.second = second;
    this.third = third;
    this.extraA = extraA;
    this.extraB = extraB;
    this.extraC = extraC;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
    this.ninth = ninth;
  }

  /**
   * Builds the kind 1 instance: here the shared fields hold unrelated types (a k4.B_2, a b4.c_2,
   * several Strings, a NativeStore and a Context), and case 1 of invoke() casts each back, so this
   * parameter-to-field mapping must stay in step with the argument order used there.
   */
  public LazyScreenCall(final k4.B_2 sixth, final Q.d0_2 first, final Q.d0_2 second, final Q.d0_2 third, final Q.d0_2 fifth, final b4.c_2 seventh, final String label, final String eighth, final NativeStore ninth, final String extraA, final Context extraB, final String extraC, final b4.a_2 inner) {
    this.kind = 1;
    this.sixth = sixth;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fifth = fifth;
    this.seventh = seventh;
    this.label = label;
    this.eighth = eighth;
    this.ninth = ninth;
    this.extraA = extraA;
    this.extraB = extraB;
    this.extraC = extraC;
    this.inner = inner;
  }

  /**
   * kind is only ever 0 or 1, set by whichever constructor ran, so the default branch is the
   * feedback path; a field of the wrong type fails with ClassCastException here, not at
   * construction.
   */
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        Q.d0_2 sixth = (Q.d0_2) this.sixth;
        Q.d0_2 seventh = (Q.d0_2) this.seventh;
        return DiscoverScreensKt$DiscoverScreen$27$2$1$3.invoke$resetDiscoverFilters(inner, label, first, second, third, (Q.Z_2) extraA, (Q.Z_2) extraB, (Q.a0_2) extraC, fifth, sixth, seventh, (Q.d0_2) eighth, (Q.d0_2) ninth);
      }
      default: {
        String extraA = (String) this.extraA;
        Context extraB = (Context) this.extraB;
        return MemberFeedbackKt$MemberFeedbackSheet$2.invoke$submitFeedback((k4.B_2) this.sixth, first, second, third, fifth, (b4.c_2) this.seventh, label, (String) eighth, (NativeStore) ninth, extraA, extraB, (String) extraC, inner);
      }
    }
  }
}
