/*
 * The boost card: tapping it opens the boost sheet (ProfileBoostCardSheet), whose open state it
 * holds. A plan row hands boostPlan(days) to onSelectPlan; the sheet's Premium button calls onBoost.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold

/**
 * ModalBottomSheet is part of the experimental Material 3 API, so the function opts in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileBoostCard(store: NativeStore, onSelectPlan: (String) -> Unit, onBoost: () -> Unit) {
    // The flag survives recomposition but, being plain remember, not a configuration change such
    // as rotation, so the sheet is closed again after one.
    val sheetOpen = remember { mutableStateOf(false) }
    // Tapping anywhere on the card only opens the sheet; nothing is bought or boosted from the
    // card itself.
    ProCard(onClick = { sheetOpen.value = true }) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Bolt, contentDescription = null, tint = FoyerGold)
            Column(Modifier.weight(1f)) {
                Text(tr("Booster mon profil", "Boost my profile"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The subtitle is chosen from store.boostActive() when this composes.
                Text(
                    if (store.boostActive()) tr("Boost en cours", "Boost running")
                    else tr("Apparais parmi les premiers dans Découvrir", "Appear among the first in Discover"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
        }
    }
    // The sheet exists only while the flag is true; a swipe down or a scrim tap goes through
    // onDismissRequest and clears the flag.
    if (sheetOpen.value) {
        ModalBottomSheet(onDismissRequest = { sheetOpen.value = false }) {
            // The sheet is handed the MutableState itself, so it can read and change the open
            // flag; it also gets onBoost, the gold accent and onSelectPlan.
            ProfileBoostCardSheet(sheetOpen, onBoost, FoyerGold, onSelectPlan)
        }
    }
}
