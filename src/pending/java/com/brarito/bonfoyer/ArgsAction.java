/*
 * Binds three captured values and an int to a kind so one class can serve as eleven two-argument
 * calls: invoke(obj, obj2) casts obj to Q.m_2 and obj2 to Integer and passes them, after the
 * captured values, to the routine for that kind. Captured values are stored as Object and cast
 * back per case, so what a constructor receives must match the chosen routine's parameter types.
 * The two constructors differ in declared types and in which field receives their second and third
 * arguments.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

public final class ArgsAction implements b4.e_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Passed unchanged to every routine, just before the two invoke arguments.
   */
  public final int index;

  /**
   * Stores second and third under their own names; second must be a b4.a_2 here, matching the cast
   * most cases apply to the second field.
   */
  public ArgsAction(final Object first, final b4.a_2 second, final O3.c_2 third, final int index, final int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.index = index;
  }

  /**
   * Stores its second argument in the third field and its third argument in the second field. For
   * example, new ArgsAction(s, x, y, i, 9) leaves third = x and second = y, and case 9 then calls
   * ficheRowAction(s, x, y, i, ...), so the routine sees the constructor's order again.
   */
  public ArgsAction(final Object first, final Object second, final Object third, final int index, final int kind) {
    this.kind = kind;
    this.first = first;
    this.second = third;
    this.third = second;
    this.index = index;
  }

  /**
   * obj2 must be a non-null Integer: a null fails on unboxing with NullPointerException and any
   * other type with ClassCastException, in both cases before a routine runs.
   */
  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    switch (kind) {
      // Cases 0, 2, 3, 5, 9 and the default pass the third field before the second, while cases 1,
      // 4, 6, 7 and 8 pass the second first, so which constructor filled the fields decides the
      // order the routine receives.
      case 0: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 second = (b4.a_2) this.second;
        int index = this.index;
        return AccountSectionKt.invokeAccountEditSheet((NativeStore) first, (AccountField) this.third, second, index, composer, intValue);
      }
      case 1: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.e_2 third = (b4.e_2) this.third;
        int index = this.index;
        return AdminScreensKt.sanctionDialog((String) first, (b4.a_2) this.second, third, index, composer, intValue);
      }
      case 2: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 second = (b4.a_2) this.second;
        int index = this.index;
        return ChatScreenKt.createRequestStatusCard((ChatRequestCard) first, (String) this.third, second, index, composer, intValue);
      }
      case 3: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 second = (b4.a_2) this.second;
        int index = this.index;
        return CoachKt.invokeCoachMarkHost((CoachTip) first, (b4.c_2) this.third, second, index, composer, intValue);
      }
      case 4: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.e_2 third = (b4.e_2) this.third;
        int index = this.index;
        return DiscoverScreensKt.drawSwipeHideProfileCard((Profile) first, (b4.a_2) this.second, third, index, composer, intValue);
      }
      case 5: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 second = (b4.a_2) this.second;
        int index = this.index;
        return HomeScreenKt.newMembersRowAt((List) first, (b4.c_2) this.third, second, index, composer, intValue);
      }
      case 6: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 third = (b4.a_2) this.third;
        int index = this.index;
        return MessagesScreenKt.showMatchDialog((Profile) first, (b4.a_2) this.second, third, index, composer, intValue);
      }
      case 7: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.c_2 third = (b4.c_2) this.third;
        int index = this.index;
        return PaymentManagementKt.updateSubscriptionScreen((NativeStore) first, (b4.a_2) this.second, third, index, composer, intValue);
      }
      case 8: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.a_2 third = (b4.a_2) this.third;
        int index = this.index;
        return ProfileScreensKt.publicProfilePreview((NativeStore) first, (b4.a_2) this.second, third, index, composer, intValue);
      }
      case 9: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        String second = (String) this.second;
        int index = this.index;
        return ProfileScreensKt.ficheRowAction((String) first, (String) this.third, second, index, composer, intValue);
      }
      // Any kind outside 0 to 9, negatives included, lands here and needs a String in first and
      // third and a b4.c_2 in second.
      default: {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        b4.c_2 second = (b4.c_2) this.second;
        int index = this.index;
        return ProfileScreensKt.zoomablePhotoComposable((String) first, (String) this.third, second, index, composer, intValue);
      }
    }
  }
}
