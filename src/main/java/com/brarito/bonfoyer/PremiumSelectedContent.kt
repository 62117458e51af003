/*
 * Renders a Premium button that closes the quota dialog, clears the selected profile and navigates
 * to the Premium more page. All navigation state lives in MutableState holders passed in, so
 * clicking mutates the caller's state directly and the surrounding screens react through
 * recomposition.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

private data class PremiumSelectedContent(
    private val requestQuotaDialog: MutableState<Boolean>,
    private val morePage: MutableState<MorePage?>,
    private val openNestedMorePage: (MorePage) -> Unit,
    private val moreFromSpace: MutableState<Boolean>,
    private val moreBackStack: MutableState<List<MorePage>>,
    private val selectedProfile: MutableState<Profile?>
) {
    @Composable
    fun Content() {
        val modifier = Modifier.pressScale()
        // The click lambda is rebuilt only when one of the listed holders is replaced by a
        // different object.
        val premiumAction = remember(
            requestQuotaDialog,
            morePage,
            openNestedMorePage,
            moreFromSpace,
            moreBackStack,
            selectedProfile
        ) {
            {
                requestQuotaDialog.value = false
                selectedProfile.value = null
                // With a more page already open, Premium is pushed as a nested page; otherwise the
                // back stack is emptied, moreFromSpace cleared and Premium opened as the top-level
                // page.
                when {
                    morePage.value != null -> openNestedMorePage(MorePage.PREMIUM)
                    else -> {
                        moreFromSpace.value = false
                        moreBackStack.value = emptyList()
                        morePage.value = MorePage.PREMIUM
                    }
                }
            }
        }
        Button(onClick = premiumAction, modifier = modifier) {
            Text("Premium")
        }
    }
}
