/*
 * Lays out one profile section page: a top bar with an optional save action, a progress track
 * outside edit mode, and a padded scrolling column that hosts the caller's content. The save
 * label, its enabled state and its handler all come from slot and saving. The handler is kept
 * between passes until slot changes. The caller's content lambda runs last, inside the inner
 * column with columnScope, so its children stack with the 12f spacing set here.
 */
package com.brarito.bonfoyer

import Q.V0_2
import c0.b_2

/**
 * slot.available decides whether an action label exists and slot.enabled whether it is active.
 * step is read only when editMode is false.
 */
internal class ProfileSectionLayoutContent(
    private val title: String,
    private val onBack: () -> Unit,
    private val editMode: Boolean,
    private val slot: ProfileSaveSlot,
    private val saving: Boolean,
    private val step: Int,
    private val content: (t.x_2, Q.m_2, Int) -> Unit,
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q.q_2).B()) {
            composer.O()
            return
        }
        val modifier = c0.n_2.e
        val fillModifier = androidx.compose.foundation.layout.c_2.d(1f)
        val pageColor = ProFormKt.proPageColor(composer, 0)
        val rectangleShape = j0.T_2.a
        // pageColor is painted on the outer column with a rectangle shape, so it sits behind both
        // the top bar and the scrolling content.
        val pageModifier = androidx.compose.foundation.a_2.b(fillModifier, pageColor, rectangleShape)
        val top = t.j_2.c
        val start = b_2.q
        val measurePolicy = t.v_2.a(top, start, composer, 0)
        val composerImpl = composer as Q.q_2
        // Emit the page column node
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, pageModifier)
        val constructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.X(composer, setMeasurePolicy, measurePolicy)
        val setLocalMap = B0.j_2.e
        Q.d_2.X(composer, setLocalMap, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.X(composer, setModifier, materializedModifier)
        val columnScope = t.y_2.a
        composerImpl.U(-1108766433)
        val actionLabel: String?
        if (editMode && slot.available) {
            if (saving) {
                composerImpl.U(-1108765080)
                actionLabel = BonFoyerAppKt.tr("Enregistrement…", "Saving…", composer, 54)
            } else {
                composerImpl.U(-1108763871)
                actionLabel = BonFoyerAppKt.tr("Enregistrer", "Save", composer, 54)
            }
            composerImpl.p(false)
        } else {
            actionLabel = null
        }
        composerImpl.p(false)
        // This ignores editMode, and saving always makes it false even when slot.enabled is true.
        val actionEnabled = slot.enabled && !saving
        // Save handler is remembered until the slot changes
        composerImpl.U(-1108759463)
        // The lambda is rebuilt when slot compares as changed or on the first pass. It calls
        // action() on the slot it captured.
        val invalid = composerImpl.h(slot)
        var onAction = composerImpl.K()
        if (invalid || onAction === Q.l_2.a) {
            onAction = { slot.action() }
            composerImpl.e0(onAction)
        }
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        ProFormKt.ProTopBar(title, onBack, actionLabel, actionEnabled, onAction as () -> Unit, composer, 0, 0)
        composerImpl.U(-1108757793)
        // Only the non-edit flow shows progress; edit mode omits the track entirely.
        if (!editMode) {
            // Progress track with a bar filled to step / 5
            val trackModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.f(modifier, 1f), 3f)
            val localColorScheme: V0_2 = M.k0_2.a
            val trackBackground = androidx.compose.foundation.a_2.b(trackModifier, (composerImpl.k(localColorScheme) as M.i0_2).G, rectangleShape)
            val boxPolicy = t.o_2.e(b_2.e, false)
            val boxKeyHash = composerImpl.P
            val boxLocalMap = composerImpl.m()
            val boxModifier = c0.a_2.d(composer, trackBackground)
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.h0()
            }
            Q.d_2.X(composer, setMeasurePolicy, boxPolicy)
            Q.d_2.X(composer, setLocalMap, boxLocalMap)
            if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                W2.I.s(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
            }
            Q.d_2.X(composer, setModifier, boxModifier)
            // The inner bar's fraction is step / 5f. Step 2 fills 0.4 of the 3f-high track, step 5
            // fills all of it and step 0 leaves it empty.
            t.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.f(modifier,
                    step / 5f), 1f), (composerImpl.k(localColorScheme) as M.i0_2).a, rectangleShape), composer, 0)
            composerImpl.p(true)
        }
        composerImpl.p(false)
        // Scrollable content column
        val scrollModifier = W2.d3_2.d(t.c_2.h(androidx.compose.foundation.layout.c_2.f(t.x_2.a(modifier), 1f)), W2.d3_2.c(composer))
        val padding = 14f
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, padding, padding)
        val contentPolicy = t.v_2.a(t.j_2.g(12f), start, composer, 6)
        val contentKeyHash = composerImpl.P
        val contentLocalMap = composerImpl.m()
        val contentModifier = c0.a_2.d(composer, paddedModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, contentPolicy)
        Q.d_2.X(composer, setLocalMap, contentLocalMap)
        if (composerImpl.O || composerImpl.K() != contentKeyHash) {
            W2.I.s(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, setModifier, contentModifier)
        content(columnScope, composer, 6)
        composerImpl.p(true)
        composerImpl.p(true)
    }
}
