/*
 * Composes the top bar of the full-screen profile view: a back button, a logo with the profile
 * title, a favorite toggle, and an overflow button that opens the dropdown built by
 * ProfileFullScreenMenuContent. ProfileFullScreenTopBar decides whether the bar appears and wraps
 * it in a Surface. ProfileFullScreenContent then emits the layout nodes directly. Menu visibility
 * lives in the shared menuOpen state: the overflow button sets it, the menu's dismiss handler and
 * every menu entry clear it, and reading it here makes the bar recompose when it flips.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

/**
 * Carries the whole set of callbacks and state holders only to forward them into
 * ProfileFullScreenContent. Apart from previewMode, it uses none of them itself.
 */
internal class ProfileFullScreenTopBar(
    private val previewMode: Boolean,
    private val onBack: () -> Unit,
    private val profile: Profile,
    private val onFavorite: () -> Unit,
    private val favorite: Boolean,
    private val menuOpen: MutableState<Boolean>,
    private val sameSexProfile: Boolean,
    private val blocked: Boolean,
    private val onBlock: () -> Unit,
    private val proposalLabel: String,
    private val shareConfirm: MutableState<String?>,
    private val reportOpen: MutableState<Boolean>,
    private val blockConfirm: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The bar is recomposed unless the changed flags show nothing new and the composer is
        // skipping. In that case the previous output is kept through skipToGroupEnd.
        if ((changed and 3) != 2 || !composer.skipping) {
            // The top bar is left out in preview mode
            if (!previewMode) {
                // The colour scheme is read from the composition local, so the Surface takes the
                // current theme's surface colour.
                val colorScheme = composer.consume(LocalColorScheme)
                Surface(
                    null,
                    null,
                    colorScheme.surface,
                    0L,
                    2f,
                    0f,
                    null,
                    rememberComposableLambda(
                        284254825,
                        true,
                        ProfileFullScreenContent(onBack, profile, onFavorite, favorite, menuOpen, sameSexProfile,
                            blocked, previewMode, onBlock, proposalLabel, shareConfirm, reportOpen, blockConfirm),
                        composer
                    ),
                    composer,
                    12607488,
                    107
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Emits the bar's nested layout nodes in a fixed order: an outer box, then the back button, a
 * title row and an actions row as its children, and inside the actions row a box that anchors the
 * dropdown. Each startReusableNode must be matched by exactly one endNode, in reverse order.
 */
internal class ProfileFullScreenContent(
    private val onBack: () -> Unit,
    private val profile: Profile,
    private val onFavorite: () -> Unit,
    private val favorite: Boolean,
    private val menuOpen: MutableState<Boolean>,
    private val sameSexProfile: Boolean,
    private val blocked: Boolean,
    private val previewMode: Boolean,
    private val onBlock: () -> Unit,
    private val proposalLabel: String,
    private val shareConfirm: MutableState<String?>,
    private val reportOpen: MutableState<Boolean>,
    private val blockConfirm: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 3) != 2 || !composer.skipping) {
            // The bar fills the width, sits below the status bar inset, and has a fixed height of
            // 62 dp.
            val modifier = Modifier.fillMaxWidth().statusBarsPadding().height(62.dp)

            // Outer box of the bar
            val barPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The compound key hash, the current composition locals and the materialized modifier
            // are captured before the node starts, so they describe this node's position and
            // environment.
            val barKeyHash = composer.compoundKeyHash
            val barLocals = composer.currentCompositionLocalMap
            val barModifier = composer.materialize(modifier)
            composer.startReusableNode()
            // A fresh node is created on the first composition; on later passes the existing node
            // is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(barPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(barLocals, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is stored in a remembered slot and pushed to the node only on insertion
            // or when it differs. This avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != barKeyHash) {
                composer.updateRememberedValue(barKeyHash)
                composer.apply(barKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            // The modifier is applied last, after the measure policy and locals, matching the
            // order the node expects.
            Updater<ComposeUiNode>(composer).set(barModifier, ComposeUiNode.SetModifier)

            val singletons = `ComposableSingletons$ProfileScreensKt`.INSTANCE
            // The back button is aligned to the box's start-centre with 4 dp of start padding. It
            // calls onBack directly, with no remembered wrapper, because onBack is already a
            // stable reference passed in.
            IconButton(
                onBack,
                with(BoxScopeInstance) { Modifier.align(Alignment.CenterStart) }.padding(start = 4.dp).pressScale(),
                false,
                null,
                null,
                singletons.`getLambda_45$app_release`(),
                composer,
                196608,
                28
            )

            // Logo and title
            val titleModifier = with(BoxScopeInstance) { Modifier.align(Alignment.CenterStart) }
                .padding(start = 52.dp, end = 104.dp)
                .widthIn(max = 260.dp)
            // The logo and the title text are spaced 7 dp apart and centred vertically.
            val titlePolicy = rowMeasurePolicy(Arrangement.spacedBy(7.dp), Alignment.CenterVertically, composer, 54)
            val titleKeyHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleMaterialized = composer.materialize(titleModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                composer.updateRememberedValue(titleKeyHash)
                composer.apply(titleKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(titleMaterialized, ComposeUiNode.SetModifier)
            Image(
                painterResource(R.drawable.bon_foyer_logo, composer, 0),
                "Hearth",
                Modifier.size(32.dp),
                null,
                null,
                0f,
                null,
                composer,
                432,
                120
            )
            // The title is passed through tr with two candidate strings built from profile.name,
            // and the chosen string becomes the heading text.
            val profileName = tr("Profil " + deName(profile.name), profile.name + "'s profile", composer, 0)
            // The title uses 19 sp text with a 22 sp line height and a limit of two lines.
            Text(
                profileName,
                null,
                0L,
                19.sp,
                null,
                P0.z_2.m,
                null,
                0L,
                null,
                null,
                22.sp,
                0,
                false,
                2,
                0,
                null,
                null,
                composer,
                199680,
                3078,
                121814
            )
            // This closes only the title row. The outer bar box stays open so the actions row is
            // emitted as its child.
            composer.endNode()

            // Favorite and menu actions
            val actionsModifier = with(BoxScopeInstance) { Modifier.align(Alignment.CenterEnd) }.padding(end = 4.dp)
            val actionsPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val actionsKeyHash = composer.compoundKeyHash
            val actionsLocals = composer.currentCompositionLocalMap
            val actionsMaterialized = composer.materialize(actionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(actionsPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(actionsLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                composer.updateRememberedValue(actionsKeyHash)
                composer.apply(actionsKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(actionsMaterialized, ComposeUiNode.SetModifier)
            // The favorite icon content is rebuilt from the favorite flag, so the icon changes
            // whenever the caller passes a new value.
            IconButton(
                onFavorite,
                Modifier.pressScale(),
                false,
                null,
                null,
                rememberComposableLambda(-489986841, true, ProfileFavoriteIconContent(favorite), composer),
                composer,
                196608,
                28
            )

            // Box anchoring the dropdown menu
            val menuPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val menuKeyHash = composer.compoundKeyHash
            val menuLocals = composer.currentCompositionLocalMap
            val menuMaterialized = composer.materialize(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(menuPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(menuLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != menuKeyHash) {
                composer.updateRememberedValue(menuKeyHash)
                composer.apply(menuKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(menuMaterialized, ComposeUiNode.SetModifier)
            val menuButtonModifier = Modifier.pressScale()
            composer.startReplaceGroup(-1626407826)
            var openMenu = composer.rememberedValue()
            // Remembered without a key, this opener is created once and then reused. Its only
            // effect is to set menuOpen to true.
            if (openMenu === Composer.Empty) {
                openMenu = { menuOpen.value = true }
                composer.updateRememberedValue(openMenu)
            }
            composer.endReplaceGroup()
            IconButton(
                openMenu as () -> Unit,
                menuButtonModifier,
                false,
                null,
                null,
                singletons.`getLambda_46$app_release`(),
                composer,
                196614,
                28
            )
            // Reading menuOpen.value during composition subscribes this scope to the state. Any
            // entry that clears the flag recomposes the bar and collapses the menu.
            val expanded = menuOpen.value
            composer.startReplaceGroup(-1626400337)
            var closeMenu = composer.rememberedValue()
            if (closeMenu === Composer.Empty) {
                // Dismissing the menu by tapping outside it or pressing back only clears menuOpen.
                // No other state is touched.
                closeMenu = { menuOpen.value = false }
                composer.updateRememberedValue(closeMenu)
            }
            composer.endReplaceGroup()
            // The same state holders and flags go into the menu content, so the menu's entries
            // write to the state shared with the rest of the screen.
            DropdownMenu(
                expanded,
                closeMenu as () -> Unit,
                null,
                0L,
                null,
                null,
                null,
                0L,
                0f,
                0f,
                null,
                rememberComposableLambda(
                    2123292277,
                    true,
                    ProfileFullScreenMenuContent(sameSexProfile, blocked, previewMode, onBlock, proposalLabel,
                        menuOpen, shareConfirm, reportOpen, blockConfirm),
                    composer
                ),
                composer,
                48,
                48,
                2044
            )
            // These three endNode calls close the menu box, the actions row and the outer bar box,
            // in that order. Adding or removing a node above without balancing them here would
            // misplace the later children.
            composer.endNode()
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
