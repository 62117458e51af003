/*
 * Shows the new-members row with at most the first eight profiles. A shorter list is passed whole,
 * and both callbacks are forwarded unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

internal class HomeScreenNewMembersContent(
    private val newMembers: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val onSeeNewMembers: () -> Unit,
) {

    @Composable
    fun invoke() {

        NewMembersRow(
            newMembers.take(8),
            onProfile,
            onSeeNewMembers
        )

    }

}
