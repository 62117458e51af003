/*
 * The advisor's screen, its floating button and its local FAQ logic: a topic pick shows the
 * topic's questions, a picked or typed question gets its answer with the topic as a related
 * suggestion, and a question that matches nothing gets the fallback reply.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import kotlinx.coroutines.launch

/** The messages of the advisor's bottom bar are the screen's own messages. */
internal typealias AiAdvisorMessage = AdvisorMessage

/** A topic's title in the chosen language. */
internal fun topicTitle(english: Boolean, topic: FaqTopic): String = if (english) topic.titleEn else topic.titleFr

/** A question's label in the chosen language. */
internal fun itemLabel(english: Boolean, item: FaqItem): String = if (english) item.en else item.fr

/** The advisor chat: top bar, body (greeting, topics, messages) and the question bar. */
@Composable
fun AiAdvisorScreen(userName: String, onClose: () -> Unit, store: NativeStore) {
    BackHandler(onBack = onClose)
    val english = LocalAppLanguage.current == "English"
    val defaultHint = tr("Écris ta question…", "Type your question…")
    val messages = remember { mutableStateListOf<AdvisorMessage>() }
    val loading = remember { mutableStateOf(false) }
    val suspectMode = remember { mutableStateOf(false) }
    val inputHint = remember(defaultHint) { mutableStateOf(defaultHint) }
    val draft = remember { mutableStateOf("") }
    val feedbackOpen = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val answerBackground = MaterialTheme.colorScheme.surfaceVariant
    val answerText = MaterialTheme.colorScheme.onSurfaceVariant
    val context = LocalContext.current
    // New messages scroll the body to its end.
    LaunchedEffect(messages.size) { scrollState.animateScrollTo(scrollState.maxValue) }
    Scaffold(
        topBar = { AiAdvisorScreenTopBar(onBack = onClose) },
        bottomBar = {
            AiAdvisorContentLambda(
                messages, defaultHint, english, answerBackground, loading, suspectMode, inputHint, answerText, draft
            )()
        },
    ) { padding ->
        AiAdvisorChatBody(
            scrollState, answerBackground, messages, userName, defaultHint, english, loading, suspectMode,
            inputHint, draft, answerText, store, context, feedbackOpen
        )(padding)
    }
    // "Signaler la réponse" opens the member feedback sheet.
    if (feedbackOpen.value) MemberFeedbackSheet(store, AppUpdater.currentName(context), { feedbackOpen.value = false }, AppFeedback::show)
}

/**
 * The floating advisor button. When it appears, a ring draws itself around it, its icon pops and a
 * small dot pulses (animateAiAdvisorFabRing, animateAiAdvisorFabIcon, animateAiAdvisorFabDot).
 */
@Composable
fun AiAdvisorFab(onClick: () -> Unit) {
    val iconScale = remember { Animatable(0.8f) }
    val dotScale = remember { Animatable(0f) }
    val ringProgress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        launch { animateAiAdvisorFabRing(ringProgress) }
        launch { animateAiAdvisorFabDot(dotScale) }
        animateAiAdvisorFabIcon(iconScale)
    }
    val ringColor = MaterialTheme.colorScheme.primary
    Box(
        modifier = Modifier.size(64.dp).drawBehind {
            drawArc(ringColor, -90f, 360f * ringProgress.value, false, style = Stroke(2.dp.toPx()))
        },
        contentAlignment = Alignment.Center,
    ) {
        FloatingActionButton(onClick = onClick, modifier = Modifier.size(56.dp), shape = CircleShape) {
            Icon(
                Icons.Filled.Face,
                contentDescription = tr("Assistant Bon Foyer", "Bon Foyer assistant"),
                modifier = Modifier.size(26.dp).scale(iconScale.value),
            )
        }
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).size(10.dp).scale(dotScale.value)
                .background(MaterialTheme.colorScheme.tertiary, CircleShape)
        )
    }
}

/** The topic chips above the question field once a conversation exists. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.AiAdvisorMessageList(
    messages: SnapshotStateList<AiAdvisorMessage>,
    defaultHint: String,
    english: Boolean,
    answerBackground: Color,
    loadingState: MutableState<Boolean>,
    suspectModeState: MutableState<Boolean>,
    inputHintState: MutableState<String>,
    answerText: Color,
) {
    AiAdvisorFaqChips(
        defaultHint, messages, answerText, answerBackground, english, loadingState, inputHintState, suspectModeState
    )
}

/** Shows a topic: the user's pick, then a topic card listing its questions. Leaves suspect mode. */
internal fun openTopic(
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    loading: MutableState<Boolean>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    english: Boolean,
    topic: FaqTopic,
) {
    if (loading.value) return
    suspectMode.value = false
    inputHint.value = defaultHint
    val title = topicTitle(english, topic)
    messages.add(AdvisorMessage("${topic.emoji} $title", mine = true))
    messages.add(AdvisorMessage(title, mine = false, topic = topic.key))
}

