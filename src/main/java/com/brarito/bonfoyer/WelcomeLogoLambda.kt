/*
 * Shows the app logo drawable with a fixed "Bon Foyer" description and 7 dp of padding around it.
 * It takes no parameters.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun WelcomeLogoLambda() {
  Image(painterResource(R.drawable.bon_foyer_logo), "Bon Foyer", Modifier.padding(7.dp))
}
