/*
 * Shows an information card telling the user that a number exchange has been proposed and awaits
 * the other profile's acceptance, with wording that depends on whether the conversation is already
 * unlocked.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

/** Carte informative quand l\u2019\u00e9change est propos\u00e9. */
internal class ExchangeInfoItem(
    private val chatUnlocked: Boolean,
    private val profile: Profile,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(`$this$item`: LazyItemScope) {
        // With chatUnlocked true the numbers just appear after acceptance; otherwise the user is
        // also told to unlock the conversation. The French texts pass the name through queName.
        InfoCard(
            icon = Icons.Rounded.Info,
            title = tr("\u00c9change de num\u00e9ros propos\u00e9", "Number exchange proposed"),
            message = if (chatUnlocked)
                tr("Les num\u00e9ros s\u2019afficheront ici d\u00e8s ${queName(profile.name)} aura accept\u00e9.", "Numbers will appear here as soon as ${profile.name} accepts.")
            else
                tr("D\u00e8s ${queName(profile.name)} aura accept\u00e9, tu pourras d\u00e9bloquer la conversation et vos num\u00e9ros s\u2019afficheront ici.", "Once ${profile.name} accepts, you can unlock the conversation and your numbers will appear here."),
        )
    }
}