/** Back to the full topic list: the conversation is cleared, so the topic grid shows again. */
internal fun showAllTopics(
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
) {
    messages.clear()
    suspectMode.value = false
    inputHint.value = defaultHint
}

/**
 * Answers one FAQ question: the question as the user's message, then its answer with the topic as
 * related. A suspect item switches to suspect mode, where the next typed text is the thing to check.
 */
internal fun askFaq(
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    loading: MutableState<Boolean>,
    english: Boolean,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    draft: MutableState<String>,
    topic: FaqTopic,
    item: FaqItem,
) {
    if (loading.value) return
    messages.add(AdvisorMessage(itemLabel(english, item), mine = true))
    draft.value = ""
    val answer = (if (english) item.answerEn else item.answerFr) ?: fallbackAnswer(english)
    messages.add(AdvisorMessage(answer, mine = false, report = item.report, related = topic.key))
    if (item.suspect) {
        suspectMode.value = true
        inputHint.value = if (english) "Describe the profile or message…" else "Décris le profil ou le message…"
    } else {
        suspectMode.value = false
        inputHint.value = defaultHint
    }
}

/**
 * Sends a typed question. In suspect mode the text is the thing to check and gets the safety reply;
 * otherwise the best-matching FAQ question is answered through askFaq, or the fallback is given.
 */
internal fun sendQuestion(
    messages: SnapshotStateList<AdvisorMessage>,
    loadingState: MutableState<Boolean>,
    draftState: MutableState<String>,
    suspectModeState: MutableState<Boolean>,
    english: Boolean,
    defaultHint: String,
    inputHintState: MutableState<String>,
    seedQuestion: String,
) {
    val question = seedQuestion.trim()
    if (question.isEmpty() || loadingState.value) return
    draftState.value = ""
    if (suspectModeState.value) {
        messages.add(AdvisorMessage(question, mine = true))
        suspectModeState.value = false
        inputHintState.value = defaultHint
        messages.add(
            AdvisorMessage(
                if (english) "Don't send money or share codes. If this member worries you, block or report them from their profile or the conversation."
                else "N’envoie pas d’argent et ne partage aucun code. Si ce membre t’inquiète, bloque-le ou signale-le depuis son profil ou la conversation.",
                mine = false,
                report = true,
                related = "safety",
            )
        )
        return
    }
    val match = matchFaq(question)
    if (match != null) {
        val (topic, item) = match
        messages.add(AdvisorMessage(question, mine = true))
        val answer = (if (english) item.answerEn else item.answerFr) ?: fallbackAnswer(english)
        messages.add(AdvisorMessage(answer, mine = false, report = item.report, related = topic.key))
        if (item.suspect) {
            suspectModeState.value = true
            inputHintState.value = if (english) "Describe the profile or message…" else "Décris le profil ou le message…"
        }
    } else {
        messages.add(AdvisorMessage(question, mine = true))
        messages.add(AdvisorMessage(fallbackAnswer(english), mine = false))
    }
}

private fun fallbackAnswer(english: Boolean): String =
    if (english) "I don't have an answer to that yet. Pick a subject below or rephrase your question."
    else "Je n’ai pas encore de réponse à cela. Choisis un sujet ci-dessous ou reformule ta question."

private val STOP_WORDS = setOf(
    "the", "and", "can", "how", "does", "what", "when", "which", "who", "with", "you", "your", "are", "for",
    "les", "des", "une", "est", "que", "qui", "mes", "mon", "ton", "tes", "pour", "comment", "quel", "quand", "puis",
)

private fun words(text: String): Set<String> =
    java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD)
        .replace(Regex("\\p{M}+"), "")
        .split(Regex("[^a-z0-9]+"))
        .filter { it.length >= 3 && it !in STOP_WORDS }
        .toSet()

/** The FAQ question sharing the most words with the typed text (in either language), or null. */
internal fun matchFaq(question: String): Pair<FaqTopic, FaqItem>? {
    val asked = words(question)
    if (asked.isEmpty()) return null
    var best: Pair<FaqTopic, FaqItem>? = null
    var bestScore = 0
    for (topic in FAQ_TOPICS) for (item in topic.items) {
        val score = (words(item.fr + " " + item.en + " " + (item.query ?: "")) intersect asked).size
        if (score > bestScore) {
            bestScore = score
            best = topic to item
        }
    }
    return best
}
