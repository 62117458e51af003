/*
 * Draws the five review-queue rows of the admin home screen, each showing a pending count read
 * from the JSON object and passing its AdminSection to onOpen on click. The constructor takes the
 * JSON object before onOpen, the reverse of the dashboard group, so positional calls must follow
 * this order.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Review queues: selfies, photos, reports, fake-profile risks, feedback. */
internal class AdminHomeRequestsGroup(
    private val d: JSONObject?,
    private val onOpen: (AdminSection) -> Unit,
): @Composable t.x_2.() -> Unit {

    @Composable
    override fun invoke(scope: t.x_2) {
        // Every row here is urgent; with no JSON object all counts are null, while a missing key
        // such as "selfies_pending" yields 0.
        AdminRow(D2.Y2_2.g(), tr("Selfies à vérifier", "Selfies to check"),
            count = d?.optInt("selfies_pending"), urgent = true, onClick = { onOpen(AdminSection.SELFIES) })
        AdminRow(E2.e0_2.a(), tr("Photos de profil", "Profile photos"),
            tr("Nouvelles photos à regarder", "New photos to look at"),
            count = d?.optInt("photos_pending"), urgent = true, onClick = { onOpen(AdminSection.PHOTOS) })
        AdminRow(Icons.Rounded.Flag, tr("Signalements", "Reports"),
            count = d?.optInt("reports_pending"), urgent = true, onClick = { onOpen(AdminSection.REPORTS) })
        AdminRow(E2.R2.a(), tr("Profils à surveiller", "Profiles to watch"),
            tr("Signaux de faux profil", "Fake profile signals"),
            count = d?.optInt("risks"), urgent = true, onClick = { onOpen(AdminSection.RISKS) })
        AdminRow(D2.C3_2.b(), tr("Retours des membres", "Member feedback"),
            count = d?.optInt("feedback_pending"), urgent = true, navigate = true,
            onClick = { onOpen(AdminSection.FEEDBACK) })
    }
}
