/*
 * Weekly Premium plan label with its price, in the current language.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
fun premiumWeekPlan(): String = tr("Premium semaine — 1 990 F", "Weekly Premium — 1,990 F")
