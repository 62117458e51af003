/*
 * Builds the confirm button of the announcement dialog and wires its click to sending an
 * announcement. invoke caches the click handler across recompositions and hands it to the button
 * call. The handler, runAnnounce, closes the confirmation, trims the texts and passes two things
 * to the runner: a job built from the admin, title, body and country, and a callback that clears
 * the body and bumps the reload counter.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Confirm button of the announcement dialog: sends the trimmed title and body through the runner. */
internal class AdminAnnounceLambda5(
    private val titleState: MutableState<String>,
    private val bodyState: MutableState<String>,
    private val runner: AdminRunner,
    private val admin: ServerAdmin,
    private val countryState: MutableState<String?>,
    private val confirmState: MutableState<Boolean>,
    private val reloadState: MutableIntState,
) : Function2<Composer, Int, Unit> {
    /**
     * When the low two bits of changed equal 2 and the composer is skipping, nothing needs
     * redrawing, so the whole body is skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceGroup(2054852002)
        // The cached handler is rebuilt only when the title, body or country state, the runner or
        // the admin differ from the last composition. Otherwise the remembered one is reused;
        // Composer.Empty marks the first pass.
        val keysChanged = composer.changed(titleState) or composer.changed(bodyState) or
            composer.changedInstance(runner) or composer.changedInstance(admin) or composer.changed(countryState)
        var onSend = composer.rememberedValue()
        if (keysChanged || onSend === Composer.Empty) {
            onSend = { runAnnounce(runner, confirmState, titleState, bodyState, reloadState, admin, countryState) }
            composer.updateRememberedValue(onSend)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onSend as () -> Unit
        composer.endReplaceGroup()
        M.e2_2.k(onClick, null, false, null, null, null, null, null, null,
            `ComposableSingletons$AdminScreensKt`.INSTANCE.`getLambda_46$app_release`(), composer, 805306368, 510)
    }

    companion object {
        @JvmStatic
        fun runAnnounce(runner: AdminRunner, confirm: MutableState<Boolean>, title: MutableState<String>, body: MutableState<String>, reload: MutableIntState, admin: ServerAdmin, country: MutableState<String?>) {
            // The confirmation is closed first, before any work is queued. Only the copies that
            // are sent get trimmed: "  Hi " goes out as "Hi" while the field keeps its spaces.
            confirm.value = false
            val trimmedTitle = title.value.trim()
            val trimmedBody = body.value.trim()
            runner.run(
                { clearBodyAndBumpReload(reload, body) },
                `AdminScreensKt$AdminAnnounce$5$1$1$2`(admin, trimmedTitle, trimmedBody, country, null),
            )
        }

        @JvmStatic
        fun clearBodyAndBumpReload(reload: MutableIntState, body: MutableState<String>) {
            // Only the body is cleared, so the title stays for the next announcement. The counter
            // moves up by one, e.g. from 3 to 4.
            body.value = ""
            reload.intValue = reload.intValue + 1
        }
    }
}
