/*
 * Draws one clickable member row for the admin risk list, then a bullet line for each of that
 * member's risk reasons. Tapping anywhere in the row passes the member's user_id to onMember. The
 * risk pill changes colour at a score of 4.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/** One member in the risk list: identity, risk badge and reasons. */
@Composable
fun AdminRiskItem(onMember: (String) -> Unit, admin: ServerAdmin, m: JSONObject) {
    val c = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().clickable { onMember(m.str("user_id")) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        MemberAvatar(admin, m.str("photo"))
        Column(Modifier.weight(1f)) {
            Text(
                capitalizeName(m.str("first_name")) + " " + countryFlag(m.str("community_country")),
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            Text(m.str("member_id"), color = c.onSurfaceVariant, fontSize = 12.sp)
        }
        // optInt returns 0 when score is missing, so such a member shows "Risk 0" in the c.j tone.
        val score = m.optInt("score")
        // Scores of 4 and above use c.w. For example, 4 gives c.w and 3 gives c.j.
        TonePill(tr("Risque $score", "Risk $score"), if (score >= 4) c.error else c.tertiary)
    }
    // Each entry is read by index with optString. A missing reasons array gives an empty list, so
    // no bullets are drawn.
    val reasons = m.optJSONArray("reasons")?.let { a -> (0 until a.length()).map { a.optString(it) } }.orEmpty()
    // These bullets are emitted after the Row in the caller's layout, not inside the row.
    reasons.forEach { reason -> Text("• " + riskLabel(reason), fontSize = 13.sp) }
}
