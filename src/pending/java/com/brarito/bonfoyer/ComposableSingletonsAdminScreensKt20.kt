/*
 * Renders one audit-log entry from a JSONObject: a label built by auditLabel from "action", then
 * the "created_at" date formatted by adminDate in small coloured text, then a branch on the
 * action. Actions starting with "country" get a summary from countryAuditSummary; all others show
 * an optional reason and a StatusPill. There is no skip test, so every call emits the whole entry.
 */
package com.brarito.bonfoyer

import M.F4_2
import org.json.JSONObject

object ComposableSingletonsAdminScreensKt20 : b4.g_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.x_2, entry as JSONObject, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: t.x_2, entry: JSONObject, composer: Q.m_2, changed: Int) {
        // Audit log entry: action, date and detail.
        F4_2.b(auditLabel(entry.str("action"), composer, 0), null, 0L, 0L, null, P0.z_2.l, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
        // The date uses font size X2.F4_2.b(12) and colour s from the composer-provided value for
        // M.k0_2.a, matching the notice text in the other objects.
        val date = adminDate(entry.str("created_at"))
        val fontSize = X2.F4_2.b(12)
        val colorSchemeLocal = M.k0_2.a
        val composerImpl = composer as Q.q_2
        F4_2.b(date, null, (composerImpl.k(colorSchemeLocal) as M.i0_2).s, fontSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
        // optJSONObject gives null when "detail" is absent or not an object; every later read goes
        // through ?. so a null detail never throws.
        val detail = entry.optJSONObject("detail")

        // Country actions use a dedicated summary line.
        if (entry.str("action").startsWith("country")) {
            // Each U call is closed by a p(false); this branch opens one and closes one, so any
            // new branch must keep them paired.
            composerImpl.U(-1016997590)
            val summary = countryAuditSummary(entry.str("action"), entry.str("target_id"), detail, composerImpl, 0)
            // A null summary draws nothing, leaving only the label and date for this entry.
            if (summary != null) {
                F4_2.b(summary, null, 0L, X2.F4_2.b(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 3072, 0, 131062)
            }
            composerImpl.p(false)
        } else {
            // This branch opens two groups, at the two U calls, and closes both with the two
            // p(false) calls, in that order.
            composerImpl.U(-1016813543)
            val reason = detail?.str("reason") ?: ""
            composerImpl.U(2045411583)
            if (!reason.isBlank()) {
                F4_2.b(reason, null, 0L, X2.F4_2.b(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 3072, 0, 131062)
            }
            composerImpl.p(false)
            // "status" is the fallback: detail {"after":"","status":"closed"} shows a pill reading
            // "closed", and a null detail leaves both empty so no pill appears.
            var after = detail?.str("after") ?: ""
            if (after.isBlank()) {
                after = detail?.str("status") ?: ""
            }
            if (!after.isBlank()) {
                StatusPill(after, composerImpl, 0)
            }
            composerImpl.p(false)
        }
    }
}
