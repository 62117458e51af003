package com.brarito.bonfoyer

import com.brarito.bonfoyer.PushRoute.Destination
import com.brarito.bonfoyer.PushRoute.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PushRouteTest {
    private val chats = setOf("c1")
    private val members = setOf("p1")

    private fun route(type: String, conversation: String? = null, profile: String? = null, refreshed: Boolean = false) =
        PushRoute.resolve(type, conversation, profile, chats, members, refreshed)

    @Test
    fun pushesOpenTheirConversationPageOrMember() {
        // A named conversation opens once known, waits while unknown, then falls back to Messages.
        assertEquals(Destination(Screen.CONVERSATION, "c1"), route("message", "c1"))
        assertEquals(Destination(Screen.CONVERSATION, "c1"), route("match", "c1", "p1"))
        assertNull(route("message", "c2"))
        assertEquals(Destination(Screen.MESSAGES), route("message", "c2", refreshed = true))
        assertEquals(Destination(Screen.MESSAGES), route("message", " "))

        // Social news opens the page it lives on.
        assertEquals(Destination(Screen.LIKES), route("like", profile = "p9"))
        assertEquals(Destination(Screen.LIKES), route("visit"))
        assertEquals(Destination(Screen.MATCHES), route("match", profile = "p1"))
        assertEquals(Destination(Screen.FAMILY), route("family_opinion"))
        assertEquals(Destination(Screen.PROFILE), route("selfie"))

        // Other pushes naming a member open it once known; nothing to open goes Home.
        assertEquals(Destination(Screen.MEMBER, "p1"), route("announce", profile = "p1"))
        assertNull(route("announce", profile = "p2"))
        assertEquals(Destination(Screen.HOME), route("announce", profile = "p2", refreshed = true))
        assertEquals(Destination(Screen.HOME), route("announce"))
    }
}
