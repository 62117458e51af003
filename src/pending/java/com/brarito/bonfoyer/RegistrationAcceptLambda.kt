/*
 * Draws the registration consent block. An outer row holds the element from M.Z_2.a, which is fed
 * the accepted value. Next to it sits a column with a title, a description and a row of two
 * buttons for terms and privacy. All three nested nodes are emitted with the same call sequence,
 * and they reuse one node factory and four setter values. Clicks reach AuthScreensKt through the
 * companion helpers. The only captured state is accepted and legalDoc. Each click lambda is cached
 * and reused until f reports its captured value as changed.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.V0_2

internal class RegistrationAcceptLambda(

    // captured variable
    private val accepted: Q.d0_2,

    // captured variable
    private val legalDoc: Q.d0_2,

    ) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // When the low two bits of changed equal 2 (for example changed = 6, since 6 and 3 = 2)
        // and B() returns true, only O() runs and nothing below is emitted; any other bit pattern
        // always draws.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        // c0.n_2.e is the base modifier, reused for the outer row, the column padding, the links
        // row and both buttons.
        val modifier = c0.n_2.e
        val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 12f, 10f)
        val centerVertically = c0.b_2.n
        // Row holding the checkbox and the commitment texts
        val rowPolicy = t.l0_2.b(t.j_2.a, centerVertically, composer, 48)
        val impl = composer as Q.q_2
        val rowHash = impl.P
        val rowLocals = impl.m()
        val rowNodeModifier = c0.a_2.d(composer, rowModifier)
        val nodeFactory = B0.j_2.b
        val applier = impl.a
        impl.Y()
        // O picks l(nodeFactory) or h0(); either way the measure policy, locals, hash and modifier
        // follow in this order, and the column and links blocks below repeat the same sequence.
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.h0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.X(composer, setMeasurePolicy, rowPolicy)
        val setLocals = B0.j_2.e
        Q.d_2.X(composer, setLocals, rowLocals)
        val setHash = B0.j_2.g
        // The hash setter runs when O is true or K() differs from rowHash; with O false and K()
        // equal to rowHash it is skipped.
        if (impl.O || impl.K() != rowHash) {
            W2.I.s(rowHash, impl, rowHash, setHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.X(composer, setModifier, rowNodeModifier)
        val rowScope = t.o0_2.a
        // isAccepted is read once per call and handed to M.Z_2.a together with the cached
        // callback.
        val isAccepted = AuthScreensKt.`RegistrationScreen$lambda$106`(accepted)
        // Remembered checkbox callback, recreated when the accepted state changes
        impl.U(1975604404)
        val acceptedChanged = impl.f(accepted)
        var checkedCallback = impl.K()
        val empty = Q.l_2.a
        // A new callback is built and stored through e0 only when f(accepted) is true or K()
        // returns the Q.l_2.a object; otherwise the object from K() is reused, so the same lambda
        // reaches M.Z_2.a.
        if (acceptedChanged || checkedCallback === empty) {
            checkedCallback = { value: Boolean -> onAcceptedChange(accepted, value) }
            impl.e0(checkedCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onCheckedChange = checkedCallback as (Boolean) -> Unit
        impl.p(false)
        M.Z_2.a(isAccepted, onCheckedChange, null, false, null, null, composer, 0)
        val topPadding = 4f
        // The column modifier wraps the base modifier with a_2.p, which takes topPadding as its
        // second argument, and then passes it through rowScope.b with 1.0f and true.
        val columnModifier = rowScope.b(
            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
            1.0f,
            true
        )
        // Column with the title, the description and the legal links
        val columnPolicy = t.v_2.a(t.j_2.g(3f), c0.b_2.q, composer, 6)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnNodeModifier = c0.a_2.d(composer, columnModifier)
        impl.Y()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, columnPolicy)
        Q.d_2.X(composer, setLocals, columnLocals)
        if (impl.O || impl.K() != columnHash) {
            W2.I.s(columnHash, impl, columnHash, setHash)
        }
        Q.d_2.X(composer, setModifier, columnNodeModifier)
        // The title passes French and English texts and a third escaped text to tr, then draws the
        // result with F4_2.b using P0.z_2.m, with the other slots null or zero.
        F4_2.b(
            BonFoyerAppKt.tr(
                "J\u2019accepte l\u2019engagement Bon Foyer",
                "I accept the Bon Foyer commitment",
                "\u0623\u0648\u0627\u0641\u0642 \u0639\u0644\u0649 \u062a\u0639\u0647\u0651\u062f \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647",
                composer,
                438
            ),
            null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196608, 0, 131038
        )
        val description = BonFoyerAppKt.tr(
            "Je recherche uniquement un mariage s\u00e9rieux dans le respect du licite et je ne partagerai aucun contenu sexuel. J\u2019accepte les conditions d\u2019utilisation et la politique de confidentialit\u00e9.",
            "I am only seeking serious marriage in a lawful and respectful way, and I will not share sexual content. I accept the terms of use and the privacy policy.",
            "\u0623\u0628\u062d\u062b \u0641\u0642\u0637 \u0639\u0646 \u0632\u0648\u0627\u062c \u062c\u0627\u062f\u0651 \u0641\u064a \u0625\u0637\u0627\u0631 \u0627\u0644\u062d\u0644\u0627\u0644 \u0648\u0627\u0644\u0627\u062d\u062a\u0631\u0627\u0645\u060c \u0648\u0644\u0646 \u0623\u0634\u0627\u0631\u0643 \u0623\u064a \u0645\u062d\u062a\u0648\u0649 \u062c\u0646\u0633\u064a. \u0623\u0648\u0627\u0641\u0642 \u0639\u0644\u0649 \u0634\u0631\u0648\u0637 \u0627\u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0648\u0633\u064a\u0627\u0633\u0629 \u0627\u0644\u062e\u0635\u0648\u0635\u064a\u0629.",
            composer,
            438
        )
        // The description gets its size from X2.F4_2.a(12.5) and its third argument from the s
        // field of the M.i0_2 object returned by k(themeLocal).
        val descriptionSize = X2.F4_2.a(12.5)
        val themeLocal: V0_2 = M.k0_2.a
        F4_2.b(
            description, null, ((composer as Q.q_2).k(themeLocal) as M.i0_2).s, descriptionSize, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
        )
        // Row with the terms and privacy buttons
        val linksPolicy = t.l0_2.b(t.j_2.g(topPadding), centerVertically, composer, 6)
        // topPadding (4f) doubles as the spacing given to t.j_2.g for this row, while the column
        // above uses 3f.
        val linksHash = impl.P
        val linksLocals = impl.m()
        // The links row takes the bare base modifier, without the a_2.m arguments applied to the
        // outer row.
        val linksNodeModifier = c0.a_2.d(composer, modifier)
        impl.Y()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, linksPolicy)
        Q.d_2.X(composer, setLocals, linksLocals)
        if (impl.O || impl.K() != linksHash) {
            W2.I.s(linksHash, impl, linksHash, setHash)
        }
        Q.d_2.X(composer, setModifier, linksNodeModifier)
        // Terms and privacy each pass their own integer to U, although both are keyed on legalDoc,
        // so each keeps a separate cached callback.
        impl.U(1274901815)
        val termsChanged = impl.f(legalDoc)
        var termsCallback = impl.K()
        if (termsChanged || termsCallback === empty) {
            termsCallback = { onTermsClick(legalDoc) }
            impl.e0(termsCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onTerms = termsCallback as () -> Unit
        impl.p(false)
        val minSize = 48f
        // The terms button gets c_2.j(modifier, 48f, 0.0f, 2) and padding a_2.b(6f, 2f); the
        // privacy button below builds the same values again inline.
        val termsModifier = androidx.compose.foundation.layout.c_2.j(modifier, minSize, 0.0f, 2)
        val buttonPadding = 6f
        val termsPadding = androidx.compose.foundation.layout.a_2.b(buttonPadding, 2f)
        val singletons = `ComposableSingletons$AuthScreensKt`.INSTANCE
        // The terms label comes from getLambda_10, and the click passes "terms" to
        // RegistrationScreen$lambda$57.
        M.e2_2.k(
            onTerms, termsModifier, false, null, null, null, null, termsPadding, null,
            singletons.`getLambda_10$app_release`(), composer, 817889328, 380
        )
        impl.U(1274915769)
        val privacyChanged = impl.f(legalDoc)
        var privacyCallback = impl.K()
        if (privacyChanged || privacyCallback === empty) {
            privacyCallback = { onPrivacyClick(legalDoc) }
            impl.e0(privacyCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onPrivacy = privacyCallback as () -> Unit
        impl.p(false)
        // The privacy label comes from getLambda_11, and the click passes "privacy" through the
        // same function as terms.
        M.e2_2.k(
            onPrivacy, androidx.compose.foundation.layout.c_2.j(modifier, minSize, 0.0f, 2), false, null, null,
            null, null, androidx.compose.foundation.layout.a_2.b(buttonPadding, 2f), null,
            singletons.`getLambda_11$app_release`(), composer, 817889328, 380
        )
        // This call stays last, after everything emitted inside the three nested blocks, and
        // receives impl with three true flags.
        A4.b_2.m(impl, true, true, true)
    }

    /**
     * Each helper forwards the captured state to one AuthScreensKt function, which keeps the
     * cached lambdas small.
     */
    companion object {
        private fun onTermsClick(legalDoc: Q.d0_2) {
            AuthScreensKt.`RegistrationScreen$lambda$57`(legalDoc, "terms")
        }

        /**
         * The new value from M.Z_2.a is passed on unchanged together with accepted.
         */
        private fun onAcceptedChange(accepted: Q.d0_2, value: Boolean) {
            AuthScreensKt.`RegistrationScreen$lambda$107`(accepted, value)
        }

        private fun onPrivacyClick(legalDoc: Q.d0_2) {
            AuthScreensKt.`RegistrationScreen$lambda$57`(legalDoc, "privacy")
        }
    }
}
