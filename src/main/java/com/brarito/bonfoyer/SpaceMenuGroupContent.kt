/*
 * Supplies three rows for a column menu: one opens the safety page through onOpenPage, one sets
 * feedbackOpen to true so a feedback dialog driven by that state can show, and one shares
 * inviteText on WhatsApp. Each instance is a composable function of a ColumnScope, called from a
 * column's content with that scope.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Shield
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
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = with(scope) {
        SpaceMenuRow(Icons.Rounded.Shield, tr("Sécurité et aide", "Safety and help"), tile = TileGreen) {
            onOpenPage(MorePage.SAFETY)
        }
        SpaceMenuRow(Icons.Rounded.Feedback, tr("Signaler un problème ou une idée", "Report a problem or an idea"), tile = TileGold) {
            feedbackOpen.value = true
        }
        SpaceMenuRow(Icons.Rounded.Share, tr("Faire connaître Bon Foyer", "Share Bon Foyer"), false, tile = TileCoral) {
            // A false result from shareOnWhatsApp leads to the noShareApp text, wrapped by
            // errorMessage, being shown through showMessage instead.
            if (!shareOnWhatsApp(context, inviteText)) showMessage(errorMessage(noShareApp))
        }
    }
}
