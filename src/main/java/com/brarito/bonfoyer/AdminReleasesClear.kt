/*
 * Renders the prompt's cancel button. Its click only clears the shared confirm flag: no runner
 * call is made and no other state is touched.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

/** Cancel button: closes the confirmation prompt without changing anything. */
class AdminReleasesClear(private val confirm: MutableState<Boolean>) {
  @Composable
  operator fun invoke() {
    TextButton(onClick = { confirm.value = false }) { Text(stringResource(R.string.cancel)) }
  }
}
