/*
 * Runs ServerSocial and its chat against a ServerStandIn server that is started fresh for each
 * test. The tests cover likes and matches, hiding and blocking, message requests, replies and read
 * receipts, the outbox, the server's own rules, and the compatibility score. Each member is
 * registered through registeredMember and gets a logged-in NativeStore and a ServerSocial, all on
 * one shared IO scope. The work runs in the background, so the tests poll with until instead of
 * asserting at once. Teardown closes every ServerSocial, cancels the scope, clears the URL
 * property and stops the server, in that order.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ServerSocial and ServerChat of two members against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerSocialTest {
    private lateinit var server: ServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A SupervisorJob keeps one failing background job from cancelling the others that share this
     * scope; the scope is cancelled only in stopServer.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every ServerSocial made by member, or made by hand in a test, is added here so that
     * stopServer can close it.
     */
    private val socials = ArrayList<ServerSocial>()

    @Before
    fun startServer() {
        server = ServerStandIn.start(0)
        // Sets the bonfoyer.server.url property to this server. The outbox test changes the same
        // property to cut the server off and then to bring it back.
        System.setProperty("bonfoyer.server.url", server.url())
    }

    @After
    fun stopServer() {
        // Closes the ServerSocial objects before cancelling the scope they run on, then clears the
        // property and stops the server last.
        socials.forEach { it.close(true) }
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }

    private class Member(val auth: ServerAuth, val social: ServerSocial) {
        /**
         * Throws if the auth has no current user, so a failed sign-up shows up here and not later
         * as a bad id.
         */
        val id get() = auth.currentUserId!!
    }

    private suspend fun member(phone: String, name: String, gender: String, birthDate: String = "1994-06-01"): Member {
        val auth = registeredMember(context, phone, name, gender, birthDate)
        val store = NativeStore(context, auth.currentUserId)
        store.loggedIn = true
        // Each member's ServerSocial is recorded in socials so that teardown closes it.
        return Member(auth, ServerSocial(context, auth, store, scope).also { socials += it })
    }

    private suspend fun until(what: String, check: suspend () -> Boolean) {
        // Checks up to 300 times with 100 ms between tries, so a condition has about 30 seconds
        // before the AssertionError naming what was awaited.
        repeat(300) { if (check()) return; delay(100) }
        throw AssertionError("timed out: $what")
    }

    /** `from` asks `to` with "Bonjour Issa"; once `to` sees the request, returns the conversation, with only `to` live. */
    private suspend fun request(from: Member, to: Member): String {
        var opened: String? = null
        // The onOpened callback receives the new conversation id. It is written from the social's
        // own coroutine, and until reads it from the test.
        from.social.chat.open(to.id, "Bonjour Issa", onOpened = { opened = it })
        until("the conversation") { opened != null }
        val conversation = opened!!
        // ChatDirectory is the app's one directory: as in the app, one account is live at a time.
        from.social.close(false)
        // Makes the recipient fetch at once instead of waiting for a scheduled refresh.
        to.social.chat.refreshNow()
        until("the request seen") { ChatDirectory.messages[conversation]?.any { it.text == "Bonjour Issa" && !it.mine } == true }
        return conversation
    }

    /**
     * fetchDiscover returns the rows and a paging cursor; only the user_id of each row on the
     * first page is kept.
     */
    private suspend fun ServerSocial.discoverIds() = fetchDiscover(DiscoverFilters(), null).first.map { it.getString("user_id") }

    private suspend fun ServerSocial.listIds(kind: String): List<String> {
        val items = listAll(kind).getJSONArray("items")
        // Each item of a listAll result wraps the other member under "profile", and its user_id is
        // read from there.
        return (0 until items.length()).map { items.getJSONObject(it).getJSONObject("profile").getString("user_id") }
    }

    @Test
    fun likesBackBecomeAMatchForBoth() = runBlocking {
        val awa = member("+22670000001", "Awa", "Femme")
        val issa = member("+22670000002", "Issa", "Homme")
        // Awa and Issa are the only members, so Awa's Discover holds Issa alone.
        assertEquals(listOf(issa.id), awa.social.discoverIds())

        awa.social.setLike(issa.id, true, false) {}
        until("awa's like") { issa.social.listIds("likes_received") == listOf(awa.id) }
        // A like in one direction does not make a match.
        assertEquals(emptyList<String>(), awa.social.listIds("matches"))

        issa.social.setLike(awa.id, true, false) {}
        until("the match") { issa.social.listIds("matches") == listOf(awa.id) }
        assertEquals(listOf(issa.id), awa.social.listIds("matches"))
    }

    @Test
    fun hideLastsUntilUndoneAndBlockHidesBothWays() = runBlocking {
        val awa = member("+22670000011", "Awa", "Femme")
        val issa = member("+22670000012", "Issa", "Homme")
        awa.social.syncHidden(issa.id, true)
        until("the hide") { awa.social.discoverIds().isEmpty() }
        // Hiding is one-sided: Awa hid Issa, yet Issa still finds Awa in Discover.
        assertEquals(listOf(awa.id), issa.social.discoverIds())
        awa.social.syncHidden(issa.id, false)
        until("the unhide") { awa.social.discoverIds() == listOf(issa.id) }

        var blocked = false
        issa.social.setBlock(awa.id, true, {}) { blocked = true }
        until("the block") { blocked }
        // After Issa blocks Awa, neither of them finds the other in Discover, unlike a hide.
        assertTrue(issa.social.discoverIds().isEmpty())
        assertTrue(awa.social.discoverIds().isEmpty())
        // serverBlocks holds pairs whose first element is the blocked member's id.
        until("the block list") { issa.social.serverBlocks.map { it.first } == listOf(awa.id) }
    }

    @Test
    fun twoMembersExchangeMessages() = runBlocking {
        val awa = member("+22670000021", "Awa", "Femme")
        val issa = member("+22670000022", "Issa", "Homme")
        val conversation = request(awa, issa)
        assertTrue(ChatDirectory.conversations.single().requested)
        issa.social.chat.send(conversation, "Bonjour Awa")
        // A positive id is taken as the server's acknowledgement of the reply; the outbox test
        // below checks the same thing together with !pending.
        until("issa's reply sent") { ChatDirectory.messages[conversation]?.any { it.text == "Bonjour Awa" && it.id > 0 } == true }
        // Opening the chat marks it read, which the sender sees as the read tick.
        issa.social.chat.markRead(conversation)
        // The raw result of bf_list_messages must hold a read_at with a string value, which means
        // the server has stored a read time.
        until("awa's message read") { awa.auth.socialRpc("bf_list_messages", JSONObject().put("p_conversation", conversation)).contains("read_at\":\"") }

        issa.social.close(false)
        // Issa's social is closed above, so Awa needs a new ServerSocial. Only one account is live
        // in ChatDirectory, and this one loads Awa's view of the conversation.
        val awaAgain = ServerSocial(context, awa.auth, NativeStore(context, awa.id).also { it.loggedIn = true }, scope)
            .also { socials += it }
        awaAgain.chat.refreshNow()
        until("awa sees the reply") { ChatDirectory.messages[conversation]?.any { it.text == "Bonjour Awa" && !it.mine } == true }
        val seen = ChatDirectory.messages.getValue(conversation)
        assertEquals(listOf("Bonjour Issa" to true, "Bonjour Awa" to false), seen.map { it.text to it.mine })
        // From Awa's side, her own request shows as READ because Issa marked it read, and Issa's
        // reply shows as SENT.
        assertEquals(listOf(ReceiptState.READ, ReceiptState.SENT), seen.map { it.receiptState() })
        assertEquals("accepted", ChatDirectory.info.getValue(conversation).status)
        // The one unread message is Issa's reply, which Awa has not opened.
        assertEquals(1, ChatDirectory.conversations.single().unread)
    }

    @Test
    fun theOutboxKeepsATextUntilTheServerAnswersAndARefusalReturnsIt() = runBlocking {
        val awa = member("+22670000041", "Awa", "Femme")
        val issa = member("+22670000042", "Issa", "Homme")
        val conversation = request(awa, issa)

        // With no server to answer, the text waits as a pending bubble, then goes out on the next try.
        System.setProperty("bonfoyer.server.url", "http://localhost:${java.net.ServerSocket(0).use { it.localPort }}")
        issa.social.chat.send(conversation, "Tu es l\u00e0 ?")
        // Gives the failing send a second to settle. The text must then still be in the list as
        // pending, not dropped.
        delay(1_000)
        assertTrue(ChatDirectory.messages.getValue(conversation).single { it.text == "Tu es l\u00e0 ?" }.pending)
        System.setProperty("bonfoyer.server.url", server.url())
        until("the text sent") { ChatDirectory.messages[conversation]?.any { it.text == "Tu es l\u00e0 ?" && !it.pending && it.id > 0 } == true }

        // A refused text leaves the list and goes back to the composer.
        issa.social.chat.send(conversation, "Appelle le 70 12 34 56 78")
        // The refused text is put back in rejectedDrafts under its conversation id, so the
        // composer can offer it again.
        until("the text returned") { ChatDirectory.rejectedDrafts[conversation] == "Appelle le 70 12 34 56 78" }
        assertTrue(ChatDirectory.messages.getValue(conversation).none { it.text.startsWith("Appelle") })
    }

    @Test
    fun serverRules() = runBlocking {
        val awa = member("+22670000031", "Awa", "Femme")
        // Members 2 to 5 get the phone endings 32 to 35 and the birth dates 1960-01-02 to
        // 1960-01-05, which makes four men all over 60.
        val others = (2..5).map { member("+2267000003$it", "Membre", "Homme", "1960-01-0$it") }
        // Discover filters: age range (the others are over 60), country, verified only, paging.
        assertEquals(others.map { it.id }.sorted(), awa.social.discoverIds().sorted())
        assertTrue(awa.social.fetchDiscover(DiscoverFilters(maxAge = 40), null).first.isEmpty())
        assertTrue(awa.social.fetchDiscover(DiscoverFilters(countryCode = "CI"), null).first.isEmpty())
        assertTrue(awa.social.fetchDiscover(DiscoverFilters(verifiedOnly = true), null).first.isEmpty())
        // Keeps the first two rows of the default page. The cursor is null because all four
        // members fit on one page.
        val (page, next) = awa.social.fetchDiscover(DiscoverFilters(), null).let { (rows, cursor) -> rows.take(2) to cursor }
        assertEquals(null, next)
        // Worked example: min 50 with max 30 and country " ci " gives p_age_min 30, p_age_max 50
        // and p_country "CI", so toBody orders the ages and trims and uppercases the country.
        val body = DiscoverFilters(minAge = 50, maxAge = 30, countryCode = " ci ").toBody(2, page[1].getString("user_id"))
        assertEquals(listOf(30, 50, "CI"), listOf(body.getInt("p_age_min"), body.getInt("p_age_max"), body.getString("p_country")))
        // With a page size of 2 and four matching members, the server returns two items and a
        // next_after cursor that is a member id.
        val paged = JSONObject(awa.auth.socialRpc("bf_discover", DiscoverFilters().toBody(2)))
        assertEquals(2, paged.getJSONArray("items").length())
        assertTrue(isServerMemberId(paged.getString("next_after")))

        // Three free message requests a day; the fourth is refused.
        for (other in others.take(3)) {
            awa.auth.socialRpc("bf_open_conversation", JSONObject().put("p_target", other.id).put("p_intro", "Bonjour"))
        }
        val refused = try {
            awa.auth.socialRpc("bf_open_conversation", JSONObject().put("p_target", others[3].id).put("p_intro", "Bonjour")); null
        } catch (failure: AuthFailure) { failure.detail }
        assertEquals("REQUEST_RATE_LIMIT", refused)
        // The refused fourth request is not counted: the quota still reads 3.
        assertEquals(3, JSONObject(awa.auth.socialRpc("bf_request_quota", JSONObject())).getInt("used"))

        // Numbers and links stay out of messages; the asker waits for the answer.
        val conversation = JSONObject(awa.auth.socialRpc("bf_list_conversations", JSONObject()))
            .getJSONArray("items").getJSONObject(0).getString("id")
        suspend fun sendRefusal(auth: ServerAuth, text: String) = try {
            auth.socialRpc("bf_send_message", JSONObject().put("p_conversation", conversation).put("p_text", text)); null
        } catch (failure: AuthFailure) { failure.detail }
        // Awa's request is still pending, so she cannot send a second message in it.
        assertEquals("REQUEST_PENDING", sendRefusal(awa.auth, "Tu es là ?"))
        // Finds which of the first three others got the conversation that comes first in Awa's
        // list, by matching the first conversation in their own list.
        val asked = others.first { o ->
            val items = JSONObject(o.auth.socialRpc("bf_list_conversations", JSONObject())).getJSONArray("items")
            items.length() > 0 && items.getJSONObject(0).getString("id") == conversation
        }
        assertEquals("CONTACT_PHONE_BLOCKED", sendRefusal(asked.auth, "Appelle le 70 12 34 56 78"))
        // A null result means no AuthFailure was thrown, so the recipient's plain greeting is
        // accepted.
        assertEquals(null, sendRefusal(asked.auth, "Bonjour Awa"))
        // A REQUEST_PENDING refusal is a business refusal, and isMissingRpc must not count it as
        // an RPC the server lacks.
        assertFalse(awa.social.isMissingRpc(AuthFailure("request", "REQUEST_PENDING")))
    }

    @Test
    fun toProfileScoresDeclaredCompatibilityFromTheStore() = runBlocking {
        val social = member("+22670000041", "Awa", "Femme").social
        val store = social.store
        // These store values give Awa her side of each compared dimension for toProfile.
        store.userCity = "Ouagadougou"; store.lifeProject = "Mariage dans les 1 à 2 ans"; store.childrenPlan = "Oui"
        store.polygamy = "Non"; store.userReligion = "musulman"; store.userAge = " 30 "; store.preferredAge = "25–35 ans"
        store.mobility = "Burkina Faso"
        val row = JSONObject().put("user_id", "u-issa").put("name", "issa").put("age", 28).put("city", "Ouagadougou")
            .put("intention", "Mariage dans les 1 à 2 ans").put("religion", "catholique").put("children_plan", "Oui")
            .put("polygamy", "Non").put("age_min", 25).put("age_max", 35).put("mobility", "Burkina Faso")
        // Eight dimensions, religion differs: 11/13 of 99.
        assertEquals(84, social.toProfile(row, false).compatibility)
        // Adding "religion" to common_reasons raises the score from 84 to 95, so the server's list
        // of common points changes how the religion dimension is scored.
        row.put("common_reasons", JSONArray().put("religion"))
        assertEquals(95, social.toProfile(row, false).compatibility)
    }
}
