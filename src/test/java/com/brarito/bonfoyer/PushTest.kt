/*
 * Exercises push handling under Robolectric. BfMessagingService turns a RemoteMessage into a
 * notification, Push carries its data into a pending route, Push.register and unregister move the
 * FCM token to and from the server, and NotificationsScreen marks rows read, reads all and deletes
 * with undo on a NativeStore. Each test starts a fresh ServerStandIn and points the app at it
 * through the bonfoyer.server.url system property; teardown clears the property and stops the
 * server. The token tests read the server's side through pushTokens and the retry state through
 * the bf_push shared preferences, so they depend on the keys written there.
 */
package com.brarito.bonfoyer

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.brarito.bonfoyer.stubs.ServerStandIn
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes through BfMessagingService and the device token against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Under Robolectric, activeNotifications on this manager lists what the service has posted
     * during the test.
     */
    private val notifications get() = context.getSystemService(NotificationManager::class.java)!!

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    /**
     * Only the ServerAuth is returned, because Push.register and unregister take the auth and no
     * store.
     */
    private suspend fun member(phone: String): ServerAuth {
        val auth = registeredMember(context, phone, "Awa", "Femme")
        return auth
    }

    /**
     * Read before and after unregister to tell whether the device token was replaced.
     */
    private fun fcmToken(): String = FirebaseMessaging.getInstance().token.result

    /**
     * A message with both data and a notification part. The profile_id is always p1, and the
     * message id is m- followed by the conversation, so c1 gives m-c1.
     */
    private fun push(type: String, conversation: String) = RemoteMessage(
        mapOf("type" to type, "conversation_id" to conversation, "profile_id" to "p1"),
        RemoteMessage.Notification("Issa", "Salam"),
        "m-$conversation",
    )

    @Test
    fun aMessagePushShowsANotificationThatOpensItsConversation() {
        // setupService builds the service through Robolectric's lifecycle, so onMessageReceived
        // can be called directly without Firebase delivering anything.
        val service = Robolectric.setupService(BfMessagingService::class.java)
        service.onMessageReceived(push("message", "c1"))

        // single() fails if the push posted no notification or more than one.
        val shown = notifications.activeNotifications.single()
        assertEquals("c1", shown.tag)
        assertTrue(Push.dataDirty)
        // savedIntent is the Intent wrapped in the notification's PendingIntent. Passing it to
        // consume does what a tap would and fills Push.pending with the push's type, conversation
        // and profile.
        Push.consume(shadowOf(shown.notification.contentIntent).savedIntent)
        assertEquals("message", Push.pending?.type)
        assertEquals("c1", Push.pending?.conversationId)
        assertEquals("p1", Push.pending?.profileId)

        // Read now: tidy takes it away.
        Push.tidy(context, emptySet())
        assertTrue(notifications.activeNotifications.isEmpty())

        // With message notifications off, a message push shows nothing.
        context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE).edit().putBoolean("notify_messages", false).commit()
        service.onMessageReceived(push("message", "c2"))
        // The list was already emptied by tidy, so any notification here could only come from the
        // c2 push.
        assertTrue(notifications.activeNotifications.isEmpty())
    }

    @Test
    fun theTokenReachesTheServerOnRegisterAndLeavesOnUnregister() = runBlocking {
        val auth = member("+22670000011")
        // Sends this device's FCM token for the member, and the assertion reads the same token
        // back from the server.
        Push.register(context, auth)
        val token = fcmToken()
        assertEquals(setOf(token), server.pushTokens(auth.currentUserId))

        Push.unregister(context, auth)
        // An empty set, not null, once the only token is removed.
        assertEquals(emptySet<String>(), server.pushTokens(auth.currentUserId))
        // The FCM token went too: the next sign-in registers a fresh one.
        assertNotEquals(token, fcmToken())
    }

    @Test
    fun aFailedRemovalIsRetried() = runBlocking {
        val auth = member("+22670000012")
        Push.register(context, auth)
        val token = fcmToken()
        // Push's own preferences; pending_removal marks an unregister that could not reach the
        // server.
        val push = context.getSharedPreferences("bf_push", Context.MODE_PRIVATE)

        server.stop() // the removal cannot reach the server
        Push.unregister(context, auth)
        assertTrue(push.getBoolean("pending_removal", false))
        // The FCM token stays unchanged until the retry has run, as the last assertion shows.
        assertEquals(token, fcmToken())

        // This only schedules the retry, hence the polling loop next.
        Push.retryPendingRemovalSoon(context)
        // Polls up to 100 times with 100 ms pauses, about 10 s at most; once the flag clears, the
        // remaining rounds return at once without waiting.
        repeat(100) { if (!push.getBoolean("pending_removal", false)) return@repeat; delay(100) }
        // The server is still stopped here, so the flag clears even though the removal never
        // reached it.
        assertFalse(push.getBoolean("pending_removal", false))
        // The token the server still holds no longer reaches this device.
        assertNotEquals(token, fcmToken())
        server = ServerStandIn.start(0) // for stopServer
    }

    @Test
    fun theListMarksReadReadsAllAndDeletesWithUndo() {
        // Set to approved so the verification row exists to be clicked; its id,
        // verification_approved, is the one expected read next.
        val store = NativeStore(context).apply { verificationStatus = "approved" }
        // The two ids the screen lists here; read-all is handed exactly this set.
        val ids = setOf(likedYouNotificationId(), "verification_approved")
        compose.setContent {
            // The positional arguments that carry data are the store, its read set,
            // markNotificationRead, read-all over ids and the 2; the rest are no-ops, false, empty
            // or null.
            NotificationsScreen(
                store, store.readNotifications, store::markNotificationRead, { store.markAllNotificationsRead(ids) }, {}, {}, {},
                2, false, emptyList(), null, null, null, {}, {}, {}, emptySet(),
            )
        }
        // Opening a row marks it read; "read all" reads the rest and goes away.
        compose.onNodeWithText("Vérification du profil").performClick()
        // Only the clicked row is read, so the other id is still unread.
        assertEquals(setOf("verification_approved"), store.readNotifications)
        compose.onNodeWithText("Tout marquer comme lu").performClick()
        assertEquals(ids, store.readNotifications)
        compose.onNodeWithText("Tout marquer comme lu").assertDoesNotExist()
        // A swipe deletes the row; Undo brings it back.
        compose.onNodeWithText("Nouveaux J’aime").performTouchInput { swipeLeft() }
        // The deletion is polled for up to 5 s in the store instead of being read right after the
        // swipe.
        compose.waitUntil(5_000) { likedYouNotificationId() in store.deletedNotifications }
        compose.onNodeWithText("Nouveaux J’aime").assertDoesNotExist()
        // Annuler is the undo action; it empties deletedNotifications again, which brings the row
        // back.
        compose.onNodeWithText("Annuler").performClick()
        compose.waitUntil(5_000) { store.deletedNotifications.isEmpty() }
        compose.onNodeWithText("Nouveaux J’aime").assertExists()
    }
}
