/*
 * Renders the advisor chat screen's scrollable body: a greeting banner, a two-column grid of FAQ
 * topic cards while the conversation is empty, one bubble or topic card per message, a suggested
 * follow-up topic chip, and a loading line. All state comes from the caller and is read during
 * composition, so changes to the message list or the loading flag recompose the body. Taps on
 * topic cards pass the chosen topic and the shared states to openTopic.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the screen state captured from its caller; invoke receives the outer content padding and
 * draws the body with it.
 */
internal class AiAdvisorChatBody(
    private val scrollState: ScrollState,
    private val answerBackground: Color,
    private val messages: SnapshotStateList<AdvisorMessage>,
    private val userName: String,
    private val defaultHint: String,
    private val english: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val suspectModeState: MutableState<Boolean>,
    private val inputHintState: MutableState<String>,
    private val draftState: MutableState<String>,
    private val answerText: Color,
    private val store: NativeStore,
    private val context: Context,
    private val feedbackOpenState: MutableState<Boolean>,
) {
    /**
     * The opt-in is required for FlowRow, which holds the follow-up chip.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer padding is applied before verticalScroll so it stays fixed, while the 18 dp
        // padding after it scrolls with the content.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Bandeau d'accueil de l'assistant
            Surface(
                shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 6.dp),
                color = answerBackground,
            ) {
                AiAdvisorHeaderLambda(userName)()
            }

            // Sujets FAQ proposés deux par ligne, tant que la conversation est vide
            if (messages.isEmpty()) {
                // Topics are grouped in pairs, so five topics give rows of 2, 2 and 1.
                FAQ_TOPICS.chunked(2).forEach { pair ->
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        pair.forEach { topic ->
                            Surface(
                                modifier = Modifier.weight(1f)
                                    .fillMaxHeight()
                                    .clickable(enabled = !loadingState.value) {
                                        openTopic(defaultHint, messages, loadingState, suspectModeState, inputHintState, english, topic)
                                    },
                                shape = RoundedCornerShape(18.dp),
                                color = MaterialTheme.colorScheme.surface,
                                border = faintCardBorder(),
                                shadowElevation = softCardShadow(),
                            ) {
                                // The title follows the language flag, not the device locale.
                                AiAdvisorTopicLambda(topic, english)()
                            }
                        }
                        // Un sujet seul garde la largeur d'une demi-ligne
                        if (pair.size == 1) Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // Bulles de conversation
            messages.forEach { m ->
                val mTopic = m.topic?.let { key -> FAQ_TOPICS.firstOrNull { it.key == key } }
                // A message whose topic key matches a known FAQ topic is drawn as a full-width
                // card; a null or unknown key falls through to a normal bubble.
                if (mTopic != null) {
                    // Message lié à un sujet FAQ : affiché sous forme de fiche
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.surface,
                        border = faintCardBorder(),
                        shadowElevation = softCardShadow(),
                    ) {
                        AdvisorTopicItems(mTopic, english, defaultHint, messages, loadingState, suspectModeState, inputHintState, draftState)
                    }
                } else {
                    // The user's messages are pushed to the end side and the assistant's to the
                    // start side.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = if (m.mine) Arrangement.End else Arrangement.Start,
                    ) {
                        Surface(
                            modifier = Modifier.widthIn(max = 330.dp),
                            shape = if (m.mine) {
                                // Corners run top-start, top-end, bottom-end, bottom-start, so the
                                // user's bubble has its tight 6 dp corner at bottom end and the
                                // assistant's at bottom start, each pointing toward the sender's
                                // side.
                                RoundedCornerShape(20.dp, 20.dp, 6.dp, 20.dp)
                            } else {
                                RoundedCornerShape(20.dp, 20.dp, 20.dp, 6.dp)
                            },
                            color = if (m.mine) MaterialTheme.colorScheme.primary else answerBackground,
                        ) {
                            AdvisorMessageContent(m, answerText, store, context, english, feedbackOpenState)
                        }
                    }
                }
            }

            // Dernier message de l'assistant : sujets liés à proposer
            val lastMessage = messages.lastOrNull()
            // The last message's related key is resolved against FAQ_TOPICS the same way as topic
            // cards; no match gives null.
            val lastTopic = lastMessage?.related?.let { key ->
                FAQ_TOPICS.firstOrNull { it.key == key }
            }
            // The follow-up chip appears only when no reply is loading, the last message came from
            // the assistant, and its related key names a known topic.
            if (!loadingState.value && lastMessage != null && !lastMessage.mine && lastTopic != null) {
                // Texts the user has sent are collected so that a follow-up the user already asked
                // is not offered again.
                val userQuestions = messages.filter { it.mine }.map { it.text }.toSet()
                RelatedFaqsContent(
                    lastTopic, defaultHint, userQuestions, english, messages, loadingState, suspectModeState,
                    inputHintState, draftState,
                )
            }

            // Indicateur de chargement
            if (loadingState.value) {
                // Shown after the messages for as long as the loading flag is set.
                Text(
                    text = tr("L’Assistant prépare sa réponse…", "The assistant is preparing a reply…"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
