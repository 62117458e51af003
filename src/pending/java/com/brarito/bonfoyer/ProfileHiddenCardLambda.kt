/*
 * Lays out the hidden-profile notice as one row: a 20 dp icon tinted with the primary color, a
 * label that takes the remaining width, and a text button. Both the button's action and its label
 * depend on store.exclusiveStatus. This class checks it for the click, and ManageProfileTextLambda
 * checks it for the text. The two comparisons with "active" must stay identical, or the label will
 * not match the action.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MorePage
import icons.HiddenPainter

/** Content of the card telling the user that their profile is hidden. */
internal class ProfileHiddenCardLambda(
    private val store: NativeStore,
    private val onMore: (MorePage) -> Unit,
    private val profileVisibleMessage: String,
    private val profileVisibleFail: String
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = HiddenPainter.vector(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                text = tr("Profil masqué", "Profile hidden"),
                modifier = Modifier.weight(1.0f, true).padding(start = 8.dp),
                fontSize = 13.sp
            )
            TextButton(
                onClick = {
                    // During an exclusive period the profile is managed from its own page.
                    if (store.exclusiveStatus == "active") {
                        onMore(MorePage.EXCLUSIVE_PERIOD)
                    } else {
                        // Outside an exclusive period, the store and both caller-supplied messages
                        // go to restoreOwnProfileWithFeedback.
                        restoreOwnProfileWithFeedback(
                            store = store,
                            visibleMessage = profileVisibleMessage,
                            failureMessage = profileVisibleFail
                        )
                    }
                }
            ) {
                ManageProfileTextLambda(store).invoke(this)
            }
        }
    }
}
