/*
 * Shows the new-members row from at most the first eight profiles, and a shorter list is shown
 * whole. The profile-tap callback and onSeeNewMembers pass through unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

class NewMembersContent(
    private val newMembers: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val onSeeNewMembers: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        NewMembersRow(
            newMembers.take(8),
            onProfile,
            onSeeNewMembers,
        )
    }
}
