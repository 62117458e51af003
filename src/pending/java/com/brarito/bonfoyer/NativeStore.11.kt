/*
 * Keeps the member's app state in SharedPreferences and, where server objects have been set,
 * forwards actions to them. Most mutators follow one pattern: build a new immutable set, list or
 * map, assign it to the in-memory field, then persist the same value with an asynchronous apply().
 * Several methods branch on serverUserId: when it is set, the request goes to serverProfile and
 * local fields stay untouched. The preferences and state fields are lateinit, so they must be
 * assigned before any method runs, or Kotlin throws UninitializedPropertyAccessException. Server
 * results come back through callback objects that receive this store plus the keys they need.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.ThemeMode
import org.json.JSONObject

class NativeStore {



    internal fun saveIdentityRemote(
        name: String,
        birth: String,
        city: String,
        profession: String,
        bio: String,
        religion: String,
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit
    ) {
        // An unparseable birth date or an age outside 18..120 returns silently, and done is never
        // called.
        val age = memberAgeFromBirthDate(birth) ?: return
        if (age !in 18..120) return
        serverProfile?.save(
            JSONObject()
                .put("first_name", name.trim())
                .put("birth_date", birth)
                .put("city", city.trim())
                .put("profession", profession.trim())
                .put("bio", bio.trim())
                .put("religion", religion)
                .apply {
                    // Optional fields are sent only when serverProfile reports the field exists.
                    if (serverProfile?.serverHasField("height_cm") == true) {
                        put("height_cm", heightCm)
                    }
                    if (serverProfile?.serverHasField("weight_kg") == true) {
                        put("weight_kg", weightKg)
                    }
                    if (serverProfile?.serverHasField("weight_visible") == true) {
                        put("weight_visible", weightVisible)
                    }
                }
        ) {
            // The callback receives the values that were requested, not values read back from the
            // server.
            saveIdentityRemoteCallback(this, heightCm, weightKg, weightVisible, done)
        }
    }

    }

}
