/*
 * Lays out the intro's two actions in a centered column: a filled button that calls onCreate and
 * an outlined button that calls onLogin, both labelled from the WelcomeCopy given at construction.
 * The callbacks and text are fixed per instance, and every composition reads them again.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

/**
 * Create-account and login buttons shown inside the intro screen's animated section.
 */
internal class WelcomeIntroButtons(
    private val onCreate: () -> Unit,
    private val onLogin: () -> Unit,
    private val copy: WelcomeCopy,
) {
    /**
     * As a composable operator, an instance is called like a function inside composition.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // There is a 10 dp gap between the buttons.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Primary action: a white fill with FoyerGreenDark text, and a minimum height of 54 dp
            // against the outlined button's 48 dp, so it stands taller. heightIn sets only a
            // floor, so larger text can grow the button.
            Button(onClick = onCreate, modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(), shape = RoundedCornerShape(18.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = FoyerGreenDark)) { Text(copy.create, fontSize = 16.sp, style = MaterialTheme.typography.labelLarge) }
            // The outlined button keeps its default container and shows white text with a 1.5 dp
            // white border at 0.9 alpha.
            OutlinedButton(onClick = onLogin, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).pressScale(), shape = RoundedCornerShape(18.dp), colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White), border = BorderStroke(1.5.dp, Color.White.copy(alpha = .9f))) { Text(copy.login, fontSize = 16.sp, style = MaterialTheme.typography.labelLarge) }
        }
    }
}
