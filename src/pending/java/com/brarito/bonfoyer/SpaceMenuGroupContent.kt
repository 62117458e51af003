/*
 * Supplies three rows for a column menu: one opens the safety page through onOpenPage, one sets
 * feedbackOpen to true so a feedback dialog driven by that state can show, and one shares
 * inviteText on WhatsApp. Each instance is itself a composable ColumnScope lambda, so it can be
 * passed wherever column content is expected.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen

internal class SpaceMenuGroupContent(
    private val onOpenPage: (MorePage) -> Unit,
    private val feedbackOpen: MutableState<Boolean>,
    private val context: Context,
    private val inviteText: String,
    private val showMessage: (String) -> Unit,
    private val noShareApp: String,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = with(scope) {
        SpaceMenuRow(E2.R2.a(), tr("Sécurité et aide", "Safety and help"), color = TileGreen) {
            onOpenPage(MorePage.SAFETY)
        }
        SpaceMenuRow(D2.C3_2.b(), tr("Signaler un problème ou une idée", "Report a problem or an idea"), color = TileGold) {
            feedbackOpen.value = true
        }
        SpaceMenuRow(D2.g3_2.b(), tr("Faire connaître Bon Foyer", "Share Bon Foyer"), false, color = TileCoral) {
            // A false result from shareOnWhatsApp leads to the noShareApp text, wrapped by
            // errorMessage, being shown through showMessage instead.
            if (!shareOnWhatsApp(context, inviteText)) showMessage(errorMessage(noShareApp))
        }
    }
}
