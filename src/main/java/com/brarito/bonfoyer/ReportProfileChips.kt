package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

/**
 * Content for a flow row that draws one filter chip per report candidate, so the user can choose
 * exactly one profile to report.
 */
@OptIn(ExperimentalLayoutApi::class)
class ReportProfileChips(
    private val reportCandidates: List<Profile>,
    private val reportProfile: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // A chip is selected when its id equals reportProfile, and tapping it stores that id; an
        // empty list draws nothing and leaves the choice unchanged.
        reportCandidates.forEach { profile ->
                    FilterChip(selected = reportProfile.value == profile.id, onClick = { reportProfile.value = profile.id }, label = { Text(profile.name) })
                }
    }
}
