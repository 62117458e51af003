/*
 * Builds the home screen's daily profiles section: a header row with a title, a "see all" button
 * and an overflow menu, then a horizontal lazy row of up to ten profile cards ending in a
 * discover-more card. All data and callbacks come in through the constructor. The only state held
 * here is the menu's open flag, kept in composition through remember. Each card gets its favorite
 * and liked flags by checking the profile id against the two id sets. All cards share the single
 * recommendationToHide state, passed through unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile

/**
 * Holds no state of its own, so building a new instance on each recomposition keeps the remembered
 * menu flag, which is tied to the composition position.
 */
internal class HomeScreenDailyProfiles(
    private val profiles: List<Profile>,
    private val profilesVersion: Int,
    private val favorites: Set<String>,
    private val likedIds: Set<String>,
    private val onFavorite: (String) -> Unit,
    private val onProfile: (Profile) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: () -> Unit,
    private val onNavigate: (MainPage) -> Unit,
    private val onHideDailyProfiles: () -> Unit,
    private val recommendationToHide: MutableState<Profile?>,
) {

    @Composable
    fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // Whether the header's overflow menu is open
            var menuExpanded by remember { mutableStateOf(false) }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the title take all leftover width, which pushes the button and
                // the menu icon to the end of the row.
                Text(
                    tr("Profils du jour", "Today\u2019s profiles"),
                    fontWeight = FontWeight.Black,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f)
                )
                TextButton(
                    onClick = { onNavigate(MainPage.DISCOVER) },
                    modifier = Modifier.pressScale()
                ) {
                    Text(tr("Voir tout", "See all"))
                }
                // The Box gives the dropdown an anchor so the menu opens next to the icon button.
                Box {
                    IconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(36.dp)) {
                        Icon(Icons.Rounded.MoreVert, null)
                    }
                    DropdownMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false }
                    ) {
                        // The menu is closed before onHideDailyProfiles runs, so it does not stay
                        // expanded if the section is still shown afterwards.
                        DropdownMenuItem(
                            text = { Text(tr("Masquer", "Hide")) },
                            onClick = {
                                menuExpanded = false
                                onHideDailyProfiles()
                            }
                        )
                    }
                }
            }

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(end = 4.dp)
            ) {
                // Keys join profilesVersion and the profile id, so version 3 and id "a" give
                // "3-a". A version change gives every card a new key, and the row then treats all
                // cards as new items. Profile ids must be unique within one version, because
                // LazyRow rejects duplicate keys. An empty list leaves only the discover-more
                // card.
                items(profiles.take(10), key = { "$profilesVersion-${it.id}" }) { profile ->
                    DailyProfileCard(
                        profile,
                        profile.id in favorites,
                        profile.id in likedIds,
                        onFavorite,
                        onProfile,
                        isPremium,
                        onGoPremium,
                        recommendationToHide
                    )
                }

                // This key begins with "discover-more-" while profile keys begin with the version
                // number, so it can never clash with a card's key.
                item(key = "discover-more-$profilesVersion") {
                    DiscoverMoreCard { onNavigate(MainPage.DISCOVER) }
                }
            }

        }

    }


}
