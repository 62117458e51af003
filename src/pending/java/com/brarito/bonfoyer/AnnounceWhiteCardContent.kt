/*
 * Lays out the new-announcement card: country picker, title and body fields, a recipient-count
 * line, the send button and a rate-limit note. Every input is a MutableState owned by the caller,
 * so edits made here flow back to it and recompose this card. The send button never sends anything
 * itself; it only sets confirm to true. Whether the button is enabled depends on ready,
 * runner.busy and recipients together.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AnnounceWhiteCardContent(
    private val title: MutableState<String>,
    private val body: MutableState<String>,
    private val ready: Boolean,
    private val runner: AdminRunner,
    private val menu: MutableState<Boolean>,
    private val country: MutableState<String?>,
    private val english: Boolean,
    private val openCountries: MutableState<Set<String>>,
    private val recipients: MutableState<Int?>,
    private val confirm: MutableState<Boolean>,
) {
    @Composable
    fun invokeCard(whiteCard: ColumnScope) {
        val s = tr("Nouvelle annonce", "New announcement")
        Text(
            text = s,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        val kt = ComposableSingletonsAdminScreens
        val e = Modifier.Companion.fillMaxWidth()
        // The country menu is anchored to the button inside the same Box.
        Box {
            // Opening writes true into menu. The DropdownMenu below reads menu as expanded, and
            // CountryMenuContent writes false after a pick.
            val stableLambda =
                remember {
                    { menu.value = true }
                }
            OutlinedButton(
                onClick = stableLambda,
                modifier = e,
                shape = RoundedCornerShape(12.dp),
            ) {
                CountryButtonLabel(country, english).invokeOutlinedButton(this)
            }
            val z2 = menu.value
            // Dismissing the menu by tapping outside it or going back sets menu to false without
            // touching country, so the previous choice stays in place.
            val stableLambda1 =
                remember {
                    { menu.value = false }
                }
            DropdownMenu(
                expanded = z2,
                onDismissRequest = stableLambda1,
            ) {
                CountryMenuContent(
                    country,
                    menu,
                    english,
                    openCountries,
                ).invokeMenu(this)
            }
        }
        val s1 = title.value
        val e1 = Modifier.Companion.fillMaxWidth()
        // Title input is capped at 60 characters.
        val stableLambda2 =
            remember<(String) -> Unit>(title) { { title.value = it.take(60) } }
        // take(60) keeps the first 60 characters. Pasting 75 characters stores only the first 60,
        // and TitleCounter then shows 60/60.
        OutlinedTextField(
            value = s1,
            onValueChange = stableLambda2,
            modifier = e1,
            label = kt.lambda43,
            supportingText = {
                TitleCounter(title).invokeCounter()
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        val s2 = body.value
        val e2 = Modifier.Companion.fillMaxWidth()
        // Body input is capped at 180 characters.
        val stableLambda3 =
            remember<(String) -> Unit>(body) { { body.value = it.take(180) } }
        // take(180) keeps the first 180 characters, so a 181st typed character is dropped.
        // minLines of 3 reserves room before the field grows.
        OutlinedTextField(
            value = s2,
            onValueChange = stableLambda3,
            modifier = e2,
            label = kt.lambda44,
            supportingText = {
                BodyCounter(body).invokeCounter()
            },
            minLines = 3,
            shape = RoundedCornerShape(12.dp),
        )
        // A null recipients value means the count is not known yet, so the counting message shows
        // instead. A number builds the sentence with a plural s only when it is above 1: 1 gives
        // "1 member" and 3 gives "3 members".
        val number = recipients.value
        val s3: String? =
            if (number == null) {
                null
            } else {
                val intValue = number.toInt()
                tr(
                    "Sera envoyée à " +
                        intValue +
                        " membre" +
                        (if (intValue > 1) "s" else "") +
                        " (notifications activées).",
                    "Will be sent to " +
                        intValue +
                        " member" +
                        (if (intValue > 1) "s" else "") +
                        " (notifications on).",
                )
            }
        val s4 =
            s3 ?: tr("Calcul des destinataires…", "Counting recipients…")
        Text(
            text = s4,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.5.sp,
        )
        // Sending needs a ready form, an idle runner and at least one recipient.
        val z3 =
            if (ready &&
                !runner.busy
            ) {
                // A null count is treated as 0. The button therefore stays disabled both while the
                // count is loading and when no one would receive the announcement.
                val integer = recipients.value
                if ((integer ?: 0) > 0) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        val q7 = Modifier.Companion.fillMaxWidth()
        val stableLambda4 =
            remember {
                { confirm.value = true }
            }
        // A tap only sets confirm to true. Nothing is sent from this card.
        Button(
            onClick = stableLambda4,
            modifier = q7,
            enabled = z3,
            content = kt.lambda45,
        )
        // The 24 h limit appears here only as text. This card neither counts announcements nor
        // enforces the limit.
        val s5 = tr("3 annonces au plus par 24 h.", "3 announcements at most per 24 h.")
        Text(
            text = s5,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.5.sp,
        )
    }
}
