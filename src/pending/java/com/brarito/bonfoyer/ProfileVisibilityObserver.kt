/*
 * Watches one profile's visibility predicate and restarts markProfileSeen on each change. Because
 * collectLatest cancels the pending wait, only an unbroken visible stretch marks the profile.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshotFlow
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import v.F_2

suspend fun F_2.observeProfileVisibility(profile: Profile) {
    val visible = snapshotFlow(VisibleProfileThunk(this, profile))
    val visibleChanges = visible.distinctUntilChanged()
    visibleChanges.collectLatest { isVisible ->
        markProfileSeen(isVisible, profile)
    }
}
