/*
 * Emits two nested layout nodes by hand. The outer node holds an icon and the inner node, and the
 * inner node holds a title and a smaller hint line. For each node the code reads P, m() and the
 * materialized modifier, then calls Y(), creates or reuses the node, and sets the measure policy,
 * locals, hash and modifier through the shared B0.j_2 setters.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.T1_2
import c0.b_2

internal val archivedEmptyCardContent: t.x_2.(Q.m_2, Int) -> Unit = content@{ composer, changed ->
	// Skip when the inputs are unchanged and the composer allows skipping.
	if ((changed and 0x11) == 16) {
		val composerImpl = composer as Q.q_2
		if (composerImpl.B()) {
			composerImpl.O()
			return@content
		}
	}
	val modifierCompanion = c0.n_2.e
	val outerModifier = androidx.compose.foundation.layout.a_2.l(
		androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), 16f
	)
	val verticalAlignment = b_2.o
	val outerMeasurePolicy = t.l0_2.b(t.j_2.g(12f), verticalAlignment, composer, 54)
	val composerImpl = composer as Q.q_2
	val outerHash = composerImpl.P
	val outerLocals = composerImpl.m()
	val outerMaterialized = c0.a_2.d(composer, outerModifier)
	val nodeConstructor = B0.j_2.b

	// Emit the outer layout node holding the icon and the texts.
	composerImpl.Y()
	// When O is true, nodeConstructor builds a new node; otherwise h0() is called instead.
	if (composerImpl.O) {
		composerImpl.l(nodeConstructor)
	} else {
		composerImpl.h0()
	}
	val setMeasurePolicy = B0.j_2.f
	Q.d_2.X(composer, setMeasurePolicy, outerMeasurePolicy)
	val setLocals = B0.j_2.e
	Q.d_2.X(composer, setLocals, outerLocals)
	val setHash = B0.j_2.g
	// The hash setter runs only for a new node, or when K() no longer equals the P read before
	// Y().
	if (composerImpl.O || composerImpl.K() != outerHash) {
		W2.I.s(outerHash, composerImpl, outerHash, setHash)
	}
	val setModifier = B0.j_2.d
	Q.d_2.X(composer, setModifier, outerMaterialized)

	val icon = W2.C2_2.c()
	val themeLocal = M.k0_2.a
	val themeComposer = composer as Q.q_2
	// The icon tint is field a of the same M.i0_2 object that later supplies the hint colour s.
	T1_2.b(icon, null, null, (themeComposer.k(themeLocal) as M.i0_2).a, composer, 48, 4)

	// Emit the inner layout node holding both texts.
	val innerMeasurePolicy = t.v_2.a(t.j_2.c, b_2.q, composer, 0)
	val innerHash = composerImpl.P
	val innerLocals = composerImpl.m()
	val innerMaterialized = c0.a_2.d(composer, modifierCompanion)
	composerImpl.Y()
	if (composerImpl.O) {
		composerImpl.l(nodeConstructor)
	} else {
		composerImpl.h0()
	}
	Q.d_2.X(composer, setMeasurePolicy, innerMeasurePolicy)
	Q.d_2.X(composer, setLocals, innerLocals)
	if (composerImpl.O || composerImpl.K() != innerHash) {
		W2.I.s(innerHash, composerImpl, innerHash, setHash)
	}
	Q.d_2.X(composer, setModifier, innerMaterialized)

	F4_2.b(
		tr("Aucune conversation archivée", "No archived conversation", composer, 54), null, 0L, 0L,
		null, P0.z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
	)
	val hint = tr(
		"Archive une conversation depuis son menu pour la retrouver ici.",
		"Archive a conversation from its menu to find it here.", composer, 54
	)
	val hintSize = X2.F4_2.b(12)
	F4_2.b(
		hint, null, (themeComposer.k(themeLocal) as M.i0_2).s, hintSize, null, null, null, 0L, null, null, 0L, 0,
		false, 0, 0, null, null, composer, 3072, 0, 131058
	)
	// These two calls pair with the two Y() calls and close the inner node before the outer one.
	// Keep them in step with any node added or removed.
	composerImpl.p(true)
	composerImpl.p(true)
}
