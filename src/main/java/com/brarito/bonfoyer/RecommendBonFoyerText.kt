/*
 * The recommendation text shared when inviting someone to Bon Foyer.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

/**
 * Reads its text through tr, so it can only be called during composition.
 */
@Composable
fun recommendBonFoyerText(): String {
    val text = tr(
        "Je te recommande Bon Foyer : des rencontres sérieuses pour le mariage, dans le respect de nos valeurs. Pour toi ou pour quelqu’un de ton entourage.",
        "I recommend Bon Foyer: serious meetings for marriage, respecting our values. For you or for someone close to you.",
    )
    // The condition tests a fixed non-blank string, so the link is appended on its own line after
    // the recommendation text.
    return if ("https://app.example".isNotBlank()) text + "\nhttps://app.example" else text
}
