/*
 * Shows three plan choices priced in francs and a full-width confirm button inside a lazy list
 * item. A PlanOption click only changes the local plan key, and nothing reaches the caller until
 * the button is pressed. The button then maps that key to one of the three plan strings given to
 * the constructor.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Payment plans. The selection is saved local state; the button hands the chosen plan to onSelect,
// and the middle option carries the recommended badge.
internal class PremiumScreenPlanLambda(
    private val onSelect: (String) -> Unit,
    private val weekPlan: String,
    private val quarterPlan: String,
    private val monthlyPlan: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The key starts as "month" and, because it is saveable, survives recreation such as a
        // rotation. Only "week", "month" and "quarter" are ever assigned to it.
        var plan by rememberSaveable { mutableStateOf("month") }
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each option compares the shared key with its own key, so exactly one option is
            // marked at a time. The prices are literal display text and are not derived from the
            // plan strings.
            PlanOption(
                label = tr("1 semaine", "1 week"),
                blurb = tr("Pour essayer", "To try it out"),
                price = "1 990 F",
                selected = plan == "week",
                onClick = { plan = "week" },
            )
            PlanOption(
                label = tr("1 mois", "1 month"),
                blurb = tr("Sans engagement", "No commitment"),
                price = "6 900 F",
                selected = plan == "month",
                badge = tr("CONSEILLÉ", "RECOMMENDED"),
                onClick = { plan = "month" },
            )
            PlanOption(
                label = tr("3 mois", "3 months"),
                blurb = tr("Le plus avantageux", "Best value"),
                price = "17 900 F",
                selected = plan == "quarter",
                onClick = { plan = "quarter" },
            )
            Button(
                onClick = {
                    onSelect(
                        when (plan) {
                            "week" -> weekPlan
                            "quarter" -> quarterPlan
                            else -> monthlyPlan
                        },
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .heightIn(min = 52.dp)
                        .pressScale(),
                shape = CircleShape,
            ) {
                Text(tr("Continuer", "Continue"), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
        }
    }
}
