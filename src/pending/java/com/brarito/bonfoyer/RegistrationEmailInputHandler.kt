/*
 * Renders a button, labelled by RegistrationEmailInputContent, that dismisses the
 * already-registered notice and empties whichever input held the taken value. The click goes
 * through a remembered RegistrationAction, which forwards its captured states to
 * onEmailInputChanged.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun RegistrationEmailInputHandler(
    taken: String,
    emailText: MutableState<String>,
    localPhone: MutableState<String>,
    existingFor: MutableState<String?>,
) {
    // existingFor is not a key, so a new existingFor state object is picked up only after taken,
    // emailText or localPhone changes.
    val action = remember(taken, emailText, localPhone) {
        RegistrationAction(taken, existingFor, emailText, localPhone)
    }
    TextButton({ action.invoke() }, content = { RegistrationEmailInputContent(taken) })
}

private class RegistrationAction(
    private val taken: String,
    private val existingFor: MutableState<String?>,
    private val emailText: MutableState<String>,
    private val localPhone: MutableState<String>,
) : () -> Unit {
    override fun invoke() = onEmailInputChanged(taken, existingFor, emailText, localPhone)
}

// Clears the field that holds the already-taken value: the e-mail if it contains '@', else the phone.
private fun onEmailInputChanged(taken: String, existingFor: MutableState<String?>, emailText: MutableState<String>, localPhone: MutableState<String>) {
    existingFor.value = null
    val hasAt = taken.contains('@')
    if (hasAt) {
        emailText.value = ""
    } else {
        localPhone.value = ""
    }
}
