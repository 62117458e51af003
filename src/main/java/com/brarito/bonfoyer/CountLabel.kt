package com.brarito.bonfoyer

/** "1 conversation", "3 conversations": the count with the singular word for 0 and 1. */
internal fun countLabel(count: Int, singular: String, plural: String): String =
    "$count " + if (count > 1) plural else singular
