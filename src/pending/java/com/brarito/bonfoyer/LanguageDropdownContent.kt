/*
 * Builds the entries of the language dropdown. It emits one DropdownMenuItem for each value in
 * APP_LANGUAGES, labelled by LanguageMenuItemText. A click saves that language through the store
 * and then clears the shared languageMenu flag, which closes the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda

internal class LanguageDropdownContent(
    private val store: NativeStore,
    private val languageMenu: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is bypassed when the change flags match this skip pattern and the composer
        // permits skipping, so the items already emitted stay as they are.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // One menu entry per available app language
        for (language in APP_LANGUAGES) {
            val text = rememberComposableLambda(1159761235, true, LanguageMenuItemText(language), composer, 54)
            composer.startReplaceGroup(1408193699)
            // Each item's click callback is remembered and rebuilt only when the store instance or
            // that item's language changes.
            val invalid = composer.changedInstance(store) or composer.changed(language)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = { selectLanguage(store, language, languageMenu) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
        }
    }

    companion object {
        private fun selectLanguage(store: NativeStore, language: String, languageMenu: MutableState<Boolean>) {
            // The language is saved first, and then the flag is set to false, which collapses the
            // DropdownMenu that reads it.
            store.updateLanguage(language)
            languageMenu.value = false
        }
    }
}
