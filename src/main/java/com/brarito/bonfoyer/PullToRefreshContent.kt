/*
 * Wraps page content in Material 3 pull-to-refresh: a pull calls onRefresh, and the caller's
 * isRefreshing flag controls the indicator.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable

/**
 * The opt-in is required because PullToRefreshBox is experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PullToRefreshContainer(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    pageContent: @Composable () -> Unit,
) {
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) {
        pageContent()
    }
}
