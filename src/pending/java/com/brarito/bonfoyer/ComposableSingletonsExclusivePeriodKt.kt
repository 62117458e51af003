/*
 * Holds twelve prebuilt composable lambdas for the exclusive-period views: button labels (propose
 * an extension, not now, send request, cancel), a padded icon, a trust-and-renewal note, a
 * sent-and-awaiting status line and a rounded cancel icon. Each is an internal mutable property
 * made by passing an integer and the lambda to Y.a_2. Every body checks its changed flags and the
 * composer's skipping state first, and draws only when the group cannot be skipped. The only other
 * shared state is the cancel icon's cache in W2.T2_2.a, filled on first draw.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import M.Text
import P0.FontWeight
import Q.Composer
import X2.dp
import X2.sp
import androidx.compose.foundation.layout.padding
import c0.Modifier
import j0.Color
import j0.SolidColor
import p0.ImageVector
import p0.path
import t.RowScope

@Suppress(names = ["ObjectPropertyName", "PropertyUsedBeforeDeclaration"])
object `ComposableSingletons$ExclusivePeriodKt` {
  /**
   * Row-scoped label; the RowScope argument is ignored and only the composer and changed flags
   * steer the body.
   */
  internal var `lambda-1`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(1804923126, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      // Reached when changed has bit 4 set and bit 0 clear and the composer is skipping: 16 and
      // 0x11 gives 16, so it can skip, while 17 and 0x11 gives 17, so it draws.
      composer.skipToGroupEnd()
    } else {
      // The French and English wordings both go to tr with the composer; the label uses
      // FontWeight.n.
      Text(tr("Proposer une prolongation", "Propose an extension", composer, 54), null, 0L, 0L,
          null, FontWeight.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
          196608, 0, 131038)
    }
  }, false)

  internal var `lambda-2`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(1680355273, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Same skip rule as lambda-1, but this label uses FontWeight.l.
      Text(tr("Pas maintenant", "Not now", composer, 54), null, 0L, 0L, null, FontWeight.l, null,
          0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
    }
  }, false)

  internal var `lambda-3`: (Composer, Int) -> Any? =
      Y.a_2(-978499839, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // No content description; 8 dp padding on every side, tint from field b of the scheme
          // read through composer.consume.
          Icon(X2.i0_2.a(), null, Modifier.padding(8.dp), composer.consume(LocalColorScheme).b,
              composer, 432, 0)
        }
      }, false)

  internal var `lambda-4`: (Composer, Int) -> Any? =
      Y.a_2(420029243, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The French wording writes its apostrophe as a Unicode escape; the text is 13 sp with
          // tint from field s and ends its modifier chain with 15 dp padding.
          Text(tr("Une période fondée sur la confiance, le respect et une intention sérieuse. Aucun renouvellement n\u2019est automatique.",
              "A period based on trust, respect and serious intent. Renewal is never automatic.",
              composer, 54), androidx.compose.foundation.layout.c_2.f(Modifier, 1.0F).padding(15.dp),
              composer.consume(LocalColorScheme).s, 13.sp, null, null, null, 0L, null, null, 0L, 0,
              false, 0, 0, null, null, composer, 3120, 0, 131056)
        }
      }, false)

  internal var `lambda-5`: (Composer, Int) -> Any? =
      Y.a_2(1745739334, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // StatusLine gets the value of W2.B3_2.a(), the sent-and-awaiting wording and 14 dp
          // padding.
          StatusLine(W2.B3_2.a(), tr("Prolongation envoyée · accord en attente",
              "Extension sent · awaiting agreement", composer, 54), Modifier.padding(14.dp),
              composer, 384, 0)
        }
      }, false)

  /**
   * lambda-6 and lambda-7 draw exactly what lambda-1 draws; only the integer given to Y.a_2
   * differs.
   */
  internal var `lambda-6`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(-884767706, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text(tr("Proposer une prolongation", "Propose an extension", composer, 54), null, 0L, 0L,
          null, FontWeight.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
          196608, 0, 131038)
    }
  }, false)

  internal var `lambda-7`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(-1905345335, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text(tr("Proposer une prolongation", "Propose an extension", composer, 54), null, 0L, 0L,
          null, FontWeight.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
          196608, 0, 131038)
    }
  }, false)

  internal var `lambda-8`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(688113632, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // lambda-8 and lambda-12 draw the cancel label with no weight set; lambda-9 and lambda-11
      // both draw the send-request label.
      Text(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null,
          0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }, false)

  internal var `lambda-9`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(76844574, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text(tr("Envoyer la demande", "Send request", composer, 54), null, 0L, 0L, null,
          FontWeight.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
          131038)
    }
  }, false)

  internal var `lambda-10`: (Composer, Int) -> Any? =
      Y.a_2(-868106726, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The rounded cancel icon is built once, then read back from its holder.
          var cancelIcon = W2.T2_2.a
          // Only the first draw builds the vector; later draws reuse the stored instance, so the
          // path is not rebuilt on recomposition.
          if (cancelIcon == null) {
            cancelIcon =
                ImageVector.Builder(name = "Rounded.Cancel", defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp, viewportWidth = 24.0F, viewportHeight = 24.0F).apply {
                  // The first subpath is a circle of radius 10 centred at (12,12), from (12,2)
                  // round through (2,12) and back; the second is a closed X whose inner corners
                  // sit 1.41 from the centre, e.g. (12,13.41).
                  path(fill = SolidColor(Color.Black)) {
                    moveTo(12.0F, 2.0F)
                    curveTo(6.47F, 2.0F, 2.0F, 6.47F, 2.0F, 12.0F)
                    reflectiveCurveToRelative(4.47F, 10.0F, 10.0F, 10.0F)
                    reflectiveCurveToRelative(10.0F, -4.47F, 10.0F, -10.0F)
                    reflectiveCurveTo(17.53F, 2.0F, 12.0F, 2.0F)
                    close()
                    moveTo(16.3F, 16.3F)
                    curveToRelative(-0.39F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F)
                    lineTo(12.0F, 13.41F)
                    lineTo(9.11F, 16.3F)
                    curveToRelative(-0.39F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F)
                    curveToRelative(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F)
                    lineTo(10.59F, 12.0F)
                    lineTo(7.7F, 9.11F)
                    curveToRelative(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F)
                    curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F)
                    lineTo(12.0F, 10.59F)
                    lineToRelative(2.89F, -2.89F)
                    curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F)
                    curveToRelative(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F)
                    lineTo(13.41F, 12.0F)
                    lineToRelative(2.89F, 2.89F)
                    curveToRelative(0.38F, 0.38F, 0.38F, 1.02F, 0.0F, 1.41F)
                    close()
                  }
                }.build()
            // Stored before drawing, so the cache is filled on this first pass.
            W2.T2_2.a = cancelIcon
          }
          // No description or modifier is given; tint comes from field w of the scheme.
          Icon(cancelIcon, null, null, composer.consume(LocalColorScheme).w, composer, 48, 4)
        }
      }, false)

  internal var `lambda-11`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(-1927695413, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text(tr("Envoyer la demande", "Send request", composer, 54), null, 0L, 0L, null,
          FontWeight.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
          131038)
    }
  }, false)

  internal var `lambda-12`: (RowScope, Composer, Int) -> Any? =
      Y.a_2(-723573352, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null,
          0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }, false)
}
