/*
 * Tests the FAQ advisor in two ways. The first test calls sendQuestion, openTopic and askFaq
 * directly on plain Compose state holders and checks the message list and flags they leave behind.
 * The other tests render AiAdvisorScreen or AiAdvisorFab in English with a compose rule and drive
 * them by visible text. The tests run on Robolectric, so the composables render on the JVM.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric renders the composables without a device; the SDK level is pinned so the framework
 * behaviour does not vary between runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdvisorTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typedQuestionsMatchTopicsOpenAndTheRestGetsTheFallback() {
        // The advisor functions change these holders in place, so the test reads them back after
        // each call instead of rendering a screen.
        val messages = mutableStateListOf<AdvisorMessage>()
        val loading = mutableStateOf(false)
        val suspect = mutableStateOf(false)
        val hint = mutableStateOf("hint")
        val draft = mutableStateOf("SMS code?")

        // A match: the question's words pick the SMS item; its answer names the topic as related.
        sendQuestion(messages, loading, draft, suspect, true, "hint", hint, draft.value)
        // A sent question clears the draft, even though the question text is also passed in
        // separately as the last argument.
        assertEquals("", draft.value)
        // The user's question is appended first with mine set, and the reply follows at index 1.
        assertEquals(AdvisorMessage("SMS code?", true), messages[0])
        assertFalse(messages[1].mine)
        assertTrue(messages[1].text.contains("6-digit"))
        assertEquals("signin", messages[1].related)
        // matchFaq works on French phrasing as well and may return null, hence the safe call; the
        // key comes from the first element of the returned pair.
        assertEquals("messages", matchFaq("combien de demandes de message par jour")?.first?.key)

        // A topic pick: the user's pick, then a card carrying the topic key.
        val premium = FAQ_TOPICS.first { it.key == "premium" }
        openTopic("hint", messages, loading, suspect, hint, false, premium)
        // The topic card is the last message, and the user's own pick sits just before it.
        assertEquals("premium", messages.last().topic)
        assertTrue(messages[messages.size - 2].mine)

        // A picked suspect item switches to suspect mode; the next text gets the safety reply.
        val safety = FAQ_TOPICS.first { it.key == "safety" }
        askFaq("hint", messages, loading, true, suspect, hint, draft, safety, safety.items.first { it.suspect })
        assertTrue(suspect.value)
        sendQuestion(messages, loading, draft, suspect, true, "hint", hint, "he asks for money")
        // Sending in suspect mode clears the flag after one reply, and the hint keeps the value
        // passed in.
        assertFalse(suspect.value)
        assertEquals("hint", hint.value)
        assertTrue(messages.last().report)

        // The fallback: nothing matches, no related topic.
        sendQuestion(messages, loading, draft, suspect, true, "hint", hint, "xyzzy plugh")
        assertNull(messages.last().related)
        assertTrue(messages.last().text.startsWith("I don't have an answer"))

        // Blank text or a pending reply sends nothing.
        val count = messages.size
        sendQuestion(messages, loading, draft, suspect, true, "hint", hint, "   ")
        // A pending reply is modelled by setting loading by hand before the send.
        loading.value = true
        sendQuestion(messages, loading, draft, suspect, true, "hint", hint, "SMS code")
        assertEquals(count, messages.size)
    }

    @Test
    fun tappingATopicShowsItsQuestions() {
        // The screen needs a NativeStore, and here it is built on the Robolectric application
        // context.
        val store = NativeStore(ApplicationProvider.getApplicationContext())
        compose.setContent {
            CompositionLocalProvider(LocalAppLanguage provides LANG_EN) {
                AiAdvisorScreen(userName = "Ama", onClose = {}, store = store)
            }
        }
        // The greeting carries the user's name inside a longer text, hence the substring match.
        compose.onNodeWithText("Hello Ama", substring = true).assertExists()
        compose.onNodeWithText("Messages and requests").performClick()
        compose.onNodeWithText("How many message requests can I send?").assertExists()
        compose.onNodeWithText("How many message requests can I send?").performClick()
        compose.onNodeWithText("You can send 3 free message requests a day.").assertExists()
        // The answer offers the topic's other question and the way back to all topics.
        // (once in the topic card, once as a follow-up chip)
        compose.onAllNodesWithText("When can we exchange phone numbers?").assertCountEquals(2)
        // Leaving the topic brings back the full topic list, where another topic's title shows
        // again.
        compose.onNodeWithText("All questions").performClick()
        compose.onNodeWithText("Safety and reporting").assertExists()
    }

    @Test
    fun reportingAnAnswerOpensTheFeedbackSheet() {
        val store = NativeStore(ApplicationProvider.getApplicationContext())
        compose.setContent {
            CompositionLocalProvider(LocalAppLanguage provides LANG_EN) { AiAdvisorScreen(userName = "Ama", onClose = {}, store = store) }
        }
        compose.onNodeWithText("Safety and reporting").performClick()
        compose.onNodeWithText("How do I block or report a member?").performClick()
        // The report button under an answer opens the feedback sheet, which is found by its title.
        compose.onNodeWithText("Report response").performClick()
        compose.onNodeWithText("Help us improve Bon Foyer").assertExists()
    }

    @Test
    fun theFloatingButtonOpensTheAdvisor() {
        // The click lambda sets this captured flag, so the test can see the callback ran without
        // rendering anything else.
        var opened = false
        compose.setContent {
            CompositionLocalProvider(LocalAppLanguage provides LANG_EN) { AiAdvisorFab(onClick = { opened = true }) }
        }
        // The button has no visible text, so it is found by its content description.
        compose.onNodeWithContentDescription("Bon Foyer assistant").performClick()
        assertTrue(opened)
    }
}
