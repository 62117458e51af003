/*
 * Draws one entry of a hidden-profiles list as a card: the top row opens the profile and the
 * bottom row holds the recovery buttons. It keeps no state of its own; the permanent flag picks
 * the status text and which buttons appear, and every action goes back through the caller's
 * callbacks.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

// Card for a hidden profile: restore action always, hide-forever only while the hiding is temporary.
@Composable
fun HiddenProfileRow(
    profile: Profile,
    permanent: Boolean,
    onProfile: (Profile) -> Unit,
    onRestore: () -> Unit,
    onForever: () -> Unit,
) {
    Card {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Photo and text together form one tap target that passes this profile to onProfile.
            // The buttons sit in a sibling row, so tapping them never opens the profile.
            Row(
                Modifier.fillMaxWidth().clickable { onProfile(profile) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The photo is cropped to fill a 58 dp square clipped to 18 dp rounded corners.
                AsyncImage(
                    profile.photo,
                    profile.name,
                    Modifier.size(58.dp).clip(RoundedCornerShape(18.dp)),
                    ContentScale.Crop,
                )
                // Weight 1f gives the text column all the width left after the photo and the 12 dp
                // gap.
                Column(Modifier.weight(1f)) {
                    Text("${profile.name}, ${ageLabel(profile.age)}", fontWeight = FontWeight.SemiBold)
                    // The status line is smaller and drawn in the muted onSurfaceVariant colour.
                    Text(
                        if (permanent) tr("Ne sera plus proposé", "Won't be suggested") else tr("Masqué temporairement", "Temporarily hidden"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons have weight 1f, so they split the row evenly; when it is alone, the
                // restore button fills the whole row.
                OutlinedButton(onRestore, Modifier.weight(1f).pressScale(), shape = CircleShape) { Text(tr("Réafficher", "Show again")) }
                // A permanent hide offers nothing further, so onForever can only fire from a
                // temporary row.
                if (!permanent) {
                    Button(onForever, Modifier.weight(1f).pressScale(), shape = CircleShape) { Text(tr("Définitif", "Permanent")) }
                }
            }
        }
    }
}
