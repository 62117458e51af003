/*
 * Row content for a sign-in help label, using weight P0.z_2.l rather than the P0.z_2.m of the back
 * and account labels.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda20: @Composable RowScope.() -> Unit = {
    Text(text = tr("Impossible de te connecter ?", "Can't sign in?", "تعذّر تسجيل الدخول؟"), fontWeight = P0.z_2.l)
}
