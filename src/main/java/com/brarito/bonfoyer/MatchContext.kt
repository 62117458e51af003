/*
 * Groups a member's location, plans, religion and daily-question answer with its day.
 */
package com.brarito.bonfoyer

data class MatchContext(
    val city: String,
    val country: String,
    val project: String,
    val childrenPlan: String,
    val polygamy: String = "",
    val religion: String,
    val dailyAnswer: Int?,
    val dailyQuestionDay: Long,
)
