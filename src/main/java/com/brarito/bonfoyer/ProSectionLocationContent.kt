/*
 * Renders the location part of the filter sheet: a three-way home/diaspora selector and a
 * free-text city field, both writing straight into caller-owned MutableState. When isPremium is
 * false, each control is dimmed and covered by a transparent clickable box, so taps open the
 * premium offer instead of editing the filter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProSectionLocationContent(
    effectiveCountryCode: String,
    countryCode: MutableState<String>,
    city: MutableState<String>,
    isPremium: Boolean,
    openPremiumFromFilters: () -> Unit
) {
    PremiumFilterTitle(tr("Au pays ou en diaspora", "At home or in the diaspora"), !isPremium)
    Box(Modifier) {
        // Alpha 0.45 only dims the drawing. The selector underneath is still live and is blocked
        // by the overlay, not by this layer.
        Box(Modifier.graphicsLayer { alpha = if (isPremium) 1f else 0.45f }) {
            // The highlighted option comes from effectiveCountryCode, but a pick writes
            // countryCode, so the shown value can differ from the stored one. Stored keys are
            // always ALL, HOME or DIASPORA, whatever the label language.
            ProSegmented(
                listOf(
                    "ALL" to tr("Tous", "All"),
                    "HOME" to tr("Au pays", "At home"),
                    "DIASPORA" to tr("Diaspora", "Diaspora")
                ),
                effectiveCountryCode,
                isPremium,
                { countryCode.value = it }
            )
        }
        // Locked for non-premium users: a transparent overlay opens the premium offer instead.
        if (!isPremium) {
            Box(Modifier.matchParentSize().clickable { openPremiumFromFilters() })
        }
    }
    Box(Modifier) {
        OutlinedTextField(
            city.value,
            { city.value = it },
            Modifier.fillMaxWidth().graphicsLayer { alpha = if (isPremium) 1f else 0.45f },
            enabled = isPremium,
            textStyle = TextStyle(fontSize = 13.5.sp),
            placeholder = { Text(tr("Ville, territoire ou pays", "City, territory or country")) },
            leadingIcon = { Icon(Icons.Outlined.LocationOn, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // The field is disabled for non-premium users, so without this overlay a tap would do
        // nothing rather than open the offer. It must be declared after the field so it sits on
        // top.
        if (!isPremium) {
            Box(Modifier.matchParentSize().clickable { openPremiumFromFilters() })
        }
    }
}
