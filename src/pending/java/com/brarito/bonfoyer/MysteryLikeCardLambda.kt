/*
 * Draws a rounded card for an anonymous like or visit. It shows a blurred photo with a shimmer on
 * top while the photo loads, or a gradient with an icon when there is no blur URL or loading
 * failed. A dark scrim covers the card, with an optional remove button and a caption column over
 * it. Two flags drive the image path and are rebuilt whenever blurKey or blurUrl changes:
 * shimmerDone is set by the load-success callback and removes the shimmer, and blurFailed is set
 * by the error callback and moves the next pass to the fallback branch.
 */
package com.brarito.bonfoyer

import M.T1_2
import M.q4
import Q.U0_2
import Q.V0_2
import V1.r_2
import X2.F4_2
import android.content.Context
import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c0.b_2

/**
 * Contenu de la carte « quelqu’un t’a liké/visité ».
 * On ne charge que l’image floutée (blurUrl), jamais l’avatar net ; à défaut, dégradé et icône génériques.
 */
internal class MysteryLikeCardLambda(val blurKey: String, val blurUrl: String, val mysteryAccent: Long, val visited: Boolean, val onRemove: b4.a_2<O3.p_2>?, val age: Int, val city: String) : b4.f_2<t.x_2, Q.m_2, Int, O3.p_2> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(cardScope: t.x_2, composer: Q.m_2, changed: Int): O3.p_2 {
        // The body is skipped only when the changed bits masked with 0x11 equal exactly 16 and the
        // composer's check also passes. For example, 0x12 masks to 0x10 and may skip, while 0x11
        // masks to 0x11 and always runs.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return O3.p_2.a
            }
        }
        val emptyModifier = c0.n_2.e
        val cardModifier = W2.H.a(androidx.compose.foundation.layout.c_2.d(1.0f), A.e_2.b(18f))
        val boxMeasurePolicy = t.o_2.e(b_2.e, false)
        val composerImpl = composer as Q.q_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = c0.a_2.d(composer, cardModifier)
        val nodeConstructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.X(composer, setMeasurePolicy, boxMeasurePolicy)
        val setLocalMap = B0.j_2.e
        Q.d_2.X(composer, setLocalMap, localMap)
        val setCompoundKeyHash = B0.j_2.g
        // The compound key hash is written again only on the insert path or when the stored value
        // differs from the current hash, which avoids a redundant write on each pass.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            W2.I.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.X(composer, setModifier, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        composerImpl.U(1373748884)
        val blurKeysChanged = composerImpl.f(blurKey) or composerImpl.f(blurUrl)
        var blurFailedState = composerImpl.K()
        val emptyMarker = Q.l_2.a
        val policy = Q.U_2.j
        // A fresh false flag replaces the stored one when either blur input changed, so a new
        // photo gets another load attempt even if the previous one failed.
        if (blurKeysChanged || blurFailedState == emptyMarker) {
            blurFailedState = Q.d_2.P(false, policy)
            composerImpl.e0(blurFailedState)
        }
        val blurFailed = blurFailedState as Q.d0_2<Boolean>
        composerImpl.p(false)
        // blurFailed is read here, so once the error callback sets it, the following pass takes
        // the fallback branch for the same URL until blurKey or blurUrl changes.
        if (!j4.l_2.E(blurUrl) && !blurFailed.value) {
            composerImpl.U(-362831602)
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            composerImpl.U(1373772965)
            // visited is part of this check because it selects the "visit" or "like" tag passed to
            // blurImageRequest, so switching it rebuilds the request.
            val requestChanged = composerImpl.f(blurUrl) or composerImpl.f(blurKey) or composerImpl.g(visited)
            var requestState = composerImpl.K()
            if (requestChanged || requestState == emptyMarker) {
                // Clé mémoire = clé blur, ou l’URL floutée à défaut.
                requestState = blurImageRequest(context, blurUrl, if (j4.l_2.E(blurKey)) blurUrl else blurKey, if (visited) "visit" else "like")
                composerImpl.e0(requestState)
            }
            val request = requestState as f2.i_2
            composerImpl.p(false)
            composerImpl.U(1373778132)
            val shimmerKeysChanged = composerImpl.f(blurKey) or composerImpl.f(blurUrl)
            var shimmerDoneState = composerImpl.K()
            // shimmerDone uses the same keys as blurFailed, so the shimmer comes back for each new
            // photo.
            if (shimmerKeysChanged || shimmerDoneState == emptyMarker) {
                shimmerDoneState = Q.d_2.P(false, policy)
                composerImpl.e0(shimmerDoneState)
            }
            val shimmerDone = shimmerDoneState as Q.d0_2<Boolean>
            composerImpl.p(false)
            // Placeholder sous le blur, sombre ou clair selon le thème.
            val localColorScheme: V0_2 = M.k0_2.a
            val isDark = j0.T_2.z((composerImpl.k(localColorScheme) as M.i0_2).n) < 0.5f
            // isDark is true when the value derived from the scheme colour is below 0.5, and it
            // selects one of two fixed two-colour gradients painted under the image.
            val base = if (isDark) P3.o_2.g(j0.v_2(j0.T_2.d(4280954925L)), j0.v_2(j0.T_2.d(4280033824L))) else P3.o_2.g(j0.v_2(j0.T_2.d(4293781728L)), j0.v_2(j0.T_2.d(4291412405L)))
            t.o_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.d(1.0f), F3.a_2.i(base)), composer, 0)
            composerImpl.U(1373791073)
            // Shimmer tant que l’image floutée n’est pas chargée.
            if (!shimmerDone.value) {
                // shimmerShift is animated between -1 and 2 under the labels "blurShimmer" and
                // "blurShimmerShift", and it moves the band in drawShimmerBehind.
                val shimmerShift = n.e_2.g(n.e_2.p("blurShimmer", composer, 0), -1.0f, 2.0f, n.e_2.o(n.e_2.r(1300, 0, n.B_2.d, 2), 0, 6), "blurShimmerShift", composer, 29064, 0)
                val shimmerModifier = androidx.compose.foundation.layout.c_2.d(1.0f)
                composerImpl.U(1373809685)
                // The draw lambda captures isDark and shimmerShift, so it is rebuilt whenever
                // either captured value differs.
                val shimmerChanged = composerImpl.g(isDark) or composerImpl.f(shimmerShift)
                var drawState = composerImpl.K()
                if (shimmerChanged || drawState == emptyMarker) {
                    drawState = object : b4.c_2<l0.d_2, O3.p_2> {
                        override fun invoke(drawScope: l0.d_2): O3.p_2 = drawShimmerBehind(isDark, shimmerShift, drawScope)
                    }
                    composerImpl.e0(drawState)
                }
                val trackGradientProvider = drawState as b4.c_2<l0.d_2, O3.p_2>
                composerImpl.p(false)
                t.o_2.a(androidx.compose.ui.draw.a_2.a(shimmerModifier, trackGradientProvider), composer, 0)
            }
            composerImpl.p(false)
            // The blur modifier with radius 6 is applied only from SDK 31 up. Older devices show
            // the blurred URL unchanged at full size.
            val imageModifier = if (Build.VERSION.SDK_INT >= 31) {
                val blurRadius = 6f
                androidx.compose.ui.graphics.a_2.a(androidx.compose.foundation.layout.c_2.d(1.0f), g0.a_2(blurRadius, blurRadius, 0, true))
            } else {
                androidx.compose.foundation.layout.c_2.d(1.0f)
            }
            val contentScale: z0.J = z0.i_2.a
            composerImpl.U(1373847505)
            val successChanged = composerImpl.f(shimmerDone)
            var successState = composerImpl.K()
            // The success callback is kept until the shimmerDone holder changes identity. It flips
            // only that flag and ignores the success value.
            if (successChanged || successState == emptyMarker) {
                successState = object : b4.c_2<V1.i_2, O3.p_2> {
                    override fun invoke(success: V1.i_2): O3.p_2 = onBlurLoadSetFlag(shimmerDone)
                }
                composerImpl.e0(successState)
            }
            val onSuccess = successState as b4.c_2<V1.i_2, O3.p_2>
            // The error callback is cached against the blurFailed holder in the same way, and it
            // ignores the error value.
            val errorChanged = W2.I.A(composerImpl, false, 1373849077, blurFailed)
            var errorState = composerImpl.K()
            if (errorChanged || errorState == emptyMarker) {
                errorState = object : b4.c_2<V1.g_2, O3.p_2> {
                    override fun invoke(error: V1.g_2): O3.p_2 = onBlurErrorSetFlag(blurFailed)
                }
                composerImpl.e0(errorState)
            }
            val onError = errorState as b4.c_2<V1.g_2, O3.p_2>
            composerImpl.p(false)
            r_2.b(request, null, imageModifier, null, null, onSuccess, onError, null, contentScale, null, 3, composer, 48, 6, 55928)
            composerImpl.p(false)
        } else {
            composerImpl.U(1373752538)
            // Pas d’URL floutée ou blur en échec : fond dégradé et icône génériques.
            val fallbackModifier = androidx.compose.foundation.layout.c_2.d(1.0f)
            // The fallback gradient starts from mysteryAccent, so each card keeps its own tint
            // even without a photo.
            val base = P3.o_2.g(j0.v_2(mysteryAccent), j0.v_2(j0.T_2.d(4279509020L)))
            val paint = androidx.compose.foundation.a_2.a(fallbackModifier, F3.a_2.i(base))
            val centerMeasurePolicy = t.o_2.e(b_2.i, false)
            val innerKeyHash = composerImpl.P
            val innerLocalMap = composerImpl.m()
            val innerMaterialized = c0.a_2.d(composer, paint)
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.h0()
            }
            Q.d_2.X(composer, setMeasurePolicy, centerMeasurePolicy)
            Q.d_2.X(composer, setLocalMap, innerLocalMap)
            if (composerImpl.O || composerImpl.K() != innerKeyHash) {
                W2.I.s(innerKeyHash, composerImpl, innerKeyHash, setCompoundKeyHash)
            }
            Q.d_2.X(composer, setModifier, innerMaterialized)
            // The icon depends on visited, is 64 square with 56 of bottom padding, and is drawn in
            // white at 0.22 alpha.
            T1_2.b(if (visited) X2.P2_2.a() else W2.r3_2.a(), null, androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.a_2.p(emptyModifier, 0.0f, 0.0f, 0.0f, 56f, 7), 64f), j0.v_2.b(0.22f, j0.v_2.c), composer, 3504, 0)
            composerImpl.p(true)
            composerImpl.p(false)
        }
        val scrimModifier = boxScope.b()
        val black = j0.v_2.b
        // The black scrim goes from 0.06 to 0.34 alpha and is drawn in both branches, so the
        // caption stays readable over the photo or the gradient.
        val base2 = P3.o_2.g(j0.v_2(j0.v_2.b(0.06f, black)), j0.v_2(j0.v_2.b(0.34f, black)))
        t.o_2.a(androidx.compose.foundation.a_2.a(scrimModifier, F3.a_2.i(base2)), composer, 0)
        composerImpl.U(1373867064)
        // The remove button exists only when onRemove is non-null. It is 48 square with padding 2.
        if (onRemove != null) {
            M.e2_2.g(onRemove, androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.a_2.l(boxScope.a(emptyModifier, b_2.g), 2f), 48f), false, null, null, Y.b_2.b(-1854486190, `SpaceScreensKt$MysteryLikeCard$1$1$5`(visited), composer), composer, 196608, 28)
        }
        composerImpl.p(false)
        // The caption style adds a black shadow at 0.45 alpha, offset by 1 vertically with blur 6.
        val textStyle = K0.K(0L, 0L, null, 0L, j0.Z_2(j0.v_2.b(0.45f, black), W2.n2_2.a(0.0f, 1.0f), 6.0f), 0, 0L, 16769023)
        val columnModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.f(boxScope.a(emptyModifier, b_2.k), 1.0f), 12f)
        val columnMeasurePolicy = t.v_2.a(t.j_2.g(3f), b_2.q, composer, 6)
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.m()
        val columnMaterialized = c0.a_2.d(composer, columnModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, columnMeasurePolicy)
        Q.d_2.X(composer, setLocalMap, columnLocalMap)
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            W2.I.s(columnKeyHash, composerImpl, columnKeyHash, setCompoundKeyHash)
        }
        Q.d_2.X(composer, setModifier, columnMaterialized)
        // An age of zero or below counts as unknown, so no age label is built.
        val ageOrNull: Int? = if (age <= 0) null else age
        composerImpl.U(-31190725)
        val ageLabel: String?
        if (ageOrNull == null) {
            ageLabel = null
        } else {
            ageLabel = tr(A4.b_2.h(ageOrNull, " ans"), ageOrNull.toString(), composer, 0)
        }
        composerImpl.p(false)
        val trimmedCity = j4.l_2.c0(city).toString()
        // The city is trimmed first, and a blank city is passed as null. For example, age 0 and
        // city "  " leave both inputs absent, and the generic text below is used instead.
        var cite = P3.n_2.K(P3.o_2.h(ageLabel, if (!j4.l_2.E(trimmedCity)) trimmedCity else null), " \u00b7 ", null, null, null, 62)
        if (!j4.l_2.E(cite)) {
            composerImpl.U(-31185756)
            composerImpl.p(false)
        } else {
            // Sans âge ni ville : texte générique selon visite ou like.
            val french: String
            val english: String
            if (visited) {
                composerImpl.U(-31184926)
                french = "Quelqu’un a visité ton profil"
                english = "Someone visited your profile"
            } else {
                composerImpl.U(-31182614)
                french = "Quelqu’un t’aime"
                english = "Someone likes you"
            }
            cite = tr(french, english, composer, 54)
            composerImpl.p(false)
        }
        val white = j0.v_2.c
        val bold = P0.z_2.n
        // The caption is white, bold, size 16 with line height 19, and limited to 2 lines.
        M.F4_2.b(cite, null, white, F4_2.b(16), null, bold, null, 0L, null, null, F4_2.b(19), 2, false, 2, 0, null, textStyle, composer, 200064, 1575990, 54226)
        val spacing = 4f
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(emptyModifier, spacing))
        q4.a(null, A.e_2.a(), j0.v_2.b(0.93f, white), 0L, 0.0f, 0.0f, null, Y.b_2.b(-1061434828, `SpaceScreensKt$MysteryLikeCard$1$1$6$1`(visited), composer), composer, 12583296, 121)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(emptyModifier, spacing))
        q4.a(null, A.e_2.a(), j0.v_2.b(0.9f, j0.T_2.d(4279180312L)), 0L, 0.0f, 0.0f, null, `ComposableSingletons$SpaceScreensKt`.INSTANCE.`getLambda_20$app_release`(), composer, 12583296, 121)
        composerImpl.p(true)
        composerImpl.p(true)
        return O3.p_2.a
    }

    /**
     * These helpers hold the bodies of the cached lambdas, so the lambdas only forward their
     * captured values.
     */
    companion object {
        /** Shimmer blanc en diagonale sur le placeholder, plus discret en thème sombre. */
        private fun drawShimmerBehind(isDark: Boolean, shimmerShift: U0_2<Float>, drawBehind: l0.d_2): O3.p_2 {
            // width is taken from the draw size. The band's horizontal span is 0.4 × width, and it
            // runs diagonally from the top edge to the second size component.
            val width = i0.f_2.d(drawBehind.i())
            val transparent = j0.v_2.f
            val white = j0.v_2.c
            val alpha = if (isDark) 0.06f else 0.35f
            val colors = P3.o_2.g(j0.v_2(transparent), j0.v_2(j0.v_2.b(alpha, white)), j0.v_2(transparent))
            // Example: with width 300 and shift 1.0, the band starts at x 180 and ends at x 300.
            // At shift -1 it lies between -420 and -300, and at 2 between 480 and 600, which is
            // fully outside the card at both ends.
            val start = W2.n2_2.a(shimmerShift.value * width - 0.4f * width, 0.0f)
            val end = W2.n2_2.a(width * shimmerShift.value, i0.f_2.b(drawBehind.i()))
            l0.d_2.e0(drawBehind, j0.L_2(colors, null, start, end, 0), 0L, 0L, 0.0f, null, 126)
            return O3.p_2.a
        }

        /**
         * Called from the success callback. Once the flag is true, the shimmer is no longer
         * composed for this photo.
         */
        private fun onBlurLoadSetFlag(shimmerDone: Q.d0_2<Boolean>): O3.p_2 {
            shimmerDone.value = true
            return O3.p_2.a
        }

        /**
         * Called from the error callback. Setting the flag makes the card fall back to the
         * gradient and icon on the next pass.
         */
        private fun onBlurErrorSetFlag(blurFailed: Q.d0_2<Boolean>): O3.p_2 {
            blurFailed.value = true
            return O3.p_2.a
        }
    }
}
