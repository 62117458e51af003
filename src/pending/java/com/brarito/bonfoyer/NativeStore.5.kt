/*
 * Holds the app's local user state as Compose-observable properties, each seeded from one private
 * SharedPreferences file when the store is built. All setters are private, so every change goes
 * through a method that first assigns the in-memory value, which lets the UI recompose, and then
 * writes the same value back with an asynchronous apply(). Some methods also sync with
 * MemberDirectory and then ask serverSocial to refresh, or undo the local change if the server
 * call fails. The wedding helpers derive a period key from the premium plan, so usage counts start
 * again in each new period.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NativeStore(context: Context) {
    /**
     * A plan counts as weekly if its duration resolves to 7 days or if it is named "test semaine".
     */
    private fun weddingIsWeeklyPlan(): Boolean =
        premiumDurationDays(premiumPlan) == 7 || premiumPlan == "test semaine"

    // Weekly plans are counted per premium period, other plans per calendar month.
    private fun weddingPeriodKey(): String =
        if (weddingIsWeeklyPlan()) {
            "w$premiumUntil"
        } else {
            // A weekly key such as "w" followed by premiumUntil changes whenever the premium end
            // time changes, so a renewal starts a fresh count. A monthly key changes on the first
            // day of each month.
            SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date())
        }

    /**
     * When the stored period differs from the current key, the result is 0 and nothing is
     * rewritten, so the count resets without any cleanup step.
     */
    private fun weddingPremiumUsedNow(): Int =
        if (preferences.getString("wedding_premium_period", "") == weddingPeriodKey()) weddingPremiumUsed else 0

}
