/*
 * Keeps the signed-in session (AuthSession) as one JSON file in no-backup storage, beside the
 * pending-verification, suspension and account-cache files of ServerAuth. Writes go through
 * AtomicFile, so a crash mid-write leaves the previous session readable; any error reads as no
 * session.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.util.AtomicFile
import org.json.JSONObject
import java.io.File

class SessionVault(context: Context) {

    private val file = AtomicFile(File(context.noBackupFilesDir, "bonfoyer_session.json"))

    /** The stored session, or null when there is none or it cannot be read. */
    fun read(): AuthSession? = runCatching {
        AuthSession.parse(JSONObject(file.readFully().decodeToString()))
    }.getOrNull()

    fun save(session: AuthSession) {
        runCatching {
            val stream = file.startWrite()
            try {
                stream.write(session.json().toString().toByteArray())
                file.finishWrite(stream)
            } catch (error: Exception) {
                file.failWrite(stream); throw error
            }
        }
    }

    fun clear() {
        runCatching { file.delete() }
    }
}
