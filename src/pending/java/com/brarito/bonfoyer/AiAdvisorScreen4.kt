/*
 * Builds the advisor screen body inside one column: a greeting card for userName, a grid of
 * FAQ_TOPICS rows while messages is empty, one element per message, then an optional related-topic
 * block and a waiting line. A message whose topic key matches a FAQ_TOPICS entry becomes a topic
 * card; any other message becomes a bubble whose alignment, shape and color depend on mine. The
 * click handler and the content lambdas all receive the same state holders: loadingState,
 * suspectModeState, inputHintState, draftState and messages. On every branch, each
 * composerImpl.U(key) is closed by p(false) and each Y() by p(true), and a new branch must keep
 * that pairing.
 */
package com.brarito.bonfoyer

import M.q4
import X2.F4_2
import android.content.Context
import c0.b_2

/** Body content of AiAdvisorScreen. */
internal class AiAdvisorScreen4(
    val scrollState: o.D0,
    val answerBackground: Long,
    val messages: a0.t_2<AdvisorMessage>,
    val userName: String,
    val defaultHint: String,
    val english: Boolean,
    val loadingState: Q.d0_2,
    val suspectModeState: Q.d0_2,
    val inputHintState: Q.d0_2,
    val draftState: Q.d0_2,
    val answerText: Long,
    val store: NativeStore,
    val context: Context,
    val feedbackOpenState: Q.d0_2,
) : b4.f_2 {
    /**
     * Casts the three arguments to padding, composer and the changed bits, then forwards them. A
     * wrong argument type throws ClassCastException, and the return value is always O3.p_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        this.invoke(p1 as t.g0_2, p2 as Q.m_2?, (p3 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(padding: t.g0_2, composer: Q.m_2?, changed: Int) {
        var dirty = changed
        // When the values 2 and 4 are both clear in changed, the padding bit is worked out here: 4
        // if composer.f(padding) is true, else 2. For example, changed = 16 with f false gives
        // dirty = 18.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as Q.q_2).f(padding)) 4 else 2)
        }
        // 0x13 masks the values 1, 2 and 16, so only a dirty value with 2 and 16 set and 1 clear
        // reaches B(). If B() is true, O() runs and nothing is emitted. With dirty = 20 the mask
        // gives 16, so the body runs.
        if ((dirty and 0x13) == 18) {
            val skippable = composer as Q.q_2
            if (skippable.B()) {
                skippable.O()
                return
            }
        }
        // The modifier chain is built from the inside out: c_2.d(1.0f) first, then padding through
        // a_2.k, then the constructor's scrollState through W2.d3_2.d.
        val scrolled = W2.d3_2.d(
            androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.d(1.0f),
                padding
            ), scrollState
        )
        // spacing is used twice: as the a_2.l argument on the column modifier, and as the corner
        // value of every topic card, both in the grid and in the message list.
        val spacing = 18f
        val columnModifier = androidx.compose.foundation.layout.a_2.l(scrolled, spacing)
        val columnArrangement = t.j_2.g(12f)
        val columnMeasurePolicy = t.v_2.a(columnArrangement, b_2.q, composer, 6)
        val composerImpl = composer as Q.q_2
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnNodeModifier = c0.a_2.d(composer, columnModifier)
        val columnFactory = B0.j_2.b
        // This emission sequence repeats for each FAQ row and each bubble row. Y() is followed by
        // l(factory) when O is true, or h0() otherwise. Then the measure policy, locals and
        // modifier are set through Q.d_2.X. W2.I.s runs only when O is true or K() differs from
        // the hash read beforehand.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(columnFactory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, columnMeasurePolicy)
        Q.d_2.X(composer, B0.j_2.e, columnLocals)
        val columnSetHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != columnHash) {
            W2.I.s(columnHash, composerImpl, columnHash, columnSetHash)
        }
        Q.d_2.X(composer, B0.j_2.d, columnNodeModifier)
        // These two values give every bubble three 20f corners and one 6f corner. tailCorner also
        // sets both spacings of the related-topic block.
        val bubbleCorner = 20f
        val tailCorner = 6f
        val headerShape = A.e_2.c(bubbleCorner, bubbleCorner, bubbleCorner, tailCorner)
        val headerContent = Y.b_2.b(
            436035825,
            `AiAdvisorScreenKt$AiAdvisorScreen$4$1$1`(userName),
            composer
        )
        // The header uses the answer-bubble shape and the answerBackground color, so it looks like
        // an answer. Its content lambda captures only userName.
        q4.a(
            null,
            headerShape,
            answerBackground,
            0L,
            0.0f,
            0.0f,
            null,
            headerContent,
            composer,
            12582912,
            121
        )
        composerImpl.U(1628075019)
        val empty = messages.isEmpty()
        val rowAlignment = b_2.n
        val modifierRoot = c0.n_2.e
        if (empty) {
            // Each row is a List<FaqTopic> from P3.n_2.x(FAQ_TOPICS, 2). The row scope t.o0_2.a
            // supplies the b(...) modifier that every card receives.
            for (row in P3.n_2.x(FAQ_TOPICS, 2) as List<List<FaqTopic>>) {
                val rowArrangement = t.j_2.g(10f)
                val rowModifier = androidx.compose.foundation.layout.a_2.h()
                val rowMeasurePolicy = t.l0_2.b(rowArrangement, rowAlignment, composer, 6)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowNodeModifier = c0.a_2.d(composer, rowModifier)
                val rowFactory = B0.j_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(rowFactory)
                } else {
                    composerImpl.h0()
                }
                Q.d_2.X(composer, B0.j_2.f, rowMeasurePolicy)
                Q.d_2.X(composer, B0.j_2.e, rowLocals)
                val rowSetHash = B0.j_2.g
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    W2.I.s(rowHash, composerImpl, rowHash, rowSetHash)
                }
                Q.d_2.X(composer, B0.j_2.d, rowNodeModifier)
                val rowScope = t.o0_2.a
                composerImpl.U(238042819)
                for (topic in row) {
                    val topicShape = A.e_2.b(spacing)
                    val topicColor = (composerImpl.k(M.k0_2.a) as M.i0_2).p
                    val topicBorder = faintCardBorder(composer, 0)
                    val topicShadow = softCardShadow(composer, 0)
                    val topicModifier = androidx.compose.foundation.layout.c_2.c(
                        rowScope.b(modifierRoot, 1.0f, true),
                        1.0f
                    )
                    // This is the same AiAdvisorScreen$lambda$44(loadingState) call that hides the
                    // related topics and shows the waiting text, so topic clicks, suggestions and
                    // the waiting line all follow one flag.
                    val clickable = !`AiAdvisorScreen$lambda$44`(loadingState)
                    composerImpl.U(174141323)
                    // The handler is rebuilt only when f, g or h report a change in defaultHint,
                    // english or topic, or when K() returns Q.l_2.a; it is then stored with e0.
                    // Any value newly captured by the lambda must be added to this check, or the
                    // stored handler keeps the old value.
                    val invalid = composerImpl.f(defaultHint) or composerImpl.g(english) or composerImpl.h(topic)
                    var onClick = composerImpl.K()
                    if (invalid || onClick === Q.l_2.a) {
                        onClick = b4.a_2 {
                            `AiAdvisorScreen$openTopic`(
                                defaultHint,
                                messages,
                                loadingState,
                                suspectModeState,
                                inputHintState,
                                english,
                                topic
                            )
                            O3.p_2.a
                        }
                        composerImpl.e0(onClick)
                    }
                    val topicClick = onClick as b4.a_2
                    composerImpl.p(false)
                    q4.a(
                        androidx.compose.foundation.a_2.f(topicModifier, clickable, null, topicClick, 6),
                        topicShape,
                        topicColor,
                        0L,
                        0.0f,
                        topicShadow,
                        topicBorder,
                        Y.b_2.b(
                            442950797,
                            `AiAdvisorScreenKt$AiAdvisorScreen$4$1$2$1$1$2`(
                                topic,
                                english
                            ), composer
                        ), composer, 12582912, 24
                    )
                }
                composerImpl.p(false)
                composerImpl.U(238077611)
                // A row with one topic gets a t.c_2.b element built with the same
                // rowScope.b(modifierRoot, 1.0f, true) modifier the cards use. That way it still
                // has two children with identical modifiers.
                if (row.size == 1) {
                    t.c_2.b(composer, rowScope.b(modifierRoot, 1.0f, true))
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
        }
        var relatedTopic: FaqTopic? = null
        composerImpl.p(false)
        composerImpl.U(1628127413)
        // Each message's topic key is looked up by a linear scan of FAQ_TOPICS, and the first
        // entry with an equal key wins. A null key, or a key with no match, leaves messageTopic
        // null, so the message is drawn as a bubble.
        val messageIterator = messages.listIterator()
        while (messageIterator.hasNext()) {
            val message = messageIterator.next()
            val topicKey = message.topic
            var messageTopic: FaqTopic? = null
            if (topicKey != null) {
                for (candidate in FAQ_TOPICS) {
                    if (candidate.key == topicKey) {
                        messageTopic = candidate
                        break
                    }
                }
            }
            // This group is closed by p(false) in both branches: after the card in one, and before
            // the bubble row's Y() in the other.
            composerImpl.U(1628129297)
            if (messageTopic != null) {
                val topicShape = A.e_2.b(spacing)
                val topicColor = (composerImpl.k(M.k0_2.a) as M.i0_2).p
                val topicBorder = faintCardBorder(composer, 0)
                val topicShadow = softCardShadow(composer, 0)
                q4.a(
                    androidx.compose.foundation.layout.c_2.f(modifierRoot, 1.0f),
                    topicShape,
                    topicColor,
                    0L,
                    0.0f,
                    topicShadow,
                    topicBorder,
                    Y.b_2.b(
                        -958546106,
                        `AiAdvisorScreenKt$AiAdvisorScreen$4$1$3$1`(
                            messageTopic, english, defaultHint, loadingState, messages,
                            suspectModeState, inputHintState, draftState
                        ), composer
                    ),
                    composer, 12582918, 24
                )
                composerImpl.p(false)
            } else {
                composerImpl.p(false)
                val bubbleRowModifier = androidx.compose.foundation.layout.c_2.f(modifierRoot, 1.0f)
                // The alignment argument depends only on mine: t.j_2.b for own messages, t.j_2.a
                // for everything else.
                val bubbleMeasurePolicy = t.l0_2.b(
                    if (message.mine) t.j_2.b else t.j_2.a,
                    rowAlignment,
                    composer,
                    0
                )
                val bubbleHash = composerImpl.P
                val bubbleLocals = composerImpl.m()
                val bubbleNodeModifier = c0.a_2.d(composer, bubbleRowModifier)
                val bubbleFactory = B0.j_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(bubbleFactory)
                } else {
                    composerImpl.h0()
                }
                Q.d_2.X(composer, B0.j_2.f, bubbleMeasurePolicy)
                Q.d_2.X(composer, B0.j_2.e, bubbleLocals)
                val bubbleSetHash = B0.j_2.g
                if (composerImpl.O || composerImpl.K() != bubbleHash) {
                    W2.I.s(bubbleHash, composerImpl, bubbleHash, bubbleSetHash)
                }
                Q.d_2.X(composer, B0.j_2.d, bubbleNodeModifier)
                // Own messages have the tail on the bottom-right, answers on the bottom-left.
                val bubbleShape = if (message.mine) {
                    A.e_2.c(bubbleCorner, bubbleCorner, tailCorner, bubbleCorner)
                } else {
                    A.e_2.c(bubbleCorner, bubbleCorner, bubbleCorner, tailCorner)
                }
                composerImpl.U(238139237)
                // Own bubbles take theme field a. Answers take answerBackground, the same color as
                // the header.
                val bubbleColor = if (message.mine) {
                    (composerImpl.k(M.k0_2.a) as M.i0_2).a
                } else {
                    answerBackground
                }
                composerImpl.p(false)
                // The bubble content lambda receives message, answerText, store, context, english
                // and feedbackOpenState, and 330f is passed to c_2.u.
                q4.a(
                    androidx.compose.foundation.layout.c_2.u(modifierRoot, 0.0f, 330f, 1),
                    bubbleShape,
                    bubbleColor,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    Y.b_2.b(
                        -1703859043,
                        `AiAdvisorScreenKt$AiAdvisorScreen$4$1$3$2$1`(
                            message, answerText, store, context, english, feedbackOpenState
                        ), composer
                    ),
                    composer,
                    12582918,
                    120
                )
                composerImpl.p(true)
            }
        }
        composerImpl.p(false)
        // relatedTopic stays null when lastMessage is null, when its related key is null, or when
        // that key has no match. The match uses the same first-match scan as topic keys.
        val lastMessage = P3.n_2.M(messages) as AdvisorMessage?
        if (lastMessage != null) {
            val relatedKey = lastMessage.related
            if (relatedKey != null) {
                for (candidate in FAQ_TOPICS) {
                    if (candidate.key == relatedKey) {
                        relatedTopic = candidate
                        break
                    }
                }
            }
        }
        composerImpl.U(1628250531)
        // Suggestions appear only when nothing is loading, the last message has mine false, and
        // its related key matched a topic. A user message at the end hides them.
        if (!`AiAdvisorScreen$lambda$44`(loadingState) && lastMessage != null && !lastMessage.mine && relatedTopic != null) {
            // askedSet is built from the text of every message with mine true, in list order, and
            // is passed to the suggestion content with the topic.
            val ownMessages = ArrayList<AdvisorMessage>()
            val ownIterator = messages.listIterator()
            while (ownIterator.hasNext()) {
                val candidate = ownIterator.next()
                if (candidate.mine) {
                    ownMessages.add(candidate)
                }
            }
            val askedTexts = ArrayList<String>(P3.p_2.p(ownMessages, 10))
            for (ownMessage in ownMessages) {
                askedTexts.add(ownMessage.text)
            }
            val askedSet = P3.n_2.g0(askedTexts)
            t.K.a(
                null,
                t.j_2.g(tailCorner),
                t.j_2.g(tailCorner),
                0,
                0,
                null,
                Y.b_2.b(
                    61949197,
                    `AiAdvisorScreenKt$AiAdvisorScreen$4$1$4`(
                        relatedTopic, defaultHint, askedSet,
                        english, messages, loadingState, suspectModeState, inputHintState,
                        draftState
                    ),
                    composer
                ),
                composer,
                1573296,
                57
            )
        }
        composerImpl.p(false)
        composerImpl.U(1628294915)
        // The waiting line is drawn after all messages for as long as the loading flag is true.
        // Both wordings go to tr with 54, and the text uses size F4_2.b(12) and theme field s.
        if (`AiAdvisorScreen$lambda$44`(loadingState)) {
            val preparingText = tr(
                "L\u2019Assistant pr\u00e9pare sa r\u00e9ponse\u2026",
                "The assistant is preparing a reply\u2026",
                composer,
                54
            )
            val preparingSize = F4_2.b(12)
            M.F4_2.b(
                preparingText,
                null,
                (composerImpl.k(M.k0_2.a) as M.i0_2).s,
                preparingSize,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131058
            )
        }
        // These close the U(1628294915) group and the column opened by Y() near the top; dropping
        // either leaves the pairing unbalanced.
        composerImpl.p(false)
        composerImpl.p(true)
    }
}
