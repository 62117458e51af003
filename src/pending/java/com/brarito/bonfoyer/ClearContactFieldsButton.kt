/*
 * Renders a button that, when pressed, resets the existing-account marker to null and empties
 * whichever contact field the taken value belongs to.
 */
package com.brarito.bonfoyer

import M.e2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Clears the field holding the taken e-mail or phone, and the existing-account state. */
@Composable
fun ClearContactFieldsButton(
    taken: String,
    emailText: MutableState<String>,
    localPhone: MutableState<String>,
    existingFor: MutableState<String?>,
) {
    val clearTaken = remember(taken, emailText, localPhone) {
        {
            clearContactFields(existingFor, emailText, localPhone, taken)
        }
    }

    e2_2.k(onClick = clearTaken) {
        ClearContactFieldsContent(taken)
    }
}

private fun clearContactFields(
    existingFor: MutableState<String?>,
    emailText: MutableState<String>,
    localPhone: MutableState<String>,
    taken: String,
) {
    existingFor.value = null
    if (taken.contains('@')) emailText.value = "" else localPhone.value = ""
}
