/*
 * Provides a multiline free-text field for what the user is looking for, capped at 200 characters,
 * with a live counter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PreferencesLookingForLambda(
    private val lookingFor: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // An edit longer than 200 characters is dropped whole, not cut short. For example, a paste
        // that would reach 205 characters leaves the old text and the counter unchanged.
        LabeledProfileField(
            "",
            lookingFor.value,
            onValueChange = remember(lookingFor) {
                { if (it.length <= 200) lookingFor.value = it }
            },
            singleLine = false,
            minLines = 3,
            maxLines = 5,
            placeholder = tr(
                "Ex. Une femme pieuse, patiente, prête à fonder une famille.",
                "E.g. A kind, patient person ready to start a family.",
            ),
            supporting = "${lookingFor.value.length}/200",
        )
    }
}
