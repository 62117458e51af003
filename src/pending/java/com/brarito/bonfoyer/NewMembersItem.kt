/*
 * Places the new-members content in the home list. invoke calls HomeReveal with the key
 * "new-members", the number 3 and the revealed value, then builds and invokes NewMembersContent
 * inside it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

class NewMembersItem(
    private val revealed: a0.w_2,
    private val newMembers: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val onSeeNewMembers: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        HomeReveal("new-members", 3, revealed) { NewMembersContent(newMembers, onProfile, onSeeNewMembers)() }
    }
}
