/*
 * Renders the filter strip of the conversation list. Four options (all, unread, requests,
 * important) are built with labels and icons, and then each is drawn as one pill inside a row. A
 * pill is selected when MessagesScreenKt.`ConversationList$lambda$41` applied to listFilter
 * returns its key, and clicking it passes that key to selectFilter. The unread and request totals
 * only decide whether those two pills carry an alert dot. The two icons drawn from paths are built
 * on first use and kept in static fields shared by every call.
 */
package com.brarito.bonfoyer

import M.q4
import Q.V0_2
import c0.b_2
import androidx.compose.foundation.lazy.LazyItemScope

internal class ConversationFilterRow(
    private val unreadTotal: Int,
    private val incomingRequestTotal: Int,
    private val listFilter: Q.d0_2
) : b4.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as LazyItemScope, p2 as Q.m_2, (p3 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val allLabel = BonFoyerAppKt.tr("Tous", "All", composer, 54)
        // icons are built once and cached in their static holders
        var chatBubbleIcon: p0.f_2? = W2.W2_2.a
        if (chatBubbleIcon == null) {
            val builder = p0.e_2("Rounded.ChatBubbleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = j0.v_2.b
            val fill = j0.c0_2(black)
            val path = Q.T0_2(2)
            path.k(20.0f, 4.0f)
            path.p(12.0f)
            path.g(5.17f)
            path.i(4.0f, 17.17f)
            path.o(4.0f)
            path.g(20.0f)
            path.k(20.0f, 2.0f)
            path.g(4.0f)
            path.e(2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f)
            path.p(15.59f)
            path.f(0.0f, 0.89f, 1.08f, 1.34f, 1.71f, 0.71f)
            path.i(6.0f, 18.0f)
            path.h(14.0f)
            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.o(4.0f)
            path.e(22.0f, 2.9f, 21.1f, 2.0f, 20.0f, 2.0f)
            path.i(20.0f, 2.0f)
            path.d()
            p0.e_2.a(builder, path.e, 0, fill)
            chatBubbleIcon = builder.b()
            W2.W2_2.a = chatBubbleIcon
        }
        val allOption = O3.n_2("all", allLabel, chatBubbleIcon)
        val unreadLabel = BonFoyerAppKt.tr("Non lus", "Unread", composer, 54)
        // Uses the same build-once scheme as the icon above, cached in W2.O3_2.a. The requests and
        // important icons instead come from W2.M3_2.b() and X2.l0_2.a().
        var markUnreadIcon: p0.f_2? = W2.O3_2.a
        if (markUnreadIcon == null) {
            val builder = p0.e_2("Rounded.MarkChatUnread", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = j0.v_2.b
            val fill = j0.c0_2(black)
            val path = Q.T0_2(2)
            path.k(22.0f, 6.98f)
            path.o(16.0f)
            path.f(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            path.g(6.0f)
            path.j(-4.0f, 4.0f)
            path.o(4.0f)
            path.f(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
            path.h(10.1f)
            path.e(14.04f, 2.32f, 14.0f, 2.66f, 14.0f, 3.0f)
            path.f(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f)
            path.e(20.13f, 8.0f, 21.16f, 7.61f, 22.0f, 6.98f)
            path.d()
            path.k(16.0f, 3.0f)
            path.f(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            path.m(3.0f, -1.34f, 3.0f, -3.0f)
            path.m(-1.34f, -3.0f, -3.0f, -3.0f)
            path.l(16.0f, 1.34f, 16.0f, 3.0f)
            path.d()
            p0.e_2.a(builder, path.e, 0, fill)
            markUnreadIcon = builder.b()
            W2.O3_2.a = markUnreadIcon
        }
        // Slots 0 to 3 are all filled before P3.o_2.g reads the array, so no null slot is handed
        // on. The loop below walks the list that call returns.
        val options = arrayOfNulls<O3.n_2>(4)
        options[0] = allOption
        options[1] = O3.n_2("unread", unreadLabel, markUnreadIcon)
        val requestsLabel = BonFoyerAppKt.tr("Demandes", "Requests", composer, 54)
        val requestsIcon = W2.M3_2.b()
        options[2] = O3.n_2("requests", requestsLabel, requestsIcon)
        val importantLabel = BonFoyerAppKt.tr("Importants", "Important", composer, 54)
        val importantIcon = X2.l0_2.a()
        options[3] = O3.n_2("important", importantLabel, importantIcon)
        val filterOptions = P3.o_2.g(options)
        val modifierCompanion = c0.n_2.e
        val fullWidth = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
        val padding = 2f
        val modifier = androidx.compose.foundation.layout.a_2.m(fullWidth, padding, padding)
        val arrangement = t.j_2.g(6f)
        val unreadCount = unreadTotal
        val requestCount = incomingRequestTotal
        val filterState = listFilter
        val measurePolicy = t.l0_2.b(arrangement, b_2.n, composer, 6)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, modifier)
        // emit the row layout node
        val constructor = B0.j_2.b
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
        val rowScope = t.o0_2.a
        composerImpl.U(2061478853)
        // For each option, the colors, border and click handler are chosen from selected, and the
        // pill content is a ConversationFilterLabel built with the option's label and hasNew.
        for (option in filterOptions as List<O3.n_2>) {
            val key = option.e as String
            val label = option.f as String
            // The four keys are distinct literals, so at most one of them can equal the single
            // value returned for filterState.
            val selected = MessagesScreenKt.`ConversationList$lambda$41`(filterState) == key
            // && binds tighter than ||, so the dot needs both the matching key and a positive
            // total. With unreadTotal 3 and incomingRequestTotal 0, only the unread pill gets
            // hasNew; all and important never do.
            val hasNew = key == "unread" && unreadCount > 0 ||
                key == "requests" && requestCount > 0
            val shape = A.e_2.a()
            val containerColor: Long
            // Selected pills use the scheme's a field as container color and b as content color,
            // with no border. Other pills use glassPillColor, glassPillBorder and the scheme's q
            // field.
            if (selected) {
                composerImpl.U(821959879)
                val colorSchemeLocal: V0_2 = M.k0_2.a
                containerColor = (composerImpl.k(colorSchemeLocal) as M.i0_2).a
            } else {
                composerImpl.U(821960304)
                containerColor = ProFormKt.glassPillColor(composer, 0)
            }
            composerImpl.p(false)
            composerImpl.U(2061499626)
            val border: o.u_2? = if (selected) null else ProFormKt.glassPillBorder(composer, 0)
            composerImpl.p(false)
            val contentColor: Long
            if (selected) {
                composerImpl.U(821966089)
                val colorSchemeLocal: V0_2 = M.k0_2.a
                contentColor = (composerImpl.k(colorSchemeLocal) as M.i0_2).b
            } else {
                composerImpl.U(821967401)
                val colorSchemeLocal: V0_2 = M.k0_2.a
                contentColor = (composerImpl.k(colorSchemeLocal) as M.i0_2).q
            }
            composerImpl.p(false)
            // pill width grows with the label length, at least 42 high
            val pillModifier = androidx.compose.foundation.layout.c_2.j(
                rowScope.b(modifierCompanion, label.length + 3.0f, true), 42f, 0.0f, 2
            )
            composerImpl.U(821948628)
            // `or` evaluates both f calls every time, unlike ||. A new handler is built when
            // either call returns true or when K() returns Q.l_2.a; otherwise the stored one is
            // reused. This keeps the handler tied to the current filterState and key.
            val invalid = composerImpl.f(filterState) or composerImpl.f(key)
            var remembered = composerImpl.K()
            if (invalid || remembered === Q.l_2.a) {
                remembered = object : b4.a_2 {
                    override fun invoke(): Any? = selectFilter(filterState, key)
                }
                composerImpl.e0(remembered)
            }
            val onClick = remembered as b4.a_2
            composerImpl.p(false)
            q4.c(
                onClick, pillModifier, false, shape, containerColor, contentColor, 0.0f, 0.0f, border, null,
                Y.b_2.b(444197111, ConversationFilterLabel(label, hasNew), composer), composer, 0, 708
            )
        }
        // This p(false) follows the whole loop and pairs with U(2061478853). The p(true) that
        // follows pairs with the Y() at the start of the row.
        composerImpl.p(false)
        composerImpl.p(true)
    }

    companion object {
        @JvmStatic
        fun selectFilter(listFilter: Q.d0_2, key: String): O3.p_2 {
            MessagesScreenKt.`ConversationList$lambda$42`(listFilter, key)
            return O3.p_2.a
        }
    }
}
