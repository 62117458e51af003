/*
 * Holds one Q.U0_2 and on invoke(Object) passes it, along with the argument cast to j0.H, to one
 * of eight routines for press scaling, the reaction palette, the guide overlay, voice recording,
 * the welcome intro, quick reactions or voice scale. Every case applies the same cast, so the
 * argument type does not depend on kind; only the target routine does.
 */
package com.brarito.bonfoyer;

import Q.U0_2;

public final class ReceiverBinder implements b4.c_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final U0_2 receiver;

  /**
   * kind is not checked; any value outside 0 to 6 reaches VoiceMessagesKt.applyScale.
   */
  public ReceiverBinder(final U0_2 receiver, final int kind) {
    this.kind = kind;
    this.receiver = receiver;
  }

  @Override
  public final Object invoke(final Object obj) {
    switch (kind) {
      case 0:
        return MotionKt$pressScale$1.invoke$lambda$1(receiver, (j0.H) obj);
      case 1:
        return ReactionsKt$ReactionPaletteSheet$1$1$1$1.invoke$lambda$1(receiver, (j0.H) obj);
      case 2:
        return SettingsScreensKt$GuideOverlay$1$1.invoke$lambda$1$lambda$0(receiver, (j0.H) obj);
      case 3:
        return VoiceMessagesKt$VoiceRecordingBar$1.invoke$lambda$7(receiver, (j0.H) obj);
      case 4:
        return WelcomeScreenKt$WelcomeIntroScreen$3.invoke$lambda$54$lambda$52$lambda$51$lambda$50$lambda$37$lambda$33$lambda$29$lambda$26$lambda$24$lambda$22$lambda$21$lambda$20(receiver, (j0.H) obj);
      case 5:
        return WelcomeScreenKt$WelcomeIntroScreen$3.invoke$lambda$54$lambda$52$lambda$51$lambda$50$lambda$32$lambda$28$lambda$25$lambda$23$lambda$22$lambda$21(receiver, (j0.H) obj);
      case 6:
        return ChatScreenKt.quickReactionGraphics(receiver, (j0.H) obj);
      default:
        return VoiceMessagesKt.applyScale(receiver, (j0.H) obj);
    }
  }
}
