package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** One "My space" menu card holding SpaceMenuRow rows. */
@Composable
fun SpaceMenuGroup(content: @Composable ColumnScope.() -> Unit) {
    ProCard(content = content)
}
