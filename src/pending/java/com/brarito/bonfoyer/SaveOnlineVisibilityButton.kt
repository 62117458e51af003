/*
 * Renders a pressable button that saves the online visibility choice to the server profile and
 * closes the privacy dialog once the save callback runs.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.json.JSONObject

@Composable
fun SaveOnlineVisibilityButton(
    store: NativeStore,
    onlineVisible: MutableState<Boolean>,
    privacyOpen: MutableState<Boolean>,
    profileVisible: MutableState<Boolean>,
) {
    Button(
        modifier = Modifier.pressScale(),
        onClick = remember(store, onlineVisible, privacyOpen, profileVisible) { { saveOnlineVisibilityDispatcher(store, onlineVisible, privacyOpen, profileVisible) } }
    ) {
    }
}

private fun saveOnlineVisibilityDispatcher(
    store: NativeStore,
    onlineVisible: MutableState<Boolean>,
    privacyOpen: MutableState<Boolean>,
    profileVisible: MutableState<Boolean>,
) {
    // Without a server profile the click does nothing and the dialog stays open.
    val profile = store.serverProfile ?: return
    // Only online_visible is sent, and privacyOpen is cleared in the callback, so the dialog stays
    // open until save invokes it.
    profile.save(JSONObject().put("online_visible", onlineVisible.value)) { privacyOpen.value = false }
}
