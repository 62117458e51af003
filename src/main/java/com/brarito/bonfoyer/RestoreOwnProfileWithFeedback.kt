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
    showMessage(if (store.profileVisible) visibleMessage else failureMessage)
}
