/*
 * Fills the country drop-down with a clearing entry first, then one entry per key of
 * AFRICAN_SPACES, in that map's iteration order. Every entry writes the shared country state and
 * sets menu to false. The enclosing DropdownMenu reads menu as its expanded flag, so one tap both
 * applies the filter and closes the list.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CountryMenuContent(
    private val country: MutableState<String?>,
    private val menu: MutableState<Boolean>,
    private val english: Boolean,
    private val openCountries: MutableState<Set<String>>,
) {
    @Composable
    fun invokeMenu(dropdownMenu: ColumnScope) {
        val e = ComposableSingletonsAdminScreens.lambda42
        // First entry clears the country filter and closes the menu.
        val stableLambda =
            remember(country) {
                {
                    country.value = null
                    menu.value = false
                }
            }
        DropdownMenuItem(
            text = e,
            onClick = stableLambda,
        )
        val map = AFRICAN_SPACES
        // Each key is used as a country code. Each row gets its own remembered click handler,
        // keyed on country and the code, so the handler is reused across recompositions instead of
        // being rebuilt.
        for (element in map.keys) {
            val b: @Composable () -> Unit = {
                CountryMenuItemLabel(
                    element,
                    english,
                    openCountries,
                ).invokeLabel()
            }
            val stableLambda1 =
                remember(
                    country,
                    element,
                ) {
                    {
                        country.value = element
                        menu.value = false
                    }
                }
            DropdownMenuItem(
                text = b,
                onClick = stableLambda1,
            )
        }
    }
}
