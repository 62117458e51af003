/*
 * Checks the pure phone, identifier and conversation rules with fixed inputs. One test covers how
 * a typed number becomes a full international number, whether it is accepted at registration, and
 * how it is shown back. The other covers when the messages list may open a conversation.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowRulesTest {
    @Test
    fun phoneNumbersAreComposedCheckedAndShownPerCountry() {
        // The country code is matched regardless of case, and an unknown code gives an empty dial
        // code.
        assertEquals("+226", dialCodeFor("bf"))
        assertEquals("", dialCodeFor("ZZ"))

        // For Burkina Faso and France the spaces are dropped, and France also loses its leading 0,
        // while the Ivorian number keeps its 0 after +225.
        assertEquals("+22670123456", normalizeE164("70 12 34 56", "BF"))
        assertEquals("+2250701020304", normalizeE164("07 01 02 03 04", "CI"))
        assertEquals("+33612345678", normalizeE164("06 12 34 56 78", "FR"))
        // A 00 prefix carries its own country code, which wins over the selected France.
        assertEquals("+22670123456", normalizeE164("0022670123456", "FR"))
        assertNull(normalizeE164("12345678", "ZZ"))

        // For Burkina Faso eight local digits pass and seven fail. A +226 number is judged by its
        // own code even when France is selected.
        assertTrue(validRegistrationPhone("70123456", "BF"))
        assertFalse(validRegistrationPhone("7012345", "BF"))
        assertTrue(validRegistrationPhone("+22670123456", "FR"))
        assertFalse(validRegistrationPhone("+2267012345", "BF"))
        assertFalse(validRegistrationPhone("612345678", "FR"))

        // With the first argument false the phone field is used, and the result is the normalised
        // number or "" when that number is not valid.
        assertEquals("+22670123456", currentIdentifier(false, "BF", "70 12 34 56", ""))
        // An Italian mobile may itself begin with 39, the country's code.
        assertEquals("+393931234567", currentIdentifier(false, "IT", "393 123 4567", ""))
        assertEquals("", currentIdentifier(false, "BF", "70 12 34 5", ""))
        // In e-mail mode the address is trimmed and lower-cased, and one without a dotted domain
        // gives "".
        assertEquals("ama@mail.com", currentIdentifier(true, "BF", "", " Ama@Mail.com "))
        assertEquals("", currentIdentifier(true, "BF", "", "ama@mail"))

        // A number is shown with its dial code and then pairs of digits, and an address is only
        // trimmed.
        assertEquals("+226 70 12 34 56", codeDestinationLabel("+22670123456"))
        assertEquals("a@b.co", codeDestinationLabel(" a@b.co "))
    }

    @Test
    fun aConversationOpensFromMessagesOnlyWithAnAllowedUnblockedMember() {
        // Each case passes p1 as the only allowed member and changes one other set.
        val chat = Conversation("c1", "p1", messages = emptyList())
        assertTrue(canOpenConversationFromMessages(chat, setOf("p1"), emptySet(), emptySet(), emptySet()))
        // A member in the blocked set closes the conversation even though it is allowed.
        assertFalse(canOpenConversationFromMessages(chat, setOf("p1"), setOf("p1"), emptySet(), emptySet()))
        val request = chat.copy(requested = true)
        // A conversation still marked as requested opens only once its id is in the
        // accepted-requests set.
        assertFalse(canOpenConversationFromMessages(request, setOf("p1"), emptySet(), emptySet(), emptySet()))
        assertTrue(canOpenConversationFromMessages(request, setOf("p1"), emptySet(), setOf("c1"), emptySet()))
    }
}
