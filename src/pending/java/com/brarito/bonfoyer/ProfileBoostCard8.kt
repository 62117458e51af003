/*
 * Boost purchase sheet, laid out in one scrollable column: a header, an explanation, three fixed
 * plans and a Premium link. Each plan card first closes the sheet through the shared sheetOpen
 * state. It then hands the code from boostPlan to the caller's purchase callback.
 * ProfileBoostOptionContent draws the inside of each card.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProfileBoostSheetContent(sheetOpen: MutableState<Boolean>, onPremium: () -> Unit, gold: Color, onBuyBoost: (Int) -> Unit) {
// Scrolls vertically so every plan and the Premium link stay reachable on short screens.
Column(t.c_2.j(Modifier.fillMaxWidth()).sheetScrollGuard().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
// En-tête
Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
Icon(E2.J2_2.a(), contentDescription = null, tint = gold)
Text(tr("Mettre mon profil en avant", "Feature my profile"), fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
Text(tr("Pendant toute la durée, ton profil apparaît parmi les premiers dans Découvrir. Si plusieurs membres ont un Boost, leurs profils tournent pour que chacun soit vu.", "For the whole duration, your profile appears among the first in Discover. If several members have a Boost, profiles rotate so everyone is seen."), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
// Formules : la semaine est mise en avant
listOf(Triple(1, tr("1 jour", "1 day"), "500 F"), Triple(3, tr("3 jours", "3 days"), "1 200 F"), Triple(7, tr("1 semaine", "1 week"), "2 500 F")).forEach { (days, label, price) ->
val popular = days == 7
// The sheet is closed before onBuyBoost runs, so the purchase flow starts with the sheet already
// dismissed.
Surface(onClick = { sheetOpen.value = false; onBuyBoost(boostPlan(days)) }, modifier = Modifier.fillMaxWidth().pressScale(), shape = RoundedCornerShape(18.dp),
color = if (popular) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLowest,
border = BorderStroke(if (popular) 1.5.dp else 1.dp, if (popular) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant)) {
ProfileBoostOptionContent(label, price, popular)
} }
// Closes the sheet first as well, then calls onPremium.
M.e2_2.k({ sheetOpen.value = false; onPremium() }, Modifier.fillMaxWidth()) { Text(tr("Voir Premium", "See Premium")) } } }
