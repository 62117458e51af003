/*
 * Its sole effect is removing the "wedding_card" entry from CoachTargets.rects when this
 * composable leaves composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun WeddingInviteCard() {
    // Clear the coachmark rect on unmount so no stale rect is left behind.
    DisposableEffect(Unit) { onDispose { CoachTargets.rects.remove("wedding_card") } }
}
