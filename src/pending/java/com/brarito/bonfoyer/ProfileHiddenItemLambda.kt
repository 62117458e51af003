/*
 * Wraps the hidden-profile content in a full-width card with 18 dp rounded corners. The store,
 * onMore and both message strings are forwarded unchanged to ProfileHiddenCardLambda.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.MorePage

/** Home list item wrapping the hidden-profile card. */
internal class ProfileHiddenItemLambda(
    private val store: NativeStore,
    private val onMore: (MorePage) -> Unit,
    private val profileVisibleMessage: String,
    private val profileVisibleFail: String
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp)
        ) {
            // A new ProfileHiddenCardLambda is built on each composition and invoked with the
            // card's ColumnScope as its receiver, so its Row is laid out inside the card's column.
            ProfileHiddenCardLambda(
                store = store,
                onMore = onMore,
                profileVisibleMessage = profileVisibleMessage,
                profileVisibleFail = profileVisibleFail
            ).invoke(this)
        }
    }
}
