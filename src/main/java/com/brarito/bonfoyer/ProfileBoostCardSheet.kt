/*
 * Builds the scrollable body of the boost bottom sheet inside the caller's ColumnScope. Plan rows
 * come from a fixed list of day-count, label and price triples. Tapping a row sends onBuyBoost
 * only boostPlan(days), so the price strings are display text and are never passed on. The sheet's
 * visibility lives in the caller's sheetOpen state, which this code only ever sets to false.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material3.Button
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

/**
 * Content of the boost bottom sheet: header, explanation, one row per boost plan and a
 * Premium button. Choosing a plan or Premium closes the sheet first.
 */
@Composable
internal fun ColumnScope.ProfileBoostCardSheet(
    sheetOpen: MutableState<Boolean>,
    onPremium: () -> Unit,
    gold: Color,
    onBuyBoost: (String) -> Unit
) {
    // navigationBarsPadding comes before verticalScroll, so the scrolling viewport stays above the
    // navigation bar. The two padding calls come after it, so they pad the scrolled content and
    // move with it.
    Column(
        Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with a null contentDescription, because the title beside it
            // carries the meaning. Its tint comes from the gold parameter, not the theme.
            Icon(Icons.Rounded.Bolt, contentDescription = null, tint = gold)
            Text(tr("Mettre mon profil en avant", "Feature my profile"), fontWeight = FontWeight.Black, fontSize = 20.sp)
        }
        Text(
            tr(
                "Pendant toute la durée, ton profil apparaît parmi les premiers dans Découvrir. Si plusieurs membres ont un Boost, leurs profils tournent pour que chacun soit vu.",
                "For the whole duration, your profile appears among the first in Discover. If several members have a Boost, profiles rotate so everyone is seen."
            ),
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The day count is used twice: it is the boostPlan argument, and it decides the popular
        // flag. Only the 7-day entry is popular, so changing that number would also drop its badge
        // and highlight.
        listOf(
            Triple(1, tr("1 jour", "1 day"), "500 F"),
            Triple(3, tr("3 jours", "3 days"), "1 200 F"),
            Triple(7, tr("1 semaine", "1 week"), "2 500 F")
        ).forEach { (days, label, price) ->
            val popular = days == 7
            // The popular row gets a primaryContainer fill and a 1.5 dp primary border. The 1- and
            // 3-day rows get surfaceContainerLowest with a 1 dp outlineVariant border.
            Surface(
                onClick = {
                    sheetOpen.value = false
                    onBuyBoost(boostPlan(days))
                },
                modifier = Modifier.fillMaxWidth().pressScale(),
                shape = RoundedCornerShape(18.dp),
                color = if (popular) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLowest,
                border = BorderStroke(if (popular) 1.5.dp else 1.dp, if (popular) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant),
            ) {
                // The same popular flag goes into the row content, so the badge and the
                // highlighted frame always appear together.
                ProfileBoostCardItemContent(price, popular, label)
            }
        }
        // This button skips plan selection entirely and calls only onPremium, after hiding the
        // sheet.
        Button(
            onClick = {
                sheetOpen.value = false
                onPremium()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(tr("Passer à Premium", "Go Premium"))
        }
    }
}
