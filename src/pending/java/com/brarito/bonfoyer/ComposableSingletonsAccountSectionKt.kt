/*
 * Holds eleven prebuilt composable lambdas for the account section, each wrapped by a_2 under its
 * own integer key and stored in an internal val, so every caller shares one instance per val.
 * Eight take a scope argument and are used as button content. Three take only the composer and the
 * changed bits. Each body first tests the changed bits and may call O() and return. Otherwise it
 * passes tr a French and an English wording and hands the result to F4_2.b, mostly with default
 * arguments.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import Q.m_2
import Q.q_2
import Y.a_2
import t.n0_2

// Composable lambdas of the account section; each one skips when the composer reports no change.
object `ComposableSingletons$AccountSectionKt` {

    /**
     * Delete-account label. It is the only lambda here that passes X2.F4_2.a(13.5) and z_2.l
     * instead of defaults, and its trailing integers are 199680, 0, 131030 rather than the 0, 0,
     * 131070 of the plain labels.
     */
    internal val `lambda-1`: (n0_2, m_2, Int) -> Any? = a_2(-1305546591, lambda@{ textButtonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            // Reached only when bit 0x10 is set and bit 0x01 is clear. With changed = 16 the test
            // gives 16 and goes on to ask B(), while changed = 17 gives 17 and falls straight
            // through to drawing.
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                // Returning after O() leaves out the F4_2.b call, so nothing below runs on this
                // pass.
                return@lambda
            }
        }
        // tr gets the French wording first and the English second, then the composer and the
        // constant 54 used by every tr call in this object; its result is the first argument of
        // F4_2.b.
        F4_2.b(
            tr(
                "Supprimer mon compte",
                "Delete my account",
                composer,
                54
            ),
            null, 0L, X2.F4_2.a(13.5), null, z_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131030
        )
    }, false)

    /**
     * Short "Delete" label that takes the button scope, uses every default and ends with the plain
     * 0, 0, 131070.
     */
    internal val `lambda-2`: (n0_2, m_2, Int) -> Any? = a_2(-2047267151, lambda@{ buttonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Supprimer", "Delete", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    /**
     * Same "Annuler"/"Cancel" body as lambda-7 and lambda-11, but each has its own a_2 key, so the
     * three are distinct objects and editing one wording leaves the others unchanged.
     */
    internal val `lambda-3`: (n0_2, m_2, Int) -> Any? = a_2(-355227968, lambda@{ textButtonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Annuler", "Cancel", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-4`: (m_2, Int) -> Any? = a_2(612497605, lambda@{ composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            // Two-argument form of the check: changed and 3 equals 2 only when bit 1 is set and
            // bit 0 is clear. So changed = 2 reaches B(), while changed = 3 or 0 draws directly.
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Supprimer ce compte ?", "Delete this account?", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-5`: (m_2, Int) -> Any? = a_2(794230854, lambda@{ composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr(
                "Le profil, les favoris, les contacts et les préférences seront définitivement effacés.",
                "The profile, favorites, contacts and preferences will be permanently deleted.",
                composer,
                54
            ),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    /**
     * Carries "Supprimer définitivement", which is separate from the shorter "Supprimer" in
     * lambda-2.
     */
    internal val `lambda-6`: (n0_2, m_2, Int) -> Any? = a_2(1258204634, lambda@{ buttonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr(
                "Supprimer définitivement",
                "Delete permanently",
                composer,
                54
            ),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-7`: (n0_2, m_2, Int) -> Any? = a_2(-484745687, lambda@{ textButtonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Annuler", "Cancel", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-8`: (m_2, Int) -> Any? = a_2(1786594030, lambda@{ composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Confirme avec le code", "Confirm with the code", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)

    internal val `lambda-9`: (m_2, Int) -> Any? = a_2(-846246306, lambda@{ composer: m_2, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        // This is the only text not routed through tr. "123456" goes to F4_2.b as is, so it reads
        // the same in both languages, and the first trailing integer is 6 instead of 0.
        F4_2.b(
            "123456",
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }, false)

    internal val `lambda-10`: (n0_2, m_2, Int) -> Any? = a_2(-23650068, lambda@{ buttonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        // Save label that passes z_2.m where the other labels pass null, with a tail of 196608, 0,
        // 131038.
        F4_2.b(
            tr("Enregistrer", "Save", composer, 54),
            null, 0L, 0L, null, z_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038
        )
    }, false)

    internal val `lambda-11`: (n0_2, m_2, Int) -> Any? = a_2(1791447929, lambda@{ textButtonScope: n0_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return@lambda
            }
        }
        F4_2.b(
            tr("Annuler", "Cancel", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }, false)
}
