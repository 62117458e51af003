package com.brarito.bonfoyer

// Footer links (terms, community charter, privacy) laid out in a flow row.
class WelcomeFooterLinksContent(
    private val copy: WelcomeCopy,
    private val link: Long,
    private val onOpen: b4.c_2
) : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.S_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(flowRowScope: t.S_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val footTerms = copy.footTerms
        val footCharter = copy.footCharter
        val footPrivacy = copy.footPrivacy
        // The list order sets the button order. The keys stay the same literals whatever text the
        // copy holds.
        val links = P3.o_2.g(
            O3.i_2("terms", footTerms),
            O3.i_2("community", footCharter),
            O3.i_2("privacy", footPrivacy)
        )
        val linkColor = link
        val open = onOpen
        // Each entry is cast back to O3.i_2, and e is read as the key and f as the label, in the
        // order the pairs were built above.
        for (entry in links) {
            val pair = entry as O3.i_2
            val key = pair.e as String
            val label = pair.f as String
            val buttonModifier = androidx.compose.foundation.layout.c_2.j(c0.n_2.e, 48f, 0.0f, 2)
            val contentPadding = androidx.compose.foundation.layout.a_2.b(8f, 2f)
            val colors = M.C_2.g(linkColor, composer)
            val impl = composer as Q.q_2
            // The same group key, -824608403, is used on every pass of the loop.
            impl.U(-824608403)
            // The handler is rebuilt when open or this link's key is flagged. The label is not
            // checked, and the handler captures only key and open.
            val keyChanged = impl.f(open) or impl.f(key)
            var onClick = impl.K()
            if (keyChanged || onClick === Q.l_2.a) {
                onClick = object : b4.a_2 {
                    override fun invoke(): Any? {
                        open.invoke(key)
                        return O3.p_2.a
                    }
                }
                impl.e0(onClick)
            }
            impl.p(false)
            // Each button gets a new FooterLinkLabel, wrapped by Y.b_2.b under key 1229984615. The
            // colours and padding are the same for all three.
            M.e2_2.k(onClick as b4.a_2, buttonModifier, false, null, colors, null, null, contentPadding, null,
                Y.b_2.b(1229984615, FooterLinkLabel(label), impl), impl, 817889328, 364)
        }
    }
}
