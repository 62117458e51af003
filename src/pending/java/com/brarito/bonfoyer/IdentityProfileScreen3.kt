/*
 * Builds the body of a profession-picker sheet as a column: a title from tr, a spacer, a search
 * field, another spacer, and a lazy list sized with 470f. The search field reads its text through
 * IdentityProfileScreen$lambda$262 and writes edits back into professionSearch through
 * $lambda$263. The list content is a stored lambda that is rebuilt when groups, query, store, the
 * language flag or any of the three holders change. That lambda calls buildProfessionList, which
 * filters each group by query and hands the matches to IdentityProfileScreen3Items4 rows. query is
 * fixed for each instance, while professionSearch holds the editable text.
 */
package com.brarito.bonfoyer

import M.X2_2
import X2.F4_2
import c0.b_2

internal class IdentityProfileScreen3(
    private val professionSearch: Q.d0_2,
    private val professionGroups: List<Pair<String, List<String>>>,
    private val query: String,
    private val store: NativeStore,
    private val professionEnglish: Boolean,
    private val profession: Q.d0_2,
    private val professionPickerOpen: Q.d0_2,
) : (t.x_2, Q.m_2?, Int) -> Unit {
    override fun invoke(sheetScope: t.x_2, composer: Q.m_2?, changed: Int) {
        // Skipping is considered only when bit 0x10 is set and bit 0x01 is clear. With changed 16,
        // 16 and 17 gives 16, so the early return happens if B() is true. With changed 17 the
        // result is 17, so the body always runs.
        if ((changed and 0x11) == 16) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        val modifier = c0.n_2.e
        val sheetModifier = t.c_2.h(t.c_2.j(androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)))
        val inset = 18f
        // The same 18f inset is reused below as the search field's shape size.
        val columnModifier = androidx.compose.foundation.layout.a_2.n(sheetModifier, inset, 0.0f, 2)
        // Copying the fields into locals lets the lambdas below capture these values instead of
        // this.
        val professionSearch = professionSearch
        val professionGroups = professionGroups
        val query = query
        val store = store
        val professionEnglish = professionEnglish
        val profession = profession
        val professionPickerOpen = professionPickerOpen

        // Column node holding the sheet content
        val measurePolicy = t.v_2.a(t.j_2.c, b_2.q, composer, 0)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = c0.a_2.d(composer, columnModifier)
        val factory = B0.j_2.b
        composerImpl.Y()
        // Branches on composerImpl.O: when it is true the factory goes to l, otherwise h0 is
        // called. The X calls that follow run in both cases.
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        // The key hash is written when O is set or when the stored K() value differs, for example
        // a stored 7 against a current hash of 9.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)

        M.F4_2.b(
            tr("Choisir une profession", "Choose a profession", composer, 54), null, 0L, F4_2.b(18), null,
            P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030,
        )
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(modifier, 12f))

        val searchText = `IdentityProfileScreen$lambda$262`(professionSearch)
        composerImpl.U(1579105482)
        val searchChanged = composerImpl.f(professionSearch)
        var onSearchChange = composerImpl.K()
        // This sentinel is checked for both stored callbacks below, the search handler and the
        // list content.
        val empty = Q.l_2.a
        if (searchChanged || onSearchChange === empty) {
            onSearchChange = { text: String -> `IdentityProfileScreen$lambda$263`(professionSearch, text) }
            composerImpl.e0(onSearchChange)
        }
        val onValueChange = onSearchChange as (String) -> Unit
        composerImpl.p(false)
        val fieldModifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        val singletons = `ComposableSingletons$ProfileScreensKt`
        X2_2.b(
            searchText, onValueChange, fieldModifier, false, false, null, null,
            singletons.`getLambda_23$app_release`(), singletons.`getLambda_24$app_release`(),
            null, null, null, null, false, null, null, null, true, 0, 0, null, A.e_2.b(inset), null, composer,
            113246592, 12582912, 0, 6159992,
        )
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(modifier, 10f))

        val listModifier = androidx.compose.foundation.layout.c_2.j(
            androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
            0.0f, 470f, 1,
        )
        val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
        val verticalArrangement = t.j_2.g(4f)
        composerImpl.U(1579129546)
        // If any one of the seven checks reports a change, a new list lambda is built. Otherwise
        // the stored lambda is reused, so the list receives the same content object.
        val contentChanged = composerImpl.h(professionGroups) or composerImpl.f(query) or composerImpl.h(store) or
            composerImpl.g(professionEnglish) or composerImpl.f(profession) or composerImpl.f(professionSearch) or
            composerImpl.f(professionPickerOpen)
        var listContent = composerImpl.K()
        if (contentChanged || listContent === empty) {
            listContent = { listScope: u.q_2 ->
                buildProfessionList(
                    professionGroups, store, query, professionEnglish,
                    profession, professionSearch, professionPickerOpen, listScope,
                )
            }
            composerImpl.e0(listContent)
        }
        val content = listContent as (u.q_2) -> Unit
        composerImpl.p(false)
        W2.L3_2.a(listModifier, null, contentPadding, false, verticalArrangement, null, null, false, content, composer, 24966, 234)
        // p(true) closes the column opened by Y(), while each p(false) above closes a U(...).
        composerImpl.p(true)
    }

    companion object {
        // One header per group with at least one match, its matching professions, then the trailing search item
        private fun buildProfessionList(
            professionGroups: List<Pair<String, List<String>>>,
            store: NativeStore,
            query: String,
            professionEnglish: Boolean,
            profession: Q.d0_2,
            professionSearch: Q.d0_2,
            professionPickerOpen: Q.d0_2,
            listScope: u.q_2,
        ) {
            // Groups are emitted in list order. Keys come from the label, so two groups with the
            // same label produce the same header key and the same row keys.
            for (group in professionGroups) {
                val label = group.first
                val professions = group.second
                // Each raw profession is mapped through IdentityProfileScreen$g before filtering,
                // so the matches, keys and rows all use the mapped strings.
                val items = professions.map { `IdentityProfileScreen$g`(store, it) }
                // A blank query, whether empty or whitespace, keeps every item. Otherwise matching
                // ignores case on the mapped string or on its professionShown form. For example,
                // query "inf" keeps "Infirmier" directly, and keeps "Plombier" only if its shown
                // form contains "inf".
                val matching = items.filter {
                    query.isBlank() || it.contains(query, true) ||
                        `IdentityProfileScreen$professionShown`(store, professionEnglish, it).contains(query, true)
                }
                // A group with no matches gets neither a header nor rows.
                if (matching.isEmpty()) continue
                u.q_2.c(
                    listScope, "group_" + label,
                    Y.a_2(1971380456, `ProfileScreensKt$IdentityProfileScreen$3$1$2$1$1$1`(label), true), 2,
                )
                // For example, label "Sante" and item "Nurse" give the row key "Sante-Nurse".
                val itemKey: (String) -> Any = { item -> label + "-" + item }
                val contentType =
                    `ProfileScreensKt$IdentityProfileScreen$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$items$default$1`.INSTANCE
                val count = matching.size
                val keys =
                    `ProfileScreensKt$IdentityProfileScreen$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$items$default$2`(
                        itemKey, matching,
                    )
                val contentTypes =
                    `ProfileScreensKt$IdentityProfileScreen$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$items$default$3`(
                        contentType, matching,
                    )
                // Rows receive the same matching list that count, keys and content types are built
                // from, so row i lines up with key i.
                val itemContent = IdentityProfileScreen3Items4(
                    matching, profession, professionSearch, professionPickerOpen, store, professionEnglish,
                )
                val itemLambda = Y.a_2(-632812321, itemContent, true)
                (listScope as u.h_2).r(count, keys, contentTypes, itemLambda)
            }
            // After all groups come, one final item with a null key is always added, even when no
            // group matched, so the list is never empty.
            u.q_2.c(
                listScope, null,
                Y.a_2(
                    1595486508,
                    `ProfileScreensKt$IdentityProfileScreen$3$1$2$1$2`(query, profession, professionPickerOpen),
                    true,
                ),
                3,
            )
        }
    }
}
