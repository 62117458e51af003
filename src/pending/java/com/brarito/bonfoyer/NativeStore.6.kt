/*
 * Keeps the member's local profile, premium, exclusive-period, social and conversation state in
 * SharedPreferences and merges server-sent data into it. Each method first updates the in-memory
 * properties, then writes the same values through one preferences editor with apply(). Because of
 * this, preferences must be assigned before any method runs. The server-merge methods reconcile
 * local sets with server lists, keeping entries that were edited recently or exist only locally.
 * The payment and renewal methods extend expiry timestamps, with guards so a payment reference or
 * a renewal is applied only once.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class NativeStore (
) {

    internal fun applyServerConversations(
        accepted: Set<String>,
        declined: Set<String>,
        awaitingProfiles: Set<String>,
        unread: Set<String>,
    ) {
        // Entries chosen by serverSyncedEntries are replaced with the server set, and all other
        // local entries stay.
        acceptedMessageRequests =
            acceptedMessageRequests - serverSyncedEntries(acceptedMessageRequests) + accepted
        declinedMessageRequests =
            declinedMessageRequests - serverSyncedEntries(declinedMessageRequests) + declined
        sentRequests = sentRequests - serverSyncedEntries(sentRequests) + awaitingProfiles
        // A conversation the server reports as unread leaves both the read and deleted sets, so it
        // shows again as unread.
        readConversations = readConversations - unread
        deletedConversations = deletedConversations - unread
        preferences.edit()
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("sent_requests", sentRequests)
            .putStringSet("read_conversations", readConversations)
            .putStringSet("deleted_conversations", deletedConversations)
            .apply()
    }
}
