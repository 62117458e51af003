/*
 * The Settings page: display and comfort (language, theme, app lock), country and privacy
 * (community and residence countries), and management (replay the guide). Each card writes
 * through the store or AppLock at once, so a choice is stored and applied on the spot.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun SettingsScreen(store: NativeStore, onOpenGuide: () -> Unit) {
    val context = LocalContext.current
    val scheme = MaterialTheme.colorScheme
    val languageMenu = remember { mutableStateOf(false) }
    val secure = remember(context) { AppLock.deviceSecure(context) }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { DisplayComfortHeader(this) }
        item { SettingsScreenLanguageItem(languageMenu, store)(this) }
        item { ProCardItem(store)() }
        item { ProCard { AppLockRow(secure, context, scheme) } }
        item { VibrationsToggleItem(store)(this) }
        item { DailyProfilesToggleItem(store)(this) }
        item(content = countryPrivacyHeaderItem)
        item { CountrySettings(store) }
        item { ManagementHeader(this) }
        item { ProCard(onOpenGuide) { ReplayGuideRow.content() } }
        item { AboutUpdateCard() }
    }
}
