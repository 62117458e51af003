/*
 * Holds reusable composable content for a country picker and a note on how the account's country
 * works. Each value is a lambda built once when the object is first used, and every caller shares
 * that same instance. The receiver type shows where each piece fits: RowScope pieces go inside row
 * content such as a button body, LazyItemScope pieces are list items, and plain ones fill
 * receiver-less slots. Most texts pass French, English and sometimes a third string to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CountryPolicyComposables {
    /**
     * Calls CountryPolicyLambda1, whose operator invoke lets the object be called like a function
     * and draws CountryPolicyLambda1Content.
     */
    val lambda1: @Composable RowScope.() -> Unit = { CountryPolicyLambda1() }
    /**
     * Cancel label. It gives tr a third string besides French and English.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(tr("Annuler", "Cancel", "\u0625\u0644\u063a\u0627\u0621"))
    }
    /**
     * Has no receiver, so it fits a plain composable slot such as a field label.
     */
    val lambda3: @Composable (() -> Unit) = {
        Text(tr("Rechercher un pays", "Search for a country", "\u0627\u0628\u062d\u062b \u0639\u0646 \u0628\u0644\u062f"))
    }
    /**
     * List item for an empty search result, padded 12 dp vertically and muted with
     * onSurfaceVariant.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Text(
            tr("Aucun pays trouv\u00e9.", "No country found.", "\u0644\u0645 \u064a\u064f\u0639\u062b\u0631 \u0639\u0644\u0649 \u0628\u0644\u062f."),
            modifier = Modifier.padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    /**
     * Section headers are drawn through PickerSectionTitle, here and in the diaspora header below.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        PickerSectionTitle(tr("Afrique", "Africa", "\u0625\u0641\u0631\u064a\u0642\u064a\u0627"))
    }
    val lambda6: @Composable LazyItemScope.() -> Unit = {
        PickerSectionTitle(tr("Diaspora", "Diaspora", "\u0627\u0644\u0645\u0647\u062c\u0631"))
    }
    /**
     * Footer hint in bodySmall type, smaller than the empty-result text, which uses the default
     * style.
     */
    val lambda7: @Composable LazyItemScope.() -> Unit = {
        Text(
            tr(
                "Autre pays ? Tape son nom dans la recherche.",
                "Another country? Type its name in the search.",
                "\u0628\u0644\u062f \u0622\u062e\u0631\u061f \u0627\u0643\u062a\u0628 \u0627\u0633\u0645\u0647 \u0641\u064a \u0627\u0644\u0628\u062d\u062b."
            ),
            modifier = Modifier.padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
    /**
     * "OK" is shown as written and does not go through tr.
     */
    val lambda8: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
    /**
     * Gives tr only French and English, with no third string like the Cancel label.
     */
    val lambda9: @Composable RowScope.() -> Unit = {
        Text(tr("Contacter l\u2019assistance", "Contact support"))
    }
    /**
     * Body text saying the country is fixed for the account and that only support can change it
     * after verification.
     */
    val lambda10: @Composable (() -> Unit) = {
        Text(
            tr(
                "Tu vois les membres de ton pays, qu\u2019ils vivent au pays ou en diaspora. Ce choix est fix\u00e9 pour ton compte. En cas de d\u00e9m\u00e9nagement, l\u2019assistance peut le changer apr\u00e8s v\u00e9rification.",
                "You see members from your country, whether they live there or in the diaspora. This is fixed for your account. If you move, support can change it after verification."
            )
        )
    }

}
