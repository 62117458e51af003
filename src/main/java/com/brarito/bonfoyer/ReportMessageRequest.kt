/*
 * Reports a message either through the bf_report_message RPC when a server id exists, or through
 * reportMessageProfile for a server member peer. The profile path is also the fallback when the
 * RPC itself is missing. Success calls onReported, and any non-cancellation failure calls
 * onRestore and shows reportFailed, both only while social.active.
 */
package com.brarito.bonfoyer

import java.util.concurrent.CancellationException
import org.json.JSONObject

internal suspend fun reportMessageRequest(
    social: ServerSocial,
    serverId: Long?,
    peerId: String,
    reason: String,
    onReported: () -> Unit,
    onRestore: () -> Unit,
    reportFailed: String,
    messageId: String,
    safeReason: String,
) {
    try {
        if (serverId == null) {
            if (!isServerMemberId(peerId)) throw IllegalStateException("no target")
            reportMessageProfile(messageId, safeReason, social, peerId)
        } else {
            try {
                social.optionalRpc(
                    "bf_report_message",
                    JSONObject().put("p_message", serverId).put("p_reason", reason),
                )
            } catch (error: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine never counts as a failed
                // report.
                throw error
            } catch (error: Exception) {
                // Errors that are not AuthFailure give an empty code, so they never match the
                // tolerated codes below.
                val code = (error as? AuthFailure)?.detail.orEmpty()
                // An unavailable or already reported message counts as reported.
                if (!code.contains("MESSAGE_UNAVAILABLE") && !code.contains("ALREADY")) {
                    // Any other error reaches the outer catch and triggers onRestore.
                    if (!social.isMissingRpc(error) || !isServerMemberId(peerId)) throw error
                    reportMessageProfile(messageId, safeReason, social, peerId)
                }
            }
        }
        if (social.active) onReported()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        if (!social.active) return
        onRestore()
        AppFeedback.show(reportFailed)
    }
}

/** Reports the peer of a message as a profile report (bf_report), for a message without a
 *  server id or when bf_report_message is not deployed. */
private suspend fun reportMessageProfile(messageId: String, reason: String, social: ServerSocial, peerId: String) {
    val text = "Message signalé" + (if (messageId.isBlank()) "" else " ($messageId)") + " : " + reason.ifBlank { "sans motif" }
    social.auth.socialRpc("bf_report", JSONObject().put("p_target", peerId).put("p_reason", text.take(1000)))
}
