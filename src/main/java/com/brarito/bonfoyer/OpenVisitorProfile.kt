package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

// Opens the profile of the visitor shown in a row.
private fun openVisitorProfile(onProfile: (Profile) -> Unit, profile: Profile): () -> Unit = {
    onProfile(profile)
}
