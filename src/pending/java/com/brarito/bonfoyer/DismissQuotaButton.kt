/*
 * Shows an OK text button with press-scale feedback whose only effect is closing the quota dialog
 * by setting its shared flag to false.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun DismissQuotaButton(requestQuotaDialog: MutableState<Boolean>) {
    TextButton(onClick = { requestQuotaDialog.value = false }, modifier = Modifier.pressScale()) {
        Text(
            stringResource(R.string.ok)
        )
    }
}
