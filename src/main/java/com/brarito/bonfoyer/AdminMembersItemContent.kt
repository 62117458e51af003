/*
 * Draws one row of a lazy member list from the JSONObject at a given index. The class holds the
 * full item list, the open callback and the ServerAdmin, and Content runs inside a LazyItemScope
 * with that row's index. Fields are read through str to fill an avatar, a name-and-age line, a
 * location line and a pill. A tap on the row passes the member's user_id to onOpen.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Suppress("ComposableLambdaParameterNaming")
class AdminMembersItemContent(
    @JvmField val items: List<JSONObject>,
    @JvmField val onOpen: (String) -> Unit,
    @JvmField val admin: ServerAdmin
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // items[index] throws when the index is outside the list, so callers must pass indices
        // taken from this same list.
        val m = items[index]
        Surface(
            modifier = Modifier.padding(bottom = 8.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 1.dp,
        ) {
            // Because clickable comes before padding, the whole padded row is the tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpen(str(m, "user_id")) }
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MemberAvatar(admin, str(m, "photo"))
                Column(Modifier.weight(1f)) {
                    // Blank parts are dropped before joining, so a blank age leaves the name alone
                    // with no trailing comma, while Anna and 34 give "Anna, 34".
                    val s1 = listOf(capitalizeName(str(m, "first_name")), ageFrom(str(m, "birth_date"))).filter { !it.isBlank() }.joinToString(", ")
                    Text(
                        s1,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // No blank filtering is done here, so missing fields still leave their spaces
                    // and separator in place.
                    Text(
                        str(m, "city") + " " + countryFlag(str(m, "community_country")) + " · " + str(m, "member_id"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                MemberPill(m)
            }
        }
    }
}
