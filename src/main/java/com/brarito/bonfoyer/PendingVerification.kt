/*
 * Persists one in-progress verification as a single JSON file in no-backup storage: identifier,
 * channel, create flag, resend time and an optional registration draft. save overwrites it, read
 * returns it only within an hour of saving, draft rebuilds a RegistrationDraft from it, and clear
 * deletes it. All file and parse errors are swallowed.
 */
package com.brarito.bonfoyer

import android.content.Context
import org.json.JSONObject
import java.io.File

class PendingVerification(context: Context) {

    private val file = File(context.noBackupFilesDir, "bonfoyer_pending_v195.json")

    /**
     * The returns inside the inline runCatching leave read itself. A missing file or bad JSON
     * gives null.
     */
    fun read(): JSONObject? = runCatching {
        if (!file.exists()) return null
        val item = JSONObject(file.readText())
        // Saved at 10:00 and read after 11:00 exceeds 3,600,000 ms, so the file is deleted. A
        // missing savedAt reads as 0 and always expires.
        if (System.currentTimeMillis() - item.optLong("savedAt") > 60L * 60L * 1000L) {
            clear()
            return null
        }
        item
    }.getOrNull()

    /**
     * If any field is missing, the whole draft is null rather than partly filled.
     */
    fun draft(): RegistrationDraft? = read()?.optJSONObject("draft")?.let { item ->
        runCatching {
            RegistrationDraft(
                name = item.getString("name"),
                identifier = item.getString("identifier"),
                city = item.getString("city"),
                gender = item.getString("gender"),
                birthDate = item.getString("birthDate"),
                residence = item.getString("residence"),
                community = item.getString("community")
            )
        }.getOrNull()
    }

    fun save(identifier: String, channel: String, create: Boolean, resendAt: Long, draft: RegistrationDraft?) {
        val item = JSONObject()
            .put("identifier", identifier)
            .put("channel", channel)
            .put("create", create)
            .put("resendAt", resendAt)
            .put("savedAt", System.currentTimeMillis())
        draft?.let {
            item.put(
                "draft",
                JSONObject()
                    .put("name", it.name)
                    .put("identifier", it.identifier)
                    .put("city", it.city)
                    .put("gender", it.gender)
                    .put("birthDate", it.birthDate)
                    .put("residence", it.residence)
                    .put("community", it.community)
            )
        }
        // A failed write is ignored, so callers get no signal of it.
        runCatching { file.writeText(item.toString()) }
    }

    fun clear() {
        runCatching { file.delete() }
    }
}
