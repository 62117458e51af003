/*
 * Maps each provider name to a brand color and initials, then draws one weighted, pressable tile
 * per provider inside a flow row. A tile is highlighted while the shared provider state holds its
 * name. Tapping a tile writes the provider and clears the OTP through the shared setters, so every
 * tile recomposes with the new selection.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark
import com.brarito.bonfoyer.ui.theme.MoovMoneyBrand
import com.brarito.bonfoyer.ui.theme.OrangeMoneyBrand

/** The Mobile Money provider tiles: colored initials and name; tapping one selects it and clears the OTP. */
@OptIn(ExperimentalLayoutApi::class)
class ProviderRowsContent(
    private val providers: List<String>,
    private val provider: MutableState<String>,
    private val otp: MutableState<String>,
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // Brand color and up to two initials per provider.
        providers.map { item ->
            val color = when {
                // Matching is by prefix, so any name starting with "Orange" or "Moov" gets that
                // brand color; every other name gets FoyerGreenDark.
                item.startsWith("Orange") -> OrangeMoneyBrand
                item.startsWith("Moov") -> MoovMoneyBrand
                else -> FoyerGreenDark
            }
            // The name is split on spaces and slashes, blank tokens are dropped, and the first
            // letter of each of the first two tokens is uppercased and joined. For example, "abc
            // de/fg" gives "AD", a one-word name gives one letter, and an empty name gives no
            // initials.
            Triple(
                item,
                item.split(" ", "/").filter { it.isNotBlank() }.take(2).joinToString("") { token ->
                    capitalizeFirst(token)
                },
                color,
            )
        }.forEach { (name, initials, color) ->
                val selected = readProvider(provider) == name
                // A tile counts as selected only on exact string equality with the stored
                // provider. Selection tints the background to the brand color at 0.12 alpha and
                // widens the brand-colored border from 1.dp to 2.dp.
                Surface(
                    onClick = { selectProviderAndResetOtp(provider, otp, name) },
                    // Equal-width tiles.
                    modifier = with(scope) { Modifier.weight(1f, fill = true) }.height(92.dp).pressScale(),
                    shape = RoundedCornerShape(18.dp),
                    color = if (selected) color.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface,
                    border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) color else MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The 38.dp circle is filled with the brand color and holds the white
                        // initials.
                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(color),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(initials, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(Modifier.height(6.dp))
                        // maxLines = 1 keeps long names on a single line inside the fixed 92.dp
                        // tile height.
                        Text(name, fontSize = 13.5.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                    }
                }
            }
    }

    companion object {
        /**
         * Keeps only the token's first character, uppercased. It relies on the caller having
         * filtered out blank tokens, since first() throws on an empty string.
         */
        private fun capitalizeFirst(s: String): CharSequence = s.first().uppercaseChar().toString()
        /** Selecting a provider also clears any prior OTP entry. */
        private fun selectProviderAndResetOtp(
            provider: MutableState<String>,
            otp: MutableState<String>,
            provider1: String,
        ) { setProvider(provider, provider1); setOtp(otp, "") }
    }
}
