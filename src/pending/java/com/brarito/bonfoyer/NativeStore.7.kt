/*
 * Holds the app's member state in memory and keeps it in SharedPreferences, so most setters change
 * a field and then write the same value under a fixed key. Server data enters through
 * applyServerProfile and applyServerSocial. Those two calls overwrite the local fields and record
 * what they have seen so that later syncs can spot changes. User actions make small edits to
 * string sets, counters and flags, and each one persists its change with an apply() call.
 * deleteLocalAccount clears the preferences and resets every field at once.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import org.json.JSONObject

/**
 * Takes an optional server user id, the preferences store and three directories whose files
 * deleteLocalAccount wipes. A null serverUserId marks a local-only account, and several methods
 * change their behaviour on that.
 */
class NativeStore(
    private val serverUserId: String?,
    private val preferences: SharedPreferences,
    private val profilePhotoDirectory: File,
    private val voiceDirectory: File,
    private val shareDirectory: File,
    private val sentCounts: a0.w_2,
    ) {

    /**
     * Spends one wedding photo allowance and returns false when none is left. The sources are
     * checked in a fixed order: period premium quota, then the one free photo, then paid credits.
     * For example, with no premium left, the free photo used and 2 credits, the credits drop to 1
     * and the call returns true.
     */
    fun consumeWeddingPhoto(): Boolean {
        // One editor collects the change from whichever branch runs. It is applied only once,
        // after a branch succeeds.
        val edit = preferences.edit()
        when {
            // The premium count is rebuilt from weddingPremiumUsedNow and stored with the current
            // period key, so a new period starts from a fresh count.
            weddingPremiumLeft() > 0 -> { // 1) quota premium de la période
                weddingPremiumUsed = weddingPremiumUsedNow() + 1
                edit.putInt("wedding_premium_used", weddingPremiumUsed)
                    .putString("wedding_premium_period", weddingPeriodKey())
            }
            !weddingFreeUsed -> { // 2) le tout premier, offert
                weddingFreeUsed = true
                edit.putBoolean("wedding_free_used", true)
            }
            weddingCredits > 0 -> { // 3) un crédit
                weddingCredits--
                edit.putInt("wedding_credits", weddingCredits)
            }
            else -> return false // plus rien de disponible
        }
        // The else branch returns before this line, so a refused request writes nothing.
        edit.apply()
        return true
    }
}
