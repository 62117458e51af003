/*
 * Lays out one selectable tile per provider name inside a FlowRow, and each tile takes an equal
 * weighted share of its row. A tile's colour comes from its name prefix and its badge from the
 * name's initials. Tapping a tile stores the name in provider and clears otp, so a code typed for
 * one provider is not kept for another. The tile whose name equals provider's current value is
 * drawn with a light brand tint and a 2 dp brand border.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark
import com.brarito.bonfoyer.ui.theme.MoovMoneyBrand
import com.brarito.bonfoyer.ui.theme.OrangeMoneyBrand

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ProviderPicker(
    providers: List<String>,
    provider: MutableState<String>,
    otp: MutableState<String>,
) {
    // Example: "Moov/Flooz" gives MoovMoneyBrand and badge "MF"; "Wave" gives FoyerGreenDark and
    // badge "W".
    val entries = providers.map { name ->
        val color = when {
            // Prefix checks are case-sensitive, so "orange money" falls through to FoyerGreenDark.
            name.startsWith("Orange") -> OrangeMoneyBrand
            name.startsWith("Moov") -> MoovMoneyBrand
            else -> FoyerGreenDark
        }
        // Initials of the first two words of the provider name.
        val badge = name.split(" ", "/").filter(String::isNotBlank).take(2)
            .joinToString("") { it.first().uppercaseChar().toString() }
        Triple(name, badge, color)
    }
    // Selection is recomputed from provider.value on each recomposition, and at most one tile
    // matches unless names repeat.
    entries.forEach { (name, badge, brand) ->
        val selected = provider.value == name
        Surface(
            modifier = Modifier.weight(1f, fill = true).height(92.dp).pressScale(),
            shape = RoundedCornerShape(18.dp),
            color = if (selected) brand.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface,
            border = BorderStroke(if (selected) 2.dp else 1.dp,
                if (selected) brand else MaterialTheme.colorScheme.outlineVariant),
            onClick = {
                provider.value = name
                otp.value = ""
            },
        ) {
            ProviderBadgeContent(brand, name, badge)
        }
    }
}
