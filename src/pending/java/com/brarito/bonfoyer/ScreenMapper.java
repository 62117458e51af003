/*
 * Maps one argument to a result by calling one of thirty helper routines chosen by kind, letting a
 * single class serve as many different one-argument callbacks. Callers fix the case through the
 * constructor and may then call invoke(Object) any number of times; the instance holds no other
 * state. Each case casts the argument to the type its helper takes, so the caller must pass a
 * matching value, for example an Integer for kinds 0 to 3 or a Profile for kind 21.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

public final class ScreenMapper implements b4.c_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  /**
   * kind is not range checked: any value outside 0 to 28, negatives included, falls to the default
   * graphics-layer case.
   */
  public ScreenMapper(final int kind) {
    this.kind = kind;
  }

  /**
   * A wrong argument type throws ClassCastException before any helper runs; kinds 0 to 3 all take
   * an Integer and reach the exit-offset helpers, differing only in the sign or identity applied.
   */
  @Override
  public final Object invoke(final Object obj) {
    switch (kind) {
      case 0:
        return MotionKt.exitOffsetPositive((Integer) obj);
      case 1:
        return MotionKt.exitOffsetNegatedAlt((Integer) obj);
      case 2:
        return MotionKt.exitOffsetNegated((Integer) obj);
      case 3:
        return MotionKt.exitOffsetIdentity((Integer) obj);
      // Kind 4 is the only case that passes the argument through without a cast, so any type
      // reaches defaultOverlayStyle.
      case 4:
        return MotionKt.defaultOverlayStyle(obj);
      case 5:
        return ProfileScreensKt.preferenceFloatValue((j4.e_2) obj);
      case 6:
        return ProfileScreensKt.publicProfilePreviewValue((j4.e_2) obj);
      case 7:
        return ProfileScreensKt.isPublicProfileValid((String) obj);
      case 8:
        return ProfileScreensKt.cityPickerFieldAction((String) obj);
      case 9:
        return ProfileScreensKt.myProfileSectionOffset((Integer) obj);
      case 10:
        return ProfileScreensKt.myProfileSectionIndex((Integer) obj);
      case 11:
        return ProfileScreensKt.myProfileIntValue((Integer) obj);
      case 12:
        return ProfileScreensKt.myProfileSlot((Integer) obj);
      case 13:
        return ProfileScreensKt.myProfileAnimatedContent((m.k_2) obj);
      case 14:
        return ProfileScreensKt.myProfileScreenCallback((String) obj);
      case 15:
        return ProfileScreensKt.profileOverview((String) obj);
      case 16:
        return ReactionsKt.negateDoubled((Integer) obj);
      case 17:
        return ServerChat.mapEntry((O3.i_2) obj);
      case 18:
        return ServerSocial.actionFor((String) obj);
      case 19:
        return ServerSocial.toProfile((j4.e_2) obj);
      case 20:
        return ServerSocial.clearVisits((Boolean) obj);
      case 21:
        return ServerSocial.loadAllPhotos2((Profile) obj);
      case 22:
        return SettingsScreensKt.archivedConversationKey((Conversation) obj);
      case 23:
        return SpaceScreensKt.contactItemKey((Profile) obj);
      case 24:
        return SpaceScreensKt.hideOwnProfileWithFeedback2((String) obj);
      case 25:
        return SpaceScreensKt.restoreOwnProfileWithFeedback2((String) obj);
      case 26:
        return SpaceScreensKt.profileKey((Profile) obj);
      case 27:
        return SpaceScreensKt.hiddenEntryKey((Profile) obj);
      case 28:
        return SpaceScreensKt.hiddenProfileKey((Profile) obj);
      default:
        return SpaceScreensKt.graphicsLayerBlock((j0.H) obj);
    }
  }
}
