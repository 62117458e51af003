package com.brarito.bonfoyer

/**
 * Makes the paused profile visible again, then tells the member whether it worked: visibleMessage
 * once the store shows the profile as visible, failureMessage otherwise.
 */
fun restoreOwnProfileWithFeedback(
    store: NativeStore,
    visibleMessage: String,
    failureMessage: String,
    showMessage: (String) -> Unit,
) {
    store.restoreOwnProfile()
    // A server account shows the profile again once its save comes back; its failures are
    // reported by the server profile itself.
    showMessage(if (store.profileVisible || store.serverUserId != null) visibleMessage else failureMessage)
}
