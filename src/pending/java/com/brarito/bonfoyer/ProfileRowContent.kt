/*
 * Lays out one row for the other participant in a conversation, with a 42dp circular picture
 * followed by their name, spaced 11dp apart and vertically centred. When the profile is null, the
 * image gets a null model and the text gets an empty string, so the row keeps its size and shape.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import P0.z_2
import z0.i_2
import kotlin.jvm.functions.Function2

/**
 * Profile picture + display name of the other participant of the conversation.
 */
internal class ProfileRowContent(
    private val targetProfile: Profile?
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Row(
            modifier = Modifier.padding(11.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the picture as decorative for accessibility, since
            // the name beside it already identifies the person.
            AsyncImage(
                model = targetProfile?.photo,
                contentDescription = null,
                modifier = Modifier.size(42.dp).clip(CircleShape),
                contentScale = i_2.a
            )
            // Falls back to an empty string when the profile is null, so the Text always has a
            // value.
            Text(
                text = targetProfile?.name ?: "",
                fontWeight = z_2.l
            )
        }
    }
}
