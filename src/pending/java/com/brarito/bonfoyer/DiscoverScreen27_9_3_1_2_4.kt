/*
 * Draws a filter section locked behind premium: a title, a three-way country segmented control,
 * and a city text field. Each control sits in its own container. When isPremium is false, the
 * control is drawn with a 0.45 value instead of 1.0, and a clickable overlay is placed over it
 * that runs openPremiumFromFilters. Choices and typed text are written back into the countryCode
 * and city states through discoverScreenLambda33 and discoverScreenLambda37. Every callback is
 * taken from the composer's cache and rebuilt only when the value it captures changes.
 */
package com.brarito.bonfoyer

import M.X2_2
import X2.F4_2
import c0.b_2

/**
 * effectiveCountryCode is only what the segmented control shows as selected, while countryCode is
 * the state that a tap writes into. The shown value therefore comes from the caller and not from
 * reading countryCode here.
 */
internal class DiscoverScreen27_9_3_1_2_4(
    internal val isPremium: Boolean,
    internal val openPremiumFromFilters: b4.a_2,
    internal val effectiveCountryCode: String,
    internal val countryCode: Q.d0_2,
    internal val city: Q.d0_2,
) : b4.f_2 {

    /**
     * The untyped three-argument entry casts its arguments and delegates to the typed overload, so
     * an argument of the wrong type throws ClassCastException. It always returns O3.p_2.a.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.x_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(proSection: t.x_2, composer: Q.m_2, changed: Int) {
        // Skipping is only possible when bit 0x10 is set and bit 0x01 is clear. For example,
        // changed = 16 passes the mask and then depends on skipping.B(), but changed = 17 always
        // draws.
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        // The lock flag passed to the title is the inverse of isPremium, so the title and the
        // faded controls below always agree.
        PremiumFilterTitle(tr("Au pays ou en diaspora", "At home or in the diaspora", composer, 54), !isPremium, composer, 0)
        val premium = isPremium
        val openPremium = openPremiumFromFilters
        val selectedCode = effectiveCountryCode
        val countryCodeState = countryCode
        val modifier = c0.n_2.e
        val alignment = b_2.e
        // Every container is built in the same order: Y, then l(constructor) if O is true or h0
        // otherwise, then the measure policy, the locals, the key hash and the modifier. The inner
        // and city containers repeat this sequence, so any change must keep it in step across all
        // three.
        val outerPolicy = t.o_2.e(alignment, false)
        val composerImpl = composer as Q.q_2
        val outerKey = composerImpl.P
        val outerLocals = composerImpl.m()
        val outerModifier = c0.a_2.d(composer, modifier)
        val constructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.X(composer, setMeasurePolicy, outerPolicy)
        val setLocals = B0.j_2.e
        Q.d_2.X(composer, setLocals, outerLocals)
        val setKeyHash = B0.j_2.g
        // The key hash is written only on a fresh insert (O) or when the cached value K() differs
        // from outerKey.
        if (composerImpl.O || composerImpl.K() != outerKey) {
            W2.I.s(outerKey, composerImpl, outerKey, setKeyHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.X(composer, setModifier, outerModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        composerImpl.U(-2048454375)
        val premiumChanged = composerImpl.g(premium)
        var dimBlock = composerImpl.K()
        val emptySlot = Q.l_2.a
        // The fade block is cached and rebuilt only when premium changes or nothing is cached yet.
        // An unchanged premium flag therefore reuses the same block instance.
        if (premiumChanged || dimBlock === emptySlot) {
            // Fades the control while the filter is locked
            dimBlock = b4.c_2 { layer ->
                (layer as j0.X_2).a(if (premium) 1.0f else 0.45f)
                O3.p_2.a
            }
            composerImpl.e0(dimBlock)
        }
        composerImpl.p(false)
        // Only the inner container gets the faded modifier, so the overlay added later to the
        // outer container is not faded.
        val dimmedModifier = androidx.compose.ui.graphics.a_2.a(modifier, dimBlock as b4.c_2)
        val innerPolicy = t.o_2.e(alignment, false)
        val innerKey = composerImpl.P
        val innerLocals = composerImpl.m()
        val innerModifier = c0.a_2.d(composer, dimmedModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, innerPolicy)
        Q.d_2.X(composer, setLocals, innerLocals)
        if (composerImpl.O || composerImpl.K() != innerKey) {
            W2.I.s(innerKey, composerImpl, innerKey, setKeyHash)
        }
        Q.d_2.X(composer, setModifier, innerModifier)
        // Each pair holds a stable code ("ALL", "HOME", "DIASPORA") and a translated label, so the
        // stored value does not depend on the display language.
        val options = P3.o_2.g(
            O3.i_2("ALL", tr("Tous", "All", composer, 54)),
            O3.i_2("HOME", tr("Au pays", "At home", composer, 54)),
            O3.i_2("DIASPORA", tr("Diaspora", "Diaspora", composer, 54)),
        )
        composerImpl.U(473237509)
        val countryChanged = composerImpl.f(countryCodeState)
        var onCountrySelect = composerImpl.K()
        // The selection callback is rebuilt only when countryCodeState changes by f or the cache
        // is empty. Otherwise it keeps writing into the same state it captured.
        if (countryChanged || onCountrySelect === emptySlot) {
            onCountrySelect = b4.c_2 { value ->
                discoverScreenLambda33(countryCodeState, value as String)
                O3.p_2.a
            }
            composerImpl.e0(onCountrySelect)
        }
        composerImpl.p(false)
        ProSegmented(options, selectedCode, premium, onCountrySelect as b4.c_2, composer, 0, 0)
        // p(true) closes the inner container before the overlay, so the overlay is a sibling
        // placed over the segmented control inside the outer container.
        composerImpl.p(true)
        composerImpl.U(-2048439000)
        // This branch runs only when premium is false, and the surrounding U/p pair runs in both
        // cases.
        if (!premium) {
            // Transparent layer over the locked control that opens the premium offer
            val overlay = boxScope.b()
            composerImpl.U(-2048437234)
            // The click handler is rebuilt only when openPremium changes by f. It calls
            // openPremium with no arguments.
            val openChanged = composerImpl.f(openPremium)
            var onLockedClick = composerImpl.K()
            if (openChanged || onLockedClick === emptySlot) {
                onLockedClick = b4.a_2 {
                    openPremium.invoke()
                    O3.p_2.a
                }
                composerImpl.e0(onLockedClick)
            }
            composerImpl.p(false)
            t.o_2.a(androidx.compose.foundation.a_2.f(overlay, false, null, onLockedClick as b4.a_2, 7), composer, 0)
        }
        composerImpl.p(false)
        // This closes the outer container, and the city field then gets its own container built
        // the same way.
        composerImpl.p(true)
        val cityPremium = isPremium
        val cityState = city
        val cityOpenPremium = openPremiumFromFilters
        val cityPolicy = t.o_2.e(alignment, false)
        val cityKey = composerImpl.P
        val cityLocals = composerImpl.m()
        val cityBoxModifier = c0.a_2.d(composer, modifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, setMeasurePolicy, cityPolicy)
        Q.d_2.X(composer, setLocals, cityLocals)
        if (composerImpl.O || composerImpl.K() != cityKey) {
            W2.I.s(cityKey, composerImpl, cityKey, setKeyHash)
        }
        Q.d_2.X(composer, setModifier, cityBoxModifier)
        // The field's current text is read from the city state on every pass through
        // discoverScreenLambda36.
        val cityValue = discoverScreenLambda36(cityState)
        val fillWidth = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        composerImpl.U(-2048429031)
        val cityPremiumChanged = composerImpl.g(cityPremium)
        var cityDimBlock = composerImpl.K()
        // This is the same caching rule as the country fade block, keyed on cityPremium.
        if (cityPremiumChanged || cityDimBlock === emptySlot) {
            cityDimBlock = b4.c_2 { layer ->
                (layer as j0.X_2).a(if (cityPremium) 1.0f else 0.45f)
                O3.p_2.a
            }
            composerImpl.e0(cityDimBlock)
        }
        composerImpl.p(false)
        val cityModifier = androidx.compose.ui.graphics.a_2.a(fillWidth, cityDimBlock as b4.c_2)
        val textStyle = K0.K(0L, F4_2.a(13.5), null, 0L, null, 0, 0L, 16777213)
        val shape = A.e_2.b(12f)
        composerImpl.U(-2048430753)
        val cityChanged = composerImpl.f(cityState)
        var onCityChange = composerImpl.K()
        // Each edit is written into cityState by discoverScreenLambda37, and the callback is
        // rebuilt only when cityState changes by f.
        if (cityChanged || onCityChange === emptySlot) {
            onCityChange = b4.c_2 { value ->
                discoverScreenLambda37(cityState, value as String)
                O3.p_2.a
            }
            composerImpl.e0(onCityChange)
        }
        composerImpl.p(false)
        X2_2.b(
            cityValue, onCityChange as b4.c_2, cityModifier, cityPremium, false, textStyle, null,
            `ComposableSingletons$DiscoverScreensKt`.lambda_6, `ComposableSingletons$DiscoverScreensKt`.lambda_7,
            null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null,
            composer, 113442816, 12582912, 0, 6159952
        )
        composerImpl.U(-2048407352)
        // The locked-city overlay mirrors the country overlay and likewise runs cityOpenPremium on
        // click.
        if (!cityPremium) {
            val overlay = boxScope.b()
            composerImpl.U(-2048405586)
            val openChanged = composerImpl.f(cityOpenPremium)
            var onLockedClick = composerImpl.K()
            if (openChanged || onLockedClick === emptySlot) {
                onLockedClick = b4.a_2 {
                    cityOpenPremium.invoke()
                    O3.p_2.a
                }
                composerImpl.e0(onLockedClick)
            }
            composerImpl.p(false)
            t.o_2.a(androidx.compose.foundation.a_2.f(overlay, false, null, onLockedClick as b4.a_2, 7), composer, 0)
        }
        composerImpl.p(false)
        // This closes the city container.
        composerImpl.p(true)
    }
}
