/*
 * A destructive-styled Block button that passes profile to onBlockProfile and then clears the
 * shared blockConfirmProfile state.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun BlockProfileButton(
    onBlockProfile: (Profile) -> Unit,
    profile: Profile,
    blockConfirmProfile: MutableState<Profile?>,
) {
    val danger = MaterialTheme.colorScheme.error
    // onBlockProfile runs before the state is cleared. The callback uses its own profile
    // parameter, so it gets the right profile whatever blockConfirmProfile holds.
    Button(
        onClick = {
            onBlockProfile(profile)
            blockConfirmProfile.value = null
        },
        modifier = Modifier.pressScale(),
        colors = ButtonDefaults.buttonColors(containerColor = danger),
    ) { Text(tr("Bloquer", "Block")) }
}
