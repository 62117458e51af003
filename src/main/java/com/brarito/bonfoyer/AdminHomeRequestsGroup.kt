/*
 * Draws the five review-queue rows of the admin home screen, each showing a pending count read
 * from the JSON object and passing its AdminSection to onOpen on click. The constructor takes the
 * JSON object before onOpen, the reverse of the dashboard group, so positional calls must follow
 * this order.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.Face
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Review queues: selfies, photos, reports, fake-profile risks, feedback. */
internal class AdminHomeRequestsGroup(
    private val d: JSONObject?,
    private val onOpen: (AdminSection) -> Unit,
): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Every row here is urgent; with no JSON object all counts are null, while a missing key
        // such as "selfies_pending" yields 0.
        AdminRow(Icons.Rounded.Face, tr("Selfies à vérifier", "Selfies to check"),
            count = d?.optInt("selfies_pending"), urgent = true, onClick = { onOpen(AdminSection.SELFIES) })
        AdminRow(Icons.Rounded.PhotoLibrary, tr("Photos de profil", "Profile photos"),
            tr("Nouvelles photos à regarder", "New photos to look at"),
            count = d?.optInt("photos_pending"), urgent = true, onClick = { onOpen(AdminSection.PHOTOS) })
        AdminRow(Icons.Rounded.Flag, tr("Signalements", "Reports"),
            count = d?.optInt("reports_pending"), urgent = true, onClick = { onOpen(AdminSection.REPORTS) })
        AdminRow(Icons.Rounded.Warning, tr("Profils à surveiller", "Profiles to watch"),
            tr("Signaux de faux profil", "Fake profile signals"),
            count = d?.optInt("risks"), urgent = true, onClick = { onOpen(AdminSection.RISKS) })
        AdminRow(Icons.Rounded.Feedback, tr("Retours des membres", "Member feedback"),
            count = d?.optInt("feedback_pending"), urgent = true, navigate = true,
            onClick = { onOpen(AdminSection.FEEDBACK) })
    }
}
