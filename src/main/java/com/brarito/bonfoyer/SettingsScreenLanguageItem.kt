/*
 * Renders a settings row that opens a language dropdown. Tapping the card sets the caller-owned
 * languageMenu flag to true, and the dropdown shows while that flag is true. Choosing an entry
 * from APP_LANGUAGES hands it to the store and clears the flag. Because the flag comes from
 * outside, the caller can also open or close the menu by writing to it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SettingsScreenLanguageItem(
    private val languageMenu: MutableState<Boolean>,
    private val store: NativeStore
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
            ProCard({ openLanguageMenu(languageMenu) }) {
                LanguageItem(store)()
            }
            // Reading the state value during composition makes this item recompose whenever the
            // flag changes, so the menu appears or hides without further wiring.
            val expanded = languageMenu.value
            // Dismissing the menu by tapping outside or pressing back only clears the flag; the
            // stored language stays as it was.
            DropdownMenu(expanded = expanded, onDismissRequest = { closeLanguageMenu(languageMenu) }) {
                APP_LANGUAGES.forEach { s ->
                    DropdownMenuItem(
                        text = { LanguageMenuItemText(s) },
                        onClick = { onLanguageSelected(store, languageMenu, s) }
                    )
                }
            }
        }
    }

    private companion object {
        fun openLanguageMenu(languageMenu: MutableState<Boolean>) {
            languageMenu.value = true
        }

        fun closeLanguageMenu(languageMenu: MutableState<Boolean>) {
            languageMenu.value = false
        }

        /**
         * The language is saved before the flag is cleared, so one tap both applies the choice and
         * closes the dropdown.
         */
        fun onLanguageSelected(store: NativeStore, languageMenu: MutableState<Boolean>, language: String) {
            store.updateLanguage(language)
            languageMenu.value = false
        }
    }
}

/** One entry of the language dropdown: the language name as it is stored. */
@Composable
private fun LanguageMenuItemText(language: String) {
    Text(language)
}
