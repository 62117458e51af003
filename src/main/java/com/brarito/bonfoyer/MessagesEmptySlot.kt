package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

// Slot content that draws nothing.
@Composable
private fun EmptySlot() {
}
