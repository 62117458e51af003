/*
 * The Premium page: the Premium header, the benefits card, the three plans, the single
 * conversation offer and the boost card (boost). Choosing a plan only hands its label to
 * onSelectPlan (the caller stores it and opens the checkout); no payment happens here. While
 * CountryGate.paymentsOpen is false the plans and the boost are replaced by the "payment coming
 * soon" card, so no pay path shows.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PremiumScreen(store: NativeStore, onSelectPlan: (String) -> Unit, onPickConversation: () -> Unit, boost: @Composable () -> Unit) {
    // Each benefit pairs an icon with its label in the current language, and the whole list goes
    // to the benefits item.
    val benefits = listOf(
        Icons.Rounded.Favorite to tr("Voir qui t’a aimé", "See who liked you"),
        Icons.Rounded.Forum to tr("Messages illimités", "Unlimited messages"),
        Icons.Rounded.Tune to tr("Plus de filtres de recherche", "More search filters"),
    )
    // premiumWeekPlan is composable, so it is called here in the function body; the LazyColumn
    // builder below is not a composable scope and gets the label as a plain string.
    val weekPlan = premiumWeekPlan()
    val monthlyPlan = tr("Premium mensuel — 6 900 F", "Monthly Premium — 6,900 F")
    val quarterPlan = tr("Premium 3 mois — 17 900 F", "3-month Premium — 17,900 F")
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item(content = PremiumHeaderItem)
        // Each helper returns item content that is invoked at once with this item's LazyItemScope.
        item { PremiumScreenItemLambda(benefits)(this) }
        // With the gate closed the list has three items (header, benefits, notice); with it open
        // it has five, and the plan, conversation and boost items exist only then.
        if (!CountryGate.paymentsOpen) {
            item { ProCard { PaymentSoonNotice() } }
        } else {
            // The plan helper takes the labels as week, quarter, monthly, not in the order they
            // are declared above, so keep this argument order in line with its parameters.
            item { PremiumScreenPlanLambda(onSelectPlan, weekPlan, quarterPlan, monthlyPlan)(this) }
            item { PremiumScreenPickConversationLambda(onPickConversation)(this) }
            // boost is the caller's composable slot, shown as the last item.
            item { PremiumScreenBoostLambda(boost)(this) }
        }
    }
}

/** One selectable plan row: radio, label and blurb, the optional badge, then the price. */
@Composable
fun PlanOption(label: String, blurb: String, price: String, selected: Boolean, badge: String? = null, onClick: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // Selection changes the fill to primaryContainer at 55% alpha and the border from 1 dp
    // outlineVariant to 2 dp primary.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().pressScale(),
        shape = RoundedCornerShape(18.dp),
        color = if (selected) scheme.primaryContainer.copy(alpha = 0.55f) else scheme.surface,
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) scheme.primary else scheme.outlineVariant),
    ) {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio and the surface share onClick, so tapping either reports the same choice;
            // the radio only mirrors selected and holds no state.
            RadioButton(selected = selected, onClick = onClick)
            // weight(1f) gives the label and blurb the width left over, which keeps the price at
            // the right edge.
            Column(Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // The pill is drawn for any non-null badge, an empty string included.
                    if (badge != null) Surface(shape = CircleShape, color = scheme.primary) { PlanOptionBadgeLambda(badge)() }
                }
                Text(blurb, color = scheme.onSurfaceVariant, fontSize = 13.sp)
            }
            Text(price, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}
