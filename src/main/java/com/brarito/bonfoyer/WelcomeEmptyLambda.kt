/*
 * Stores the welcome screen's padded logo image and an empty composable as lambda values on one
 * object, so the same instances are reused. empty draws nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object WelcomeScreenSingletons {
  val logo: @Composable () -> Unit = @Composable {
        Image(painterResource(R.drawable.bon_foyer_logo), "Bon Foyer", Modifier.padding(7.dp))
      }

  val empty: @Composable () -> Unit = @Composable {}
}
