/*
 * Renders the language row of a lazy settings list as a Box that holds a ProCard and a
 * DropdownMenu. One MutableState<Boolean>, languageMenu, ties them together. Tapping the card sets
 * it to true, and the menu reads it as its expanded state. Dismissing the menu sets it to false,
 * and so does picking an entry in LanguageDropdownContent. The card body comes from
 * LanguageProCardContent and the menu entries from LanguageDropdownContent, and both get the same
 * store.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

internal class LanguageSettingsItem(
    private val languageMenu: MutableState<Boolean>,
    private val store: NativeStore,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Box holding the card and its anchored language menu
        val boxModifier = Modifier.Companion
        // With TopStart, children are placed at the box's top-left corner. The menu is composed
        // after the card as the box's second child.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val modifier = materializeModifier(composer, boxModifier)
        val factory = ComposeUiNode.Constructor
        // Opens the Box layout node. Everything composed before endNode becomes its child. A node
        // is created only while inserting; otherwise the existing one is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when it differs from the remembered hash,
        // which avoids a redundant node update on every pass.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(modifier, ComposeUiNode.SetModifier)

        composer.startReplaceGroup(-618881594)
        // This callback is built on first composition and then reused, with no invalidation check,
        // so ProCard receives the same instance on every pass.
        var openMenu = composer.rememberedValue()
        if (openMenu == Composer.Empty) {
            openMenu = { openLanguageMenu(languageMenu) }
            composer.updateRememberedValue(openMenu)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        ProCard(
            openMenu as () -> Unit,
            rememberComposableLambda(-1152383513, true, LanguageProCardContent(store), composer, 54),
            composer, 54, 0,
        )

        // Reading the state here subscribes this item to it. A change to languageMenu recomposes
        // the item, which opens or closes the menu.
        val expanded = languageMenu.value
        composer.startReplaceGroup(-618864569)
        var closeMenu = composer.rememberedValue()
        if (closeMenu == Composer.Empty) {
            closeMenu = { closeLanguageMenu(languageMenu) }
            composer.updateRememberedValue(closeMenu)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        DropdownMenu(
            expanded, closeMenu as () -> Unit, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
            rememberComposableLambda(1436993235, true, LanguageDropdownContent(store, languageMenu), composer, 54),
            composer, 48, 48, 2044,
        )
        // Closes the node opened by startReusableNode. Without it the composer's node nesting
        // would be unbalanced.
        composer.endNode()
    }

    companion object {
        private fun openLanguageMenu(languageMenu: MutableState<Boolean>) {
            languageMenu.value = true
        }

        private fun closeLanguageMenu(languageMenu: MutableState<Boolean>) {
            languageMenu.value = false
        }
    }
}
