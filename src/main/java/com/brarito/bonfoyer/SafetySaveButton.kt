/*
 * Sends the edited online visibility to the server profile. Closing the privacy panel is left to
 * the save callback.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import org.json.JSONObject

// Bouton d'enregistrement du panneau de confidentialité : envoie la visibilité en ligne puis ferme le panneau.
@Composable
fun SafetySaveButton(
    store: NativeStore,
    onlineVisible: MutableState<Boolean>,
    privacyOpen: MutableState<Boolean>,
    profileVisible: MutableState<Boolean>
) {
    // With no server profile, a click does nothing and the panel stays open.
    Button(
        onClick = {
            val server = store.serverProfile ?: return@Button
            server.save(JSONObject().put("online_visible", onlineVisible.value)) {
                // The panel closes only when save invokes this callback, so it remains open until
                // then.
                privacyOpen.value = false
            }
        }, modifier = Modifier.pressScale()
    ) { Text(tr("Enregistrer", "Save"), fontWeight = FontWeight.Bold) }
}
