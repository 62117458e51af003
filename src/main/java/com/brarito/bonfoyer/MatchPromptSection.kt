/*
 * Shows the heading of the new mutual likes section, then a hint line that appears only when
 * showMatchPrompt is set or visibleMatches holds at least one profile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun LazyItemScope.MatchPromptSection(
    showMatchPrompt: Boolean,
    visibleMatches: List<Profile>
) {
    Column(modifier = Modifier.padding(top = 6.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(tr("Nouveaux coups de cœur", "New mutual likes"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // With showMatchPrompt false and no matches, the hint is skipped and only the heading
        // remains.
        if (showMatchPrompt || visibleMatches.isNotEmpty()) {
            Text(
                if (visibleMatches.isEmpty()) {
                    tr("Quand vous vous aimez tous les deux, tu peux écrire sans demande.", "Like each other to write for free.")
                } else {
                    tr("Choisis un profil pour commencer la discussion.", "Choose a profile to start chatting.")
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
        }
    }
}
