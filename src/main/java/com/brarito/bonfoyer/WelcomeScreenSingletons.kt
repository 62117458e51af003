/*
 * Declares a composable with an empty body that emits no UI.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable fun WelcomeEmptyLambda() {}
