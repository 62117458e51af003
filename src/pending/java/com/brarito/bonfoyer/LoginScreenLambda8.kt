/*
 * Builds the login screen as a function object: invoke takes a composer and a changed mask, then
 * emits a root column that holds a header row, a scrolling content column and a footer row. All
 * screen state comes in through the constructor, as plain values or as Q.b0_2 delegates that the
 * AuthScreensKt LoginScreen$lambda$ helpers read and write. Inside the content column, showSaved
 * selects a saved-account card with its buttons. Otherwise remote selects either a phone-or-email
 * input or a single identifier field, followed by submit, recovery, and then either an
 * existing-account notice or a create-account button. Callbacks built here are stored with e0 and
 * reused from K() until one of their checked captures reports a change.
 */
package com.brarito.bonfoyer

import D2.N2_2
import D2.Q2_2
import E2.N4
import M.F4
import M.K4
import M.T1_2
import M.X2_2
import M.q4
import Q.U0_2
import c0.b_2
import com.brarito.bonfoyer.ui.theme.ColorKt

/**
 * Holds every input the body reads. The String fields ending in Error are the only messages the
 * submit handler stores besides null. The Q.b0_2 fields are never read directly; they are always
 * handed to the AuthScreensKt helpers. The submit callback makes those helper calls when it runs,
 * so it sees the values current at that moment rather than the ones from when it was built.
 */
