/*
 * Acts as a function of a composer and a change mask that lays out a full-size backdrop and,
 * inside it, a panel built from a modifier carrying the string "photo-panel". The same call,
 * androidx.compose.foundation.a_2.e, wraps both layers, but the backdrop gets close as its handler
 * while the panel gets an empty lambda. Every constructor value, with close appended last, is
 * forwarded to `ProfileScreensKt$PhotosProfileScreen$4$3$2$3`, which Y.b_2.b turns into the
 * panel's content.
 */
package com.brarito.bonfoyer

internal class PhotosPanelContent(
    private val close: () -> Unit,
    private val lastIndex: Int,
    private val index: Int,
    private val photos: List<String>,
    private val actionSlot: Q.Y_2,
    private val photoOpen: Q.b0_2,
    private val photoBusy: Boolean,
    private val store: NativeStore,
    private val showMessage: (String) -> Unit,
    private val mainPhotoMessage: String,
    private val replaceMode: Q.b0_2,
    private val launchGallery: () -> Unit,
    private val photoRemovedMessage: String,
    private val mainPhotoRequiredMessage: String,
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // When the low two bits of changed equal 2 and skipping.B() returns true, skipping.O()
        // runs and nothing is laid out; any other mask always builds the whole tree.
        if (changed and 3 == 2) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val modifierCompanion = c0.n_2.e
        val fullSize = androidx.compose.foundation.layout.c_2.d(1.0f)
        val impl = composer as Q.q_2
        impl.U(-238609251)
        val cachedSource = impl.K()
        val empty = Q.l_2.a
        // A new source comes from o.v_2.c only when impl.K returned the sentinel Q.l_2.a; any
        // other value is cast to s.l_2 as it is.
        val backdropInteraction = (if (cachedSource === empty) o.v_2.c(impl) else cachedSource) as s.l_2
        impl.p(false)
        val backdrop = androidx.compose.foundation.a_2.e(fullSize, backdropInteraction, null, false, null, close, 28)
        val measurePolicy = t.o_2.e(c0.b_2.i, false)
        val compositeKey = impl.P
        val localMap = impl.m()
        val materialized = c0.a_2.d(impl, backdrop)
        val constructor = B0.j_2.b
        impl.Y()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, impl, measurePolicy)
        Q.d_2.X(B0.j_2.e, impl, localMap)
        val setCompositeKey = B0.j_2.g
        // V1.a_2.q runs when impl.O is true or when impl.K yields something other than the key
        // read earlier from impl.P.
        if (impl.O || impl.K() != compositeKey) {
            V1.a_2.q(compositeKey, impl, compositeKey, setCompositeKey)
        }
        Q.d_2.X(B0.j_2.d, impl, materialized)
        val shape = A.e_2.b(28)
        val panelColor = (impl.k(M.k0_2.a) as M.i0_2).p
        val panelModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.m(modifierCompanion, 22, 24), 1.0f),
            "photo-panel"
        )
        impl.U(-1989883588)
        val cachedPanelSource = impl.K()
        val panelInteraction = (if (cachedPanelSource === empty) o.v_2.c(impl) else cachedPanelSource) as s.l_2
        // B.h0_2.e gets its own key, and its result is compared with the same sentinel; only on a
        // match is the empty lambda built and passed to impl.e0.
        var cachedNoOp: Any? = B.h0_2.e(impl, false, -1989880464)
        if (cachedNoOp === empty) {
            // Le clic sur le panneau est absorbé ; seul le fond appelle close.
            cachedNoOp = {}
            impl.e0(cachedNoOp)
        }
        @Suppress("UNCHECKED_CAST")
        val swallowClick = cachedNoOp as () -> Unit
        impl.p(false)
        // Close reaches the panel's content as its last argument, so that content can call it even
        // though the panel's own handler is the empty lambda.
        M.q4.a(
            androidx.compose.foundation.a_2.e(panelModifier, panelInteraction, null, false, null, swallowClick, 28),
            shape, panelColor, 0L, 0.0f, 0.0f, null,
            Y.b_2.b(
                -81801756,
                `ProfileScreensKt$PhotosProfileScreen$4$3$2$3`(
                    lastIndex, index, photos, actionSlot, photoOpen, photoBusy, store, showMessage,
                    mainPhotoMessage, replaceMode, launchGallery, photoRemovedMessage, mainPhotoRequiredMessage, close
                ),
                impl
            ),
            impl, 12582912, 120
        )
        impl.p(true)
    }
}
