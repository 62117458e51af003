/*
 * Renders the status panel of an exclusive period as a padded Compose column, choosing one of
 * three branches from store.exclusiveStatus. The class holds that composable lambda and exposes it
 * as a plain Function3, so a caller can run it with the column scope, composer and change flags.
 * "pending" and "accepted" show fixed text built around the profile name. Any other status is
 * drawn as a running period: a bar of days left against total days, the scheduled end date
 * formatted with the given dateFormat, and a line saying both profiles are hidden.
 */
package com.brarito.bonfoyer

import W2.B3_2
import W2.K3_2
import W2.P2_2
import W2.X2_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import java.text.SimpleDateFormat
import java.util.Date

internal class ExclusivePeriodScreen2_2(
    private val store: NativeStore,
    private val profile: Profile,
    private val dateFormat: SimpleDateFormat,
) : Function3<ColumnScope, Composer, Int, Unit> {
    private val content: @Composable ColumnScope.() -> Unit = {
            Column(modifier = Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val status = store.exclusiveStatus
                // Statuses are compared as exact strings, so any value other than "pending" or
                // "accepted", including an empty or unexpected one, falls through to the
                // running-period branch.
                if (status == "pending") {
                    StatusLine(B3_2.a(), tr("En attente de l’accord " + deName(profile.name), "Waiting for " + profile.name + "'s agreement"))
                    Text(tr("La demande expire après 7 jours sans réponse.", "The request expires after 7 days without a response."), color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else if (status == "accepted") {
                    StatusLine(X2_2.a(), tr("Accord mutuel confirmé", "Mutual agreement confirmed"))
                    Text(tr("L’activation masque les deux profils de Découvrir. La réception de la proposition reste toujours gratuite.", "Activation hides both profiles from Discover. Receiving the proposal is always free."), color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    // Integer division truncates the millisecond span to whole days, so a span of
                    // 30.5 days counts as 30. The floor of 1 keeps the division below from
                    // dividing by zero when the end equals or precedes the start.
                    val totalDays = (((store.exclusiveEndsAt - store.exclusiveStartedAt) / 86400000L).toInt()).coerceAtLeast(1)
                    val days = store.exclusiveDaysLeft()
                    StatusLine(P2_2.c(), daysLeftText(days))
                    // The bar shows the remaining share, for example 12 days left of 30 gives 0.4,
                    // clamped to 0..1. The lambda is remembered against both inputs, so it is
                    // rebuilt only when one of them changes.
                    val progress: () -> Float = remember(days, totalDays) { { (days.toFloat() / totalDays).coerceIn(0f, 1f) } }
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                    // The same end timestamp is formatted once for each language argument.
                    Text(tr("Fin prévue le " + dateFormat.format(Date(store.exclusiveEndsAt)), "Scheduled end: " + dateFormat.format(Date(store.exclusiveEndsAt))), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    StatusLine(K3_2.b(), tr("Vos profils sont masqués de Découvrir", "Your profiles are hidden from Discover"))
                }
            }
        }

    // Runs the composable content with the composer handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        (content as (ColumnScope, Composer, Int) -> Unit)(scope, composer, changed)
}
