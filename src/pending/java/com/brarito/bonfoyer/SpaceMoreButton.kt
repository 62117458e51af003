/*
 * Renders a More button that closes the quota dialog, clears the selected profile and opens the
 * premium page. If a More page is already showing, premium is opened as a nested page; otherwise a
 * fresh More session starts on it.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

@Composable
fun SpaceMoreButton(
    openNestedMorePage: (MorePage) -> Unit,
    requestQuotaDialog: MutableState<Boolean>,
    selectedProfile: MutableState<Profile?>,
    morePage: MutableState<MorePage?>,
    moreFromSpace: MutableState<Boolean>,
    moreBackStack: MutableState<List<MorePage>>,
) {
    Button(
        onClick = {
            requestQuotaDialog.value = false
            selectedProfile.value = null
            if (morePage.value != null) openNestedMorePage(MorePage.PREMIUM) else {
                // Top-level open: the back stack is reset and the page is marked as not opened
                // from a space.
                moreFromSpace.value = false
                moreBackStack.value = emptyList()
                morePage.value = MorePage.PREMIUM
            }
        },
        modifier = Modifier.pressScale(),
    ) { Text(stringResource(R.string.more)) }
}
