/*
 * Builds the entries of the profile overflow dropdown as composable content that runs inside the
 * menu's column scope. Every entry first sets menuOpen to false and then hands the choice back
 * through the shared state holders: shareConfirm gets a string tag, reportOpen or blockConfirm
 * becomes true, or onBlock is called directly. Which entries appear depends on sameSexProfile,
 * blocked and previewMode. Click handlers are kept in the composer's remembered slots, so later
 * recompositions reuse the same lambda instances.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Nothing here reads the state holders it is given. Showing a share prompt, a report sheet or a
 * block confirmation depends on other code observing the values written here.
 */
internal class ProfileFullScreenMenuContent(
    private val sameSexProfile: Boolean,
    private val blocked: Boolean,
    private val previewMode: Boolean,
    private val onBlock: () -> Unit,
    private val proposalLabel: String,
    private val menuOpen: MutableState<Boolean>,
    private val shareConfirm: MutableState<String?>,
    private val reportOpen: MutableState<Boolean>,
    private val blockConfirm: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        dropdownMenuScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // When the changed flags report no new input and the composer allows skipping, the
        // previously emitted items stay as they are and nothing below runs.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val singletons = `ComposableSingletons$ProfileScreensKt`.INSTANCE
        // A true sameSexProfile gives the proposal and share entries, and a false one gives only
        // the family entry. Report, and possibly block, follow in both cases, so the menu has two
        // to four items. For example, sameSexProfile true and blocked false gives proposal, share,
        // report and block.
        if (sameSexProfile) {
            composer.startReplaceGroup(-543002302)
            // Only this label depends on a constructor value, proposalLabel, so it gets its own
            // remembered composable lambda instead of a shared static one.
            val proposalText = rememberComposableLambda(1347551082, true, ProfileProposalLabelContent(proposalLabel), composer)
            composer.startReplaceGroup(-710245080)
            // Remembered with no key, this handler is built on the first composition and reused
            // after that. It keeps the menuOpen and shareConfirm instances it captured then.
            var onProposal = composer.rememberedValue()
            if (onProposal === Composer.Empty) {
                // Whatever observes shareConfirm must match the exact tags written here: proposal,
                // share and family.
                onProposal = {
                    menuOpen.value = false
                    shareConfirm.value = "proposal"
                }
                composer.updateRememberedValue(onProposal)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                proposalText,
                onProposal as () -> Unit,
                null,
                singletons.`getLambda_47$app_release`(),
                null,
                false,
                null,
                null,
                null,
                composer,
                3126,
                500
            )
            composer.startReplaceGroup(-710228571)
            var onShare = composer.rememberedValue()
            if (onShare === Composer.Empty) {
                onShare = {
                    menuOpen.value = false
                    shareConfirm.value = "share"
                }
                composer.updateRememberedValue(onShare)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                singletons.`getLambda_48$app_release`(),
                onShare as () -> Unit,
                null,
                singletons.`getLambda_49$app_release`(),
                null,
                false,
                null,
                null,
                null,
                composer,
                3126,
                500
            )
            // Each branch has its own replace group, so flipping sameSexProfile replaces the items
            // instead of reusing slots laid out for the other branch.
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-541989811)
            composer.startReplaceGroup(-710210662)
            var onFamily = composer.rememberedValue()
            if (onFamily === Composer.Empty) {
                onFamily = {
                    menuOpen.value = false
                    shareConfirm.value = "family"
                }
                composer.updateRememberedValue(onFamily)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                singletons.`getLambda_50$app_release`(),
                onFamily as () -> Unit,
                null,
                singletons.`getLambda_51$app_release`(),
                null,
                false,
                null,
                null,
                null,
                composer,
                3126,
                500
            )
            composer.endReplaceGroup()
        }
        composer.startReplaceGroup(-710190572)
        var onReport = composer.rememberedValue()
        if (onReport === Composer.Empty) {
            onReport = {
                menuOpen.value = false
                reportOpen.value = true
            }
            composer.updateRememberedValue(onReport)
        }
        composer.endReplaceGroup()
        DropdownMenuItem(
            singletons.`getLambda_52$app_release`(),
            onReport as () -> Unit,
            null,
            singletons.`getLambda_53$app_release`(),
            null,
            false,
            null,
            null,
            null,
            composer,
            3126,
            500
        )
        // A blocked profile only offers this entry in preview mode
        if (!blocked || previewMode) {
            // The label content receives blocked, so the same entry can render different text for
            // a blocked profile shown in preview mode.
            val blockText = rememberComposableLambda(-1365390445, true, ProfileBlockedContent(blocked), composer)
            composer.startReplaceGroup(-710169070)
            // This is the only handler that captures constructor values, so it is rebuilt whenever
            // blocked or onBlock differs from the last composition. The non-short-circuit or
            // evaluates both changed calls every time, which keeps their slots aligned.
            val invalid = composer.changed(blocked) or composer.changed(onBlock)
            var onBlockClick = composer.rememberedValue()
            if (invalid || onBlockClick === Composer.Empty) {
                // A blocked profile calls onBlock straight away with no confirmation step. An
                // unblocked profile only sets blockConfirm to true, and the actual block is left
                // to whatever observes that flag.
                onBlockClick = {
                    menuOpen.value = false
                    if (blocked) {
                        onBlock()
                    } else {
                        blockConfirm.value = true
                    }
                }
                composer.updateRememberedValue(onBlockClick)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                blockText,
                onBlockClick as () -> Unit,
                null,
                singletons.`getLambda_54$app_release`(),
                null,
                false,
                null,
                null,
                null,
                composer,
                3078,
                500
            )
        }
    }
}
