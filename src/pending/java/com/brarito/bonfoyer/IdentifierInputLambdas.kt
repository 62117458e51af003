/*
 * Supplies the label and placeholder slots for an email or phone identifier field, and each slot
 * renders one text through F4_2.b.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object IdentifierInputLambdas {
    /**
     * Here tr receives French, English and Arabic strings.
     */
    val lambda1: @Composable () -> Unit = {
        F4_2.b(
            text = tr("Ton adresse e-mail",
                "Your email address",
                "بريدك الإلكتروني"
            )
        )
    }
    /**
     * This text is not passed through tr, so the same sample address shows in every language.
     */
    val lambda2: @Composable () -> Unit = {
        F4_2.b(
            text = "nom@mail.com"
        )
    }
    val lambda3: @Composable () -> Unit = {
        F4_2.b(
            text = tr("Ton numéro",
                "Your number",
                "رقمك"
            )
        )
    }
    val lambda4: @Composable () -> Unit = {
        F4_2.b(
            text = tr("Ton numéro",
                "Your number",
                "رقمك"
            )
        )
    }
}
