/*
 * Holds eighteen values, each built by Y.a_2 from one numbered object, plus the bodies of three of
 * those objects: a title with a subtitle, a single match label, and a cached vector icon followed
 * by a write label. Every body runs a skip check on changed first. It then follows the same steps:
 * measure policy, key hash and local map read, Y(), the create-or-reuse branch, property writes,
 * child calls, then p(true). Each visible string goes to tr in a French and an English form.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import X2.F4_2
import c0.b_2

/**
 * Each field's type matches its object's shape: b4.f_2 for three-argument objects such as $7, and
 * b4.e_2 for two-argument ones such as $8 and $9.
 */
object `ComposableSingletons$DiscoverScreensKt` {
    internal val lambda_1: b4.f_2 = Y.a_2(-874893027, `ComposableSingletons$DiscoverScreensKt$1`, false)
    internal val lambda_2: b4.f_2 = Y.a_2(-1245119980, `ComposableSingletons$DiscoverScreensKt$11`, false)
    internal val lambda_3: b4.f_2 = Y.a_2(-61286258, `ComposableSingletons$DiscoverScreensKt$12`, false)
    internal val lambda_4: b4.e_2 = Y.a_2(2055327450, `ComposableSingletons$DiscoverScreensKt$13`, false)
    internal val lambda_5: b4.e_2 = Y.a_2(-245064055, `ComposableSingletons$DiscoverScreensKt$14`, false)
    internal val lambda_6: b4.e_2 = Y.a_2(533255263, `ComposableSingletons$DiscoverScreensKt$15`, false)
    internal val lambda_7: b4.e_2 = Y.a_2(213495264, `ComposableSingletons$DiscoverScreensKt$16`, false)
    internal val lambda_8: b4.e_2 = Y.a_2(-1726839865, `ComposableSingletons$DiscoverScreensKt$17`, false)
    internal val lambda_9: b4.f_2 = Y.a_2(1142710641, `ComposableSingletons$DiscoverScreensKt$18`, false)
    /**
     * Field numbers and object suffixes differ: lambda_2 wraps $11, lambda_10 wraps $2 and
     * lambda_18 wraps $10, so find an object by the right-hand argument, not by the field name.
     */
    internal val lambda_10: b4.f_2 = Y.a_2(1740489538, `ComposableSingletons$DiscoverScreensKt$2`, false)
    internal val lambda_11: b4.e_2 = Y.a_2(-1490523842, `ComposableSingletons$DiscoverScreensKt$3`, false)
    internal val lambda_12: b4.e_2 = Y.a_2(1685293692, `ComposableSingletons$DiscoverScreensKt$4`, false)
    internal val lambda_13: b4.e_2 = Y.a_2(-1558139264, `ComposableSingletons$DiscoverScreensKt$5`, false)
    internal val lambda_14: b4.e_2 = Y.a_2(-173734374, `ComposableSingletons$DiscoverScreensKt$6`, false)
    internal val lambda_15: b4.f_2 = Y.a_2(-1223459166, `ComposableSingletons$DiscoverScreensKt$7`, false)
    internal val lambda_16: b4.e_2 = Y.a_2(-1256867339, `ComposableSingletons$DiscoverScreensKt$8`, false)
    internal val lambda_17: b4.e_2 = Y.a_2(-523200996, `ComposableSingletons$DiscoverScreensKt$9`, false)
    internal val lambda_18: b4.e_2 = Y.a_2(-1246508251, `ComposableSingletons$DiscoverScreensKt$10`, false)
}

