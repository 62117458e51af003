package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

/**
 * One match in the list. Some are new ones who wrote to you; others you
 * wrote to yourself.
 */
data class MatchEntry(
    val profile: Profile,
    /** Compatibility score of the match. */
    val score: Int,
    /** True = a new match. */
    val isNew: Boolean,
    /** True = this person wrote to YOU. */
    val wroteToMe: Boolean,
    /** True = saved for later. */
    val later: Boolean,
    /** Text shown about the match. */
    val lastText: String,
    /** Label for when the match happened. */
    val whenLabel: String,
    /** Time of the match, if known. */
    val matchedAt: Long?,
    /** Shared factors. */
    val shared: List<String>,
    /** True = YOU wrote. */
    val iWrote: Boolean = false,
    /** Last message of the conversation, shown inline in the list —
     *  empty when there is none. */
    val lastMessage: String = "",
    /** True if [lastMessage] was written by YOU, false for theirs. */
    val lastMessageMine: Boolean = false,
    /** Time label of that last message. */
    val lastMessageWhen: String = "",
    /** Label for the day of the match; empty when not set. */
    val matchDayLabel: String = ""
)
