/*
 * Draws a chat header row with a circular avatar and the target profile's name. Both parts accept
 * a missing profile. They are spaced 11 dp apart and centred vertically.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

private class ChatProfileHeaderContent(private val targetProfile: Profile?) {
    @Composable
    operator fun invoke() {
        // Local copy of the nullable profile, read by both children below.
        val targetProfileValue = targetProfile
        Row(
            Modifier.padding(11.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The safe call gives a null model when there is no profile. The 42 dp box is clipped
            // to a circle, and Crop fills it without distortion.
            AsyncImage(
                model = targetProfileValue?.photo,
                contentDescription = null,
                modifier = Modifier.size(42.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // orEmpty turns a null profile or null name into an empty string, so Text always
            // receives a non-null value.
            Text(
                text = targetProfileValue?.name.orEmpty(),
                fontWeight = FontWeight.SemiBold
            )
        }
    }

}