internal object `ComposableSingletons$DiscoverScreensKt$7` : b4.f_2 {
    /**
     * Bridges untyped calls to the typed overload by casting each argument, so a wrong type or a
     * null changed throws; the result is always O3.p_2.a.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as androidx.compose.foundation.lazy.a_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Q.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val modifier = c0.n_2.e
        val startPadding = 2f
        val bottomPadding = startPadding
        // bottomPadding reuses startPadding, so the call receives 2f, 0f, 0f, 2f followed by 6.
        val paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, startPadding, 0f, 0f, bottomPadding, 6)
        val measurePolicy = t.v_2.a(t.j_2.c, b_2.q, composer, 0)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, paddedModifier)
        val constructor = B0.j_2.b
        val applier = composerImpl.a
        composerImpl.Y()
        // When O is set, l receives constructor; otherwise h0 runs, and both paths share the
        // writes below.
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        // The hash is sent again only when O is set or K() differs from the value read earlier; a
        // stored 42 against a read 42 with O false skips the write.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        // Here the bare name F4_2 means the imported X2.F4_2, whose b and a build the size
        // arguments, so the text call must stay qualified as M.F4_2.
        M.F4_2.b(tr("Faits l\u2019un pour l\u2019autre ?", "Made for each other?", composer, 54), null, 0L,
                F4_2.b(16), null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)
        val subtitle = tr("M\u00eames projets, m\u00eame ville", "Same plans, same city", composer, 54)
        val subtitleSize = F4_2.a(12.5)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        // The subtitle colour is field s of the value read through k(M.k0_2.a), cast to M.i0_2;
        // any other type there makes the cast throw. The title passes 0L in that slot.
        M.F4_2.b(subtitle, null, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).s, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131058)
        // p(true) comes after every child, matching the Y() issued before the branch in each
        // node-building body.
        composerImpl.p(true)
    }
}

internal object `ComposableSingletons$DiscoverScreensKt$8` : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        // a_2.n gets 14f, 0f and 2, then c_2.c gets 1f; $9 builds the same chain for its
        // container.
        val fullWidthModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.n(c0.n_2.e, 14f,
                0f, 2), 1f)
        val measurePolicy = t.o_2.e(b_2.i, false)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, fullWidthModifier)
        val constructor = B0.j_2.b
        val applier = composerImpl.a
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        val label = tr("\ud83d\udc9e Coup de c\u0153ur", "\ud83d\udc9e Match", composer, 54)
        val fontWeight = P0.z_2.m
        // These text arguments match the write label in $9 exactly, so change both together to
        // keep the two labels alike.
        M.F4_2.b(label, null, 0L, F4_2.a(13.5), null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680,
                3456, 118742)
        composerImpl.p(true)
    }
}

internal object `ComposableSingletons$DiscoverScreensKt$9` : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val modifier = c0.n_2.e
        val fullWidthModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.n(modifier, 14f, 0f, 2),
                1f)
        val verticalAlignment = b_2.o
        val measurePolicy = t.l0_2.b(t.j_2.g(6f), verticalAlignment, composer, 54)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, fullWidthModifier)
        val constructor = B0.j_2.b
        val applier = composerImpl.a
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        // Build the chat icon once and cache it
        var chatIcon = W2.D_2.a
        // W2.D_2.a is shared across calls: the first call that finds it null builds the vector and
        // stores it, and later calls reuse it, so edits to the path below show up only while the
        // field is still null.
        if (chatIcon == null) {
            // Both size pairs are 24f, and absolute points such as (20, 2), (2, 22) and (22, 4)
            // lie inside that 24 by 24 box.
            val builder = p0.e_2("AutoMirrored.Rounded.Chat", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
            val fillType = p0.G.a
            val fill = j0.c0_2(j0.v_2.b)
            val path = A4.b_2.e(20f, 2f, 4f, 2f)
            path.f(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            path.i(2f, 22f)
            path.j(4f, -4f)
            path.h(14f)
            path.f(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.i(22f, 4f)
            path.f(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            path.d()
            path.k(7f, 9f)
            path.h(10f)
            path.f(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            path.m(-0.45f, 1f, -1f, 1f)
            path.i(7f, 11f)
            path.f(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            path.m(0.45f, -1f, 1f, -1f)
            A4.b_2.n(path, 13f, 14f, 7f, 14f)
            path.f(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            path.m(0.45f, -1f, 1f, -1f)
            path.h(6f)
            path.f(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            path.m(-0.45f, 1f, -1f, 1f)
            A4.b_2.n(path, 17f, 8f, 7f, 8f)
            path.f(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            path.m(0.45f, -1f, 1f, -1f)
            path.h(10f)
            path.f(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            path.m(-0.45f, 1f, -1f, 1f)
            path.d()
            p0.e_2.a(builder, path.e, 0, fill)
            chatIcon = builder.b()
            W2.D_2.a = chatIcon
        }
        // The icon's modifier starts from the bare c0.n_2.e with 16f, not from fullWidthModifier.
        T1_2.b(chatIcon, null, androidx.compose.foundation.layout.c_2.p(modifier, 16f), 0L, composer, 432, 8)
        val label = tr("\u00c9crire", "Write", composer, 54)
        val fontWeight = P0.z_2.m
        M.F4_2.b(label, null, 0L, F4_2.a(13.5), null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680,
                3456, 118742)
        composerImpl.p(true)
    }
}
