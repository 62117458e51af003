package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

// Removes a single visitor from the visit list.
private fun dismissVisitor(store: NativeStore, profile: Profile): () -> Unit = {
    store.dismissVisit(profile.id)
}