internal class LoginScreenLambda8(
    val scheme: M.i0_2,
    val onBack: () -> Unit,
    val showSaved: Boolean,
    val accountName: String,
    val onContinueSaved: () -> Unit,
    val useOtherAccountDelegate: Q.b0_2,
    val remote: Boolean,
    val loginUseEmailDelegate: Q.b0_2,
    val errorDelegate: Q.b0_2,
    val loginDialDelegate: Q.b0_2,
    val loginLocalDelegate: Q.b0_2,
    val loginEmailDelegate: Q.b0_2,
    val identifierDelegate: Q.b0_2,
    val accountExists: Boolean,
    val noAccountError: String,
    val invalidEmailError: String,
    val incompletePhoneError: String,
    val invalidPhoneError: String,
    val onLogin: (String) -> Boolean,
    val wrongPhoneError: String,
    val recoveryOpenDelegate: Q.b0_2,
    val onCreate: () -> Unit,
    val accountHint: String,
) : (Q.m_2, Int) -> Unit {
    /**
     * The whole body is skipped only when the low two bits of changed equal 2 and skipComposer.B()
     * returns true; in that case O() is called and nothing is emitted. For example, changed = 6
     * gives 6 and 3 = 2, so B() is consulted, while changed = 3 or 0 always runs the full body.
     */
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            // The cast assumes the composer is a Q.q_2; any other implementation throws
            // ClassCastException here and again at the composerImpl cast below.
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        // Every child modifier below starts from this same base value, so no padding or size from
        // one child carries over to a sibling.
        val modifier = c0.n_2.e
        // Built innermost first: layout.c_2.d(1.0f), then a_2.b paints scheme.n with shape
        // j0.U_2.a, then the result is wrapped by t.c_2.k, t.c_2.j and t.c_2.h in that order.
        val rootModifier = t.c_2.h(
            t.c_2.j(
                t.c_2.k(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.d(1.0f),
                        scheme.n,
                        j0.U_2.a,
                    ),
                ),
            ),
        )
        // The content lambdas for the buttons and the field (getLambda_21 through getLambda_28)
        // are each fetched from this single instance where they are used.
        val singletons = `ComposableSingletons$AuthScreensKt`.INSTANCE
        val columnArrangement = t.j_2.c
        val startAlignment = b_2.q
        // startAlignment is also reused for the content column, so both columns align their
        // children the same way.
        val rootPolicy = t.v_2.a(columnArrangement, startAlignment, composer, 0)
        val composerImpl = composer as Q.q_2
        // rootKeyHash, rootLocals and rootMaterialized are all read before Y(). The same sequence
        // recurs for every layout node in this method (header, content, brand, divider and
        // footer): Y(), then l(nodeFactory) or h0(), then the policy, locals, key hash and
        // modifier setters.
        val rootKeyHash = composerImpl.P
        val rootLocals = composerImpl.m()
        val rootMaterialized = c0.a_2.d(composerImpl, rootModifier)
        val nodeFactory = B0.j_2.b
        composerImpl.Y()
        // The O flag picks l(nodeFactory) over h0(). The same flag also forces the key-hash step
        // below, whatever K() returns.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.X(setMeasurePolicy, composerImpl, rootPolicy)
        val setLocals = B0.j_2.e
        Q.d_2.X(setLocals, composerImpl, rootLocals)
        val setKeyHash = B0.j_2.g
        // V1.a_2.q runs when O is set or when K() differs from rootKeyHash. When both are false,
        // the existing value is left untouched.
        if (composerImpl.O || composerImpl.K() != rootKeyHash) {
            V1.a_2.q(rootKeyHash, composerImpl, rootKeyHash, setKeyHash)
        }
        val setModifier = B0.j_2.d
        // The materialized modifier is applied last, after the policy, the locals and the key
        // hash.
        Q.d_2.X(setModifier, composerImpl, rootMaterialized)

        // Header bar: back button, logo and title
        val headerFill = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        // gap8 serves as the header's first padding value, the brand row spacing and the footer
        // arrangement, so changing it moves all three.
        val gap8 = 8f
        // a_2.m takes headerFill with 8f and then 6f; the content column and the footer call the
        // same helper with their own pairs of values.
        val headerModifier = androidx.compose.foundation.layout.a_2.m(headerFill, gap8, 6f)
        val centerVertically = b_2.o
        val gap4 = 4f
        // The flag 54 is also passed to the brand, divider and footer row policies.
        val headerPolicy = t.l0_2.b(t.j_2.g(gap4), centerVertically, composerImpl, 54)
        val headerKeyHash = composerImpl.P
        val headerLocals = composerImpl.m()
        val headerMaterialized = c0.a_2.d(composerImpl, headerModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(setMeasurePolicy, composerImpl, headerPolicy)
        Q.d_2.X(setLocals, composerImpl, headerLocals)
        if (composerImpl.O || composerImpl.K() != headerKeyHash) {
            V1.a_2.q(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
        }
        Q.d_2.X(setModifier, composerImpl, headerMaterialized)
        // pressScale$default receives mask 1, so its scale parameter falls back to its declared
        // default and the 0.0f passed here is not used. The same call shape wraps every pressable
        // button on this screen.
        val backModifier = MotionKt.`pressScale$default`(modifier, 0.0f, 1, null)
        // The back button invokes onBack directly, with no cached wrapper; its visible content
        // comes from getLambda_21.
        M.e2_2.g(onBack, backModifier, false, null, null, singletons.`getLambda_21$app_release`(), composerImpl, 196608, 28)
        // The logo is drawn at size 32f, and the literal "Bon Foyer" is passed as its second
        // argument.
        Q2_2.a(
            D2.p2_2.b(composerImpl, R.drawable.bon_foyer_logo),
            "Bon Foyer",
            androidx.compose.foundation.layout.c_2.p(modifier, 32f),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            432,
            120,
        )
        val typography: U0_2 = M.L4.a
        // The title style is field h of the K4 value read through composerImpl.k(typography). The
        // brand label, greeting and subtitle read other fields (n, c and j) of that same value.
        val titleStyle = (composerImpl.k(typography) as K4).h
        F4.b(
            "Bon Foyer",
            null,
            0L,
            0L,
            null,
            P0.z_2.m,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            composerImpl,
            196614,
            0,
            65502,
        )
        // Closes the header row, so the content column opened next becomes a sibling of the header
        // inside the root column.
        composerImpl.p(true)

        // Scrollable content column
        val contentBase = D2.R2.c(t.x_2.a(modifier), D2.R2.b(composerImpl))
        // horizontalPadding (20f) is shared by the content column and the footer row, which keeps
        // their side edges aligned.
        val horizontalPadding = 20f
        // cornerRadius (18f) does double duty: it is the second padding value of the content
        // column and the radius passed to A.e_2.b for the card, the buttons and the identifier
        // field shapes.
        val cornerRadius = 18f
        val contentModifier = androidx.compose.foundation.layout.a_2.m(contentBase, horizontalPadding, cornerRadius)
        // A spacing of 16f separates every direct child of the content column: the brand row,
        // greeting, subtitle and each element of the chosen branch.
        val contentPolicy = t.v_2.a(t.j_2.g(16f), startAlignment, composerImpl, 6)
        val contentKeyHash = composerImpl.P
        val contentLocals = composerImpl.m()
        val contentMaterialized = c0.a_2.d(composerImpl, contentModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(setMeasurePolicy, composerImpl, contentPolicy)
        Q.d_2.X(setLocals, composerImpl, contentLocals)
        if (composerImpl.O || composerImpl.K() != contentKeyHash) {
            V1.a_2.q(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
        }
        Q.d_2.X(setModifier, composerImpl, contentMaterialized)

        // Brand row: gold bar followed by "BON FOYER"
        val brandPolicy = t.l0_2.b(t.j_2.g(gap8), centerVertically, composerImpl, 54)
        val brandKeyHash = composerImpl.P
        val brandLocals = composerImpl.m()
        // The brand row passes the bare base modifier, so it gets no padding or size of its own.
        val brandMaterialized = c0.a_2.d(composerImpl, modifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(setMeasurePolicy, composerImpl, brandPolicy)
        Q.d_2.X(setLocals, composerImpl, brandLocals)
        if (composerImpl.O || composerImpl.K() != brandKeyHash) {
            V1.a_2.q(brandKeyHash, composerImpl, brandKeyHash, setKeyHash)
        }
        Q.d_2.X(setModifier, composerImpl, brandMaterialized)
        // The bar is 22f by 2f and filled with getFoyerGold. Its shape radius is built from the
        // same barHeight value, so changing barHeight changes both the thickness and the shape.
        val barWidthModifier = androidx.compose.foundation.layout.c_2.t(modifier, 22f)
        val barHeight = 2f
        t.o_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.h(barWidthModifier, barHeight),
                ColorKt.getFoyerGold(),
                A.e_2.b(barHeight),
            ),
            composerImpl,
            0,
        )
        F4.b(
            "BON FOYER",
            null,
            ColorKt.getFoyerGold(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (composerImpl.k(typography) as K4).n,
            composerImpl,
            390,
            0,
            65530,
        )
        // Closes the brand row; the greeting and subtitle that follow belong to the content
        // column.
        composerImpl.p(true)

        val greeting: String
        // The account name appears only when showSaved is true and P3.m_2.D(accountName) returns
        // false. When showSaved is false, the plain greeting is used even if accountName is set.
        if (showSaved && !P3.m_2.D(accountName)) {
            // Each branch opens a U group with its own integer key and closes it with p(false)
            // before the shared F4.b call, so both paths leave the group depth unchanged.
            composerImpl.U(2135799573)
            // tr is always given the French text first, then the English text, then a third
            // escaped variant, then the composer and a flag. Only this call, which embeds
            // accountName, passes flag 0; the constant texts pass 438.
            greeting = BonFoyerAppKt.tr(
                "Heureux de te revoir, $accountName.",
                "Welcome back, $accountName.",
                "\u0633\u0639\u062f\u0627\u0621 \u0628\u0639\u0648\u062f\u062a\u0643\u060c $accountName.",
                composerImpl,
                0,
            )
            composerImpl.p(false)
        } else {
            composerImpl.U(2135803659)
            greeting = BonFoyerAppKt.tr(
                "Heureux de te revoir.",
                "Welcome back.",
                "\u0633\u0639\u062f\u0627\u0621 \u0628\u0639\u0648\u062f\u062a\u0643.",
                composerImpl,
                438,
            )
            composerImpl.p(false)
        }
        F4.b(
            greeting,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (composerImpl.k(typography) as K4).c,
            composerImpl,
            0,
            0,
            65534,
        )
        val subtitle: String
        // The subtitle depends only on showSaved, unlike the greeting, which also checks
        // accountName.
        if (showSaved) {
            composerImpl.U(2135810273)
            subtitle = BonFoyerAppKt.tr(
                "Ton foyer t\u2019attend l\u00e0 o\u00f9 tu l\u2019as laiss\u00e9.",
                "Your home is waiting where you left it.",
                "\u0628\u064a\u062a\u0643 \u064a\u0646\u062a\u0638\u0631\u0643 \u062d\u064a\u062b \u062a\u0631\u0643\u062a\u0647.",
                composerImpl,
                438,
            )
            composerImpl.p(false)
        } else {
            composerImpl.U(2135814862)
            subtitle = BonFoyerAppKt.tr(
                "Entre le t\u00e9l\u00e9phone ou l\u2019e-mail de ton compte, le reste suit.",
                "Enter the phone or email of your account, the rest follows.",
                "\u0623\u062f\u062e\u0644 \u0647\u0627\u062a\u0641 \u062d\u0633\u0627\u0628\u0643 \u0623\u0648 \u0628\u0631\u064a\u062f\u0647 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u060c \u0648\u0627\u0644\u0628\u0627\u0642\u064a \u064a\u0623\u062a\u064a \u062a\u0644\u0642\u0627\u0626\u064a\u064b\u0627.",
                composerImpl,
                438,
            )
            composerImpl.p(false)
        }
        // The subtitle is drawn in scheme.s; the existing-account notice, the "or" label and the
        // motto reuse that color.
        val subtitleStyle = (composerImpl.k(typography) as K4).j
        F4.b(
            subtitle,
            null,
            scheme.s,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            subtitleStyle,
            composerImpl,
            0,
            0,
            65530,
        )
        // empty is compared by identity (===) with what K() returns, to detect that no callback
        // has been stored yet, in which case one is built.
        val empty = Q.l_2.a
        // The saved-account branch shows the card, the continue button and the use-other-account
        // link; it never draws the identifier input, the error or the submit button.
        if (showSaved) {
            composerImpl.U(1786141450)
            val cardShape = A.e_2.b(cornerRadius)
            val cardBorder = N2_2.a(1f, scheme.B)
            val cardModifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
            // The card content captures scheme, accountName and accountHint under the fixed key
            // 1544174206.
            val cardContent = Y.b_2.b(1544174206, `AuthScreensKt$LoginScreen$8$1$2$2`(scheme, accountName, accountHint), composerImpl)
            // The card fills the width, uses an 18f radius shape, scheme.p as its fill and a 1f
            // border in scheme.B.
            q4.a(cardModifier, cardShape, scheme.p, 0L, 0.0f, 0.0f, cardBorder, cardContent, composerImpl, 12582918, 56)
            // The continue button calls onContinueSaved directly. Its height is 54f, matching the
            // submit and create buttons.
            M.e2_2.b(
                onContinueSaved,
                MotionKt.`pressScale$default`(
                    androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                        54f,
                        0.0f,
                        2,
                    ),
                    0.0f,
                    1,
                    null,
                ),
                false,
                A.e_2.b(cornerRadius),
                null,
                null,
                null,
                null,
                null,
                singletons.`getLambda_22$app_release`(),
                composerImpl,
                805306368,
                500,
            )
            composerImpl.U(2135876168)
            // The stored callback is replaced only when f reports a change to
            // useOtherAccountDelegate or the slot is empty. The callback always passes true to
            // LoginScreen$lambda$159; nothing in this file passes false.
            val useOtherChanged = composerImpl.f(useOtherAccountDelegate)
            var useOtherValue = composerImpl.K()
            if (useOtherChanged || useOtherValue === empty) {
                useOtherValue = { AuthScreensKt.`LoginScreen$lambda$159`(useOtherAccountDelegate, true) }
                composerImpl.e0(useOtherValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onUseOtherAccount = useOtherValue as () -> Unit
            composerImpl.p(false)
            M.e2_2.k(
                onUseOtherAccount,
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                singletons.`getLambda_23$app_release`(),
                composerImpl,
                805306416,
                508,
            )
            composerImpl.p(false)
        } else {
            composerImpl.U(1788076563)
            // In the remote branch, the identifier is split into an email-or-phone mode, a dial
            // code, a local number and an email, each with its own delegate.
            if (remote) {
                composerImpl.U(1787994196)
                // This read of the mode is only for display; the submit callback reads the mode
                // again when it runs.
                val useEmail = AuthScreensKt.`LoginScreen$lambda$162`(loginUseEmailDelegate)
                composerImpl.U(2135893874)
                // Kotlin's or on Boolean does not short-circuit, so f runs for both delegates on
                // every pass and the sequence of f calls stays the same whatever each returns.
                val modeChanged = composerImpl.f(loginUseEmailDelegate) or composerImpl.f(errorDelegate)
                var modeValue = composerImpl.K()
                if (modeChanged || modeValue === empty) {
                    // Switching mode stores the new mode and then passes null to
                    // LoginScreen$lambda$155, the same call the submit handler uses to record its
                    // message. An error from one mode therefore does not stay on screen after
                    // switching.
                    modeValue = { emailMode: Boolean ->
                        AuthScreensKt.`LoginScreen$lambda$163`(loginUseEmailDelegate, emailMode)
                        AuthScreensKt.`LoginScreen$lambda$155`(errorDelegate, null)
                    }
                    composerImpl.e0(modeValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onModeChange = modeValue as (Boolean) -> Unit
                composerImpl.p(false)
                val dial = AuthScreensKt.`LoginScreen$lambda$166`(loginDialDelegate)
                composerImpl.U(2135897280)
                val dialChanged = composerImpl.f(loginDialDelegate)
                var dialValue = composerImpl.K()
                if (dialChanged || dialValue === empty) {
                    // A dial change does not touch errorDelegate, unlike local, email and mode
                    // changes, which is why its check watches loginDialDelegate alone.
                    dialValue = { newDial: String ->
                        AuthScreensKt.`LoginScreen$lambda$167`(loginDialDelegate, newDial)
                    }
                    composerImpl.e0(dialValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDialChange = dialValue as (String) -> Unit
                composerImpl.p(false)
                val local = AuthScreensKt.`LoginScreen$lambda$170`(loginLocalDelegate)
                composerImpl.U(2135899791)
                val localChanged = composerImpl.f(loginLocalDelegate) or composerImpl.f(errorDelegate)
                var localValue = composerImpl.K()
                if (localChanged || localValue === empty) {
                    // Every edit to the local number stores the text and then passes null for the
                    // error, so a shown error disappears on the first keystroke.
                    localValue = { newLocal: String ->
                        AuthScreensKt.`LoginScreen$lambda$171`(loginLocalDelegate, newLocal)
                        AuthScreensKt.`LoginScreen$lambda$155`(errorDelegate, null)
                    }
                    composerImpl.e0(localValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onLocalChange = localValue as (String) -> Unit
                composerImpl.p(false)
                val email = AuthScreensKt.`LoginScreen$lambda$174`(loginEmailDelegate)
                composerImpl.U(2135902767)
                val emailChanged = composerImpl.f(loginEmailDelegate) or composerImpl.f(errorDelegate)
                var emailValue = composerImpl.K()
                if (emailChanged || emailValue === empty) {
                    emailValue = { newEmail: String ->
                        AuthScreensKt.`LoginScreen$lambda$175`(loginEmailDelegate, newEmail)
                        AuthScreensKt.`LoginScreen$lambda$155`(errorDelegate, null)
                    }
                    composerImpl.e0(emailValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onEmailChange = emailValue as (String) -> Unit
                composerImpl.p(false)
                // The error flag is true exactly when LoginScreen$lambda$154(errorDelegate) is
                // non-null. It is the same test that decides below whether FieldError is drawn.
                IdentifierInputKt.IdentifierInput(
                    useEmail,
                    onModeChange,
                    dial,
                    onDialChange,
                    local,
                    onLocalChange,
                    email,
                    onEmailChange,
                    AuthScreensKt.`LoginScreen$lambda$154`(errorDelegate) != null,
                    false,
                    false,
                    false,
                    composerImpl,
                    0,
                    0,
                    3584,
                )
                composerImpl.p(false)
            } else {
                composerImpl.U(1788636609)
                // The non-remote branch keeps the whole identifier as one string in
                // identifierDelegate.
                val identifier = AuthScreensKt.`LoginScreen$lambda$150`(identifierDelegate)
                val fieldModifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
                val keyboardOptions = B.t0_2(0, null, 6, 0, 123)
                val fieldShape = A.e_2.b(cornerRadius)
                val isError = AuthScreensKt.`LoginScreen$lambda$154`(errorDelegate) != null
                composerImpl.U(2135910585)
                val identifierChanged = composerImpl.f(identifierDelegate) or composerImpl.f(errorDelegate)
                var identifierValue = composerImpl.K()
                if (identifierChanged || identifierValue === empty) {
                    // Each edit is passed through P3.m_2.a0(100, newIdentifier) before it is
                    // stored, and then the error is cleared with null, just as in the remote
                    // handlers.
                    identifierValue = { newIdentifier: String ->
                        AuthScreensKt.`LoginScreen$lambda$151`(identifierDelegate, P3.m_2.a0(100, newIdentifier))
                        AuthScreensKt.`LoginScreen$lambda$155`(errorDelegate, null)
                    }
                    composerImpl.e0(identifierValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onIdentifierChange = identifierValue as (String) -> Unit
                composerImpl.p(false)
                // The field shows identifier, reports edits to onIdentifierChange, draws content
                // lambdas 24 and 25, takes isError, keyboardOptions and fieldShape, and passes
                // true in one boolean slot.
                X2_2.b(
                    identifier,
                    onIdentifierChange,
                    fieldModifier,
                    false,
                    false,
                    null,
                    singletons.`getLambda_24$app_release`(),
                    null,
                    singletons.`getLambda_25$app_release`(),
                    null,
                    null,
                    null,
                    null,
                    isError,
                    null,
                    keyboardOptions,
                    null,
                    true,
                    0,
                    0,
                    null,
                    fieldShape,
                    null,
                    composerImpl,
                    102236544,
                    12779520,
                    0,
                    6119096,
                )
                composerImpl.p(false)
            }
            // The error is read again after the input is drawn. FieldError appears under the input
            // only when it is non-null, inside its own U/p(false) group, so the group is balanced
            // either way.
            val error = AuthScreensKt.`LoginScreen$lambda$154`(errorDelegate)
            composerImpl.U(2135930276)
            if (error != null) {
                AuthScreensKt.FieldError(error, composerImpl, 0)
            }
            composerImpl.p(false)
            composerImpl.U(2135933612)
            // Every value the submit callback captures has a check here. Without a matching check,
            // a newly captured value would leave the stored callback holding its old copy until
            // some other check changes.
            val submitChanged = composerImpl.g(remote) or
                composerImpl.f(loginUseEmailDelegate) or
                composerImpl.f(loginDialDelegate) or
                composerImpl.f(loginLocalDelegate) or
                composerImpl.f(loginEmailDelegate) or
                composerImpl.f(identifierDelegate) or
                composerImpl.f(errorDelegate) or
                composerImpl.g(accountExists) or
                composerImpl.f(noAccountError) or
                composerImpl.f(invalidEmailError) or
                composerImpl.f(incompletePhoneError) or
                composerImpl.f(invalidPhoneError) or
                composerImpl.f(onLogin) or
                composerImpl.f(wrongPhoneError)
            var submitValue = composerImpl.K()
            if (submitChanged || submitValue === empty) {
                // Validates the entered identifier, tries to log in and stores the resulting message (null on success)
                submitValue = {
                    val value = if (remote) {
                        // In remote mode, currentIdentifier combines mode, dial, local and email
                        // as read at click time, not as they were at composition.
                        IdentifierInputKt.currentIdentifier(
                            AuthScreensKt.`LoginScreen$lambda$162`(loginUseEmailDelegate),
                            AuthScreensKt.`LoginScreen$lambda$166`(loginDialDelegate),
                            AuthScreensKt.`LoginScreen$lambda$170`(loginLocalDelegate),
                            AuthScreensKt.`LoginScreen$lambda$174`(loginEmailDelegate),
                        )
                    } else {
                        AuthScreensKt.`LoginScreen$lambda$150`(identifierDelegate)
                    }
                    var message: String? = noAccountError
                    if (remote || accountExists) {
                        // message starts as noAccountError and keeps it when both remote and
                        // accountExists are false; onLogin is then never called. Otherwise, in
                        // this order: remote with P3.m_2.D(value) true gives invalidEmailError in
                        // email mode or incompletePhoneError in phone mode; local with
                        // isValidIdentifier false gives invalidPhoneError; onLogin(value)
                        // returning false gives wrongPhoneError; true gives null. Example: remote
                        // false, accountExists true, a valid identifier and onLogin returning true
                        // store null.
                        message = if (remote && P3.m_2.D(value)) {
                            if (AuthScreensKt.`LoginScreen$lambda$162`(loginUseEmailDelegate)) {
                                invalidEmailError
                            } else {
                                incompletePhoneError
                            }
                        } else if (!remote && !BonFoyerAppKt.isValidIdentifier(value)) {
                            invalidPhoneError
                        } else if (!onLogin(value)) {
                            wrongPhoneError
                        } else {
                            null
                        }
                    }
                    AuthScreensKt.`LoginScreen$lambda$155`(errorDelegate, message)
                }
                composerImpl.e0(submitValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onSubmit = submitValue as () -> Unit
            composerImpl.p(false)
            val submitFill = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
            val buttonHeight = 54f
            // The submit button uses the same 54f height and cornerRadius shape as the other
            // primary buttons; its content comes from getLambda_26.
            M.e2_2.b(
                onSubmit,
                MotionKt.`pressScale$default`(
                    androidx.compose.foundation.layout.c_2.j(submitFill, buttonHeight, 0.0f, 2),
                    0.0f,
                    1,
                    null,
                ),
                false,
                A.e_2.b(cornerRadius),
                null,
                null,
                null,
                null,
                null,
                singletons.`getLambda_26$app_release`(),
                composerImpl,
                805306368,
                500,
            )
            composerImpl.U(2135963653)
            val recoveryChanged = composerImpl.f(recoveryOpenDelegate)
            var recoveryValue = composerImpl.K()
            if (recoveryChanged || recoveryValue === empty) {
                // The recovery callback always passes true to LoginScreen$lambda$147 and is
                // rebuilt only when recoveryOpenDelegate changes or the slot is empty.
                recoveryValue = { AuthScreensKt.`LoginScreen$lambda$147`(recoveryOpenDelegate, true) }
                composerImpl.e0(recoveryValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onRecovery = recoveryValue as () -> Unit
            composerImpl.p(false)
            M.e2_2.k(
                onRecovery,
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                singletons.`getLambda_27$app_release`(),
                composerImpl,
                805306416,
                508,
            )
            // When accountExists is true, the notice replaces the divider and the create button,
            // so this screen never offers account creation in that case.
            if (accountExists) {
                composerImpl.U(1790771610)
                val existingNotice = BonFoyerAppKt.tr(
                    "Un compte existe d\u00e9j\u00e0 sur ce t\u00e9l\u00e9phone. Pour en cr\u00e9er un autre, supprime d\u2019abord celui-ci dans Mon espace \u203a Param\u00e8tres du compte.",
                    "An account already exists on this phone. To create another one, delete this one first in Settings.",
                    "\u064a\u0648\u062c\u062f \u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u0641\u0639\u0644 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0647\u0627\u062a\u0641. \u0644\u0625\u0646\u0634\u0627\u0621 \u062d\u0633\u0627\u0628 \u0622\u062e\u0631\u060c \u0627\u062d\u0630\u0641 \u0647\u0630\u0627 \u0627\u0644\u062d\u0633\u0627\u0628 \u0623\u0648\u0644\u0627\u064b \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a.",
                    composerImpl,
                    438,
                )
                // The notice uses size N4.a(12.5), the scheme.s color and the centered value for
                // alignment. Its modifier passes gap4 (4f) with mask 13 to a_2.p.
                val noticeSize = N4.a(12.5)
                val noticeModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                    0.0f,
                    gap4,
                    0.0f,
                    0.0f,
                    13,
                )
                val centered = V0.i_2.a()
                F4.b(
                    existingNotice,
                    noticeModifier,
                    scheme.s,
                    noticeSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    centered,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    3120,
                    0,
                    130544,
                )
                composerImpl.p(false)
            } else {
                composerImpl.U(1791444310)
                // "or" divider row
                val dividerPolicy = t.l0_2.b(t.j_2.g(10f), centerVertically, composerImpl, 54)
                val dividerKeyHash = composerImpl.P
                val dividerLocals = composerImpl.m()
                val dividerMaterialized = c0.a_2.d(composerImpl, modifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                Q.d_2.X(setMeasurePolicy, composerImpl, dividerPolicy)
                Q.d_2.X(setLocals, composerImpl, dividerLocals)
                if (composerImpl.O || composerImpl.K() != dividerKeyHash) {
                    V1.a_2.q(dividerKeyHash, composerImpl, dividerKeyHash, setKeyHash)
                }
                Q.d_2.X(setModifier, composerImpl, dividerMaterialized)
                val rowScope = t.o0_2.a
                // Both divider lines receive identical rowScope.b(modifier, 1.0f, true) modifiers
                // and the scheme.B color, so the label sits between two lines built the same way.
                M.e2_2.f(rowScope.b(modifier, 1.0f, true), 0.0f, scheme.B, composerImpl, 0, 2)
                val orLabel = BonFoyerAppKt.tr("ou", "or", "\u0623\u0648", composerImpl, 438)
                // The "or" label uses N4.b(12), while the notice and the motto use N4.a(12.5).
                val orSize = N4.b(12)
                F4.b(
                    orLabel,
                    null,
                    scheme.s,
                    orSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    3072,
                    0,
                    131058,
                )
                M.e2_2.f(rowScope.b(modifier, 1.0f, true), 0.0f, scheme.B, composerImpl, 0, 2)
                // Closes the divider row before the create button, so the button is a child of the
                // content column and not part of the row.
                composerImpl.p(true)
                // The create button calls onCreate directly and uses the same height, shape and
                // press wrapper as submit.
                M.e2_2.i(
                    onCreate,
                    MotionKt.`pressScale$default`(
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                            buttonHeight,
                            0.0f,
                            2,
                        ),
                        0.0f,
                        1,
                        null,
                    ),
                    false,
                    A.e_2.b(cornerRadius),
                    null,
                    null,
                    null,
                    null,
                    null,
                    singletons.`getLambda_28$app_release`(),
                    composerImpl,
                    805306368,
                    500,
                )
                composerImpl.p(false)
            }
            // Closes the U(1788076563) group of the non-saved branch; the saved branch closes its
            // own group before the else.
            composerImpl.p(false)
        }
        // Closes the content column, so the footer row that follows is a sibling placed after it
        // in the root column.
        composerImpl.p(true)

        // Footer row with icon and motto
        val footerFill = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        val footerSize = 14f
        // footerSize (14f) is both the footer's second padding value and the icon size, so
        // changing it alters both.
        val footerModifier = androidx.compose.foundation.layout.a_2.m(footerFill, horizontalPadding, footerSize)
        // Unlike the other rows, the footer arranges its children with t.j_2.h(gap8) instead of
        // t.j_2.g.
        val footerPolicy = t.l0_2.b(t.j_2.h(gap8), centerVertically, composerImpl, 54)
        val footerKeyHash = composerImpl.P
        val footerLocals = composerImpl.m()
        val footerMaterialized = c0.a_2.d(composerImpl, footerModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(setMeasurePolicy, composerImpl, footerPolicy)
        Q.d_2.X(setLocals, composerImpl, footerLocals)
        if (composerImpl.O || composerImpl.K() != footerKeyHash) {
            V1.a_2.q(footerKeyHash, composerImpl, footerKeyHash, setKeyHash)
        }
        Q.d_2.X(setModifier, composerImpl, footerMaterialized)
        // The footer icon is E2.R2.a() tinted with getFoyerGold, matching the brand bar's color.
        T1_2.b(
            E2.R2.a(),
            null,
            androidx.compose.foundation.layout.c_2.p(modifier, footerSize),
            ColorKt.getFoyerGold(),
            composerImpl,
            3504,
            0,
        )
        val motto = BonFoyerAppKt.tr(
            "Mariage s\u00e9rieux uniquement \u00b7 respect et sinc\u00e9rit\u00e9",
            "Serious marriage only \u00b7 respect and sincerity",
            "\u0632\u0648\u0627\u062c \u062c\u0627\u062f\u0651 \u0641\u0642\u0637 \u00b7 \u0627\u062d\u062a\u0631\u0627\u0645 \u0648\u0635\u062f\u0642",
            composerImpl,
            438,
        )
        val mottoSize = N4.a(12.5)
        F4.b(
            motto,
            null,
            scheme.s,
            mottoSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            3072,
            0,
            131058,
        )
        // Closes the footer row; the next p(true) closes the root column opened at the top of
        // invoke.
        composerImpl.p(true)
        composerImpl.p(true)
    }
}
