/*
 * Wraps the new-members content as a lazy-list item. It sits inside HomeReveal with key
 * "new-members" and index 3, and shares the revealed list with other home items such as the daily
 * section at index 2.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brarito.bonfoyer.data.Profile

internal class HomeScreenNewMembersItem(
    private val revealed: SnapshotStateList<String>,
    private val newMembers: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val onSeeNewMembers: () -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {

        HomeReveal("new-members", 3, revealed) {

            // The full list is passed here, and the eight-item cap is applied inside the content
            // class.
            HomeScreenNewMembersContent(
                newMembers,
                onProfile,
                onSeeNewMembers,
            ).invoke()

        }

    }

}
