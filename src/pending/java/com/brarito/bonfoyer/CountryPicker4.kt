/*
 * Lays out a search field above a list of countries. The field's text is read from query, and each
 * edit is written back through updateQuery. invokeLazyColumn builds the list from the constructor
 * values. When searching is true it shows results, plus a fallback entry if there are none;
 * otherwise it shows a header, the africa codes, a second header, the diaspora codes and a closing
 * entry. Callback lambdas are stored with e0 and reused on later calls unless an input check
 * reports a change.
 */
package com.brarito.bonfoyer

import M.X2_2
import c0.b_2
import kotlin.jvm.functions.Function2

// Search field above a lazy list of countries, either search results or the Africa and diaspora sections.
internal class CountryPicker4(
    private val query: Q.b0_2,
    private val searching: Boolean,
    private val results: List<u3.g_2>,
    private val multiple: Boolean,
    private val onSave: (List<String>) -> Unit,
    private val africa: List<String>,
    private val english: Boolean,
    private val diaspora: List<String>,
    private val chosen: Q.b0_2
) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // The early return happens only when the low two bits of changed equal 2 and B() returns
        // true. For example, changed = 6 gives 6 and 3 = 2 and may return early, while changed = 7
        // gives 3 and always renders.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val verticalArrangement = t.j_2.g(6f)
        val query = this.query
        val searching = this.searching
        val results = this.results
        val multiple = this.multiple
        val onSave = this.onSave
        val africa = this.africa
        val english = this.english
        val diaspora = this.diaspora
        val chosen = this.chosen
        val modifier = c0.n_2.e
        val measurePolicy = t.v_2.a(verticalArrangement, b_2.q, composer, 6)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val compositionLocalMap = composerImpl.m()
        val materialized = c0.a_2.d(composer, modifier)
        val factory = B0.j_2.b
        // Emit the column node and set its measure policy, locals and modifier.
        composerImpl.Y()
        // A new node is made from factory only when O is true; otherwise h0() runs instead, and
        // the same O flag forces the key hash to be written below.
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, measurePolicy)
        Q.d_2.X(B0.j_2.e, composer, compositionLocalMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            V1.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(B0.j_2.d, composer, materialized)
        // The field only shows what query holds, so the typed text lives in query and not in this
        // object; onValueChange must write every edit back or the field would not change.
        val searchField = CountryPolicyKt.`CountryPicker$lambda$17`(query)
        val shape = A.e_2.b(14f)
        val fieldModifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        composerImpl.U(1338012140)
        val queryChanged = composerImpl.f(query)
        var queryUpdater = composerImpl.K()
        val empty = Q.l_2.a
        // The updater is rebuilt only when f(query) reports a change or K() returns the sentinel
        // Q.l_2.a; otherwise the lambda stored earlier by e0 is reused.
        if (queryChanged || queryUpdater === empty) {
            queryUpdater = { it: String -> updateQuery(query, it) }
            composerImpl.e0(queryUpdater)
        }
        val onValueChange = queryUpdater as (String) -> Unit
        composerImpl.p(false)
        val label = `ComposableSingletons$CountryPolicyKt`.INSTANCE.`getLambda_3$app_release`()
        X2_2.b(
            searchField,
            onValueChange,
            fieldModifier,
            false,
            false,
            null,
            label,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            true,
            0,
            0,
            null,
            shape,
            null,
            composer,
            1573248,
            12582912,
            0,
            6160312
        )
        val listModifier = androidx.compose.foundation.layout.c_2.j(modifier, 0.0f, 380f, 1)
        composerImpl.U(1338022798)
        // Kotlin's or does not short-circuit, so all seven checks run on every call even after one
        // is true; any change rebuilds the list content lambda.
        val contentChanged = composerImpl.g(searching) or
            composerImpl.h(results) or
            composerImpl.g(multiple) or
            composerImpl.f(onSave) or
            composerImpl.h(africa) or
            composerImpl.g(english) or
            composerImpl.h(diaspora)
        var content = composerImpl.K()
        if (contentChanged || content === empty) {
            content = { lazy: u.q_2 ->
                this.invokeLazyColumn(
                    searching,
                    results,
                    africa,
                    diaspora,
                    multiple,
                    onSave,
                    chosen,
                    english,
                    lazy
                )
            }
            composerImpl.e0(content)
        }
        val columnContent = content as (u.q_2) -> Unit
        composerImpl.p(false)
        D2.p3_2.a(listModifier, null, null, false, null, null, null, false, columnContent, composer, 6, 254)
        // p(true) closes the column opened before the search field, after both the field and the
        // list are emitted.
        composerImpl.p(true)
    }

    private fun invokeLazyColumn(
        searching: Boolean,
        results: List<u3.g_2>,
        africa: List<String>,
        diaspora: List<String>,
        multiple: Boolean,
        onSave: (List<String>) -> Unit,
        chosen: Q.b0_2,
        english: Boolean,
        lazyColumn: u.q_2
    ) {
        // Because of the if/else, results and the two fixed sections are never shown together.
        if (searching) {
            val size = results.size
            // Items keyed by country, without a content type.
            (lazyColumn as u.h_2).r(
                size,
                { index: Int -> resultKey(results[index]) },
                { _: Int -> null },
                Y.a_2(-632812321, SearchResultItemContent(results, multiple, onSave, chosen), true)
            )
            // The fallback entry is added after zero result items, so an empty search still leaves
            // one entry in the list.
            if (results.isEmpty()) {
                u.q_2.c(
                    lazyColumn,
                    null,
                    `ComposableSingletons$CountryPolicyKt`.INSTANCE.`getLambda_4$app_release`(),
                    3
                )
            }
        } else {
            val singletons = `ComposableSingletons$CountryPolicyKt`.INSTANCE
            // The call order is the display order: header, africa items, second header, diaspora
            // items, closing entry.
            u.q_2.c(lazyColumn, null, singletons.`getLambda_5$app_release`(), 3)
            val africaSize = africa.size
            val lazyList = lazyColumn as u.h_2
            lazyList.r(
                africaSize,
                { index: Int -> africaKey(africa[index]) },
                { _: Int -> null },
                Y.a_2(-632812321, AfricaItemContent(africa, english, multiple, onSave, chosen), true)
            )
            u.q_2.c(lazyColumn, null, singletons.`getLambda_6$app_release`(), 3)
            val diasporaSize = diaspora.size
            lazyList.r(
                diasporaSize,
                { index: Int -> diasporaKey(diaspora[index]) },
                { _: Int -> null },
                Y.a_2(-632812321, DiasporaItemContent(diaspora, english, multiple, onSave, chosen), true)
            )
            u.q_2.c(lazyColumn, null, singletons.`getLambda_7$app_release`(), 3)
        }
    }

    companion object {
        private fun resultKey(it: u3.g_2): Any {
            // A result whose e is FR gets the key sFR. The s, a and d prefixes keep a code that is
            // listed in both sections apart, for example aSN and dSN.
            return "s${it.e}"
        }

        private fun africaKey(it: String): Any {
            return "a$it"
        }

        private fun diasporaKey(it: String): Any {
            return "d$it"
        }

        /**
         * Called by onValueChange for each edit, passing the new text to CountryPicker$lambda$18
         * along with query.
         */
        private fun updateQuery(query: Q.b0_2, it: String) {
            CountryPolicyKt.`CountryPicker$lambda$18`(query, it)
        }
    }
}
