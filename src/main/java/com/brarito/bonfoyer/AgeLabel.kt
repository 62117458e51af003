/*
 * The age shown after a member's name: "31 ans" in French, "31" in English.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
internal fun ageLabel(age: Int): String = tr("$age ans", "$age")
