package com.brarito.bonfoyer

/** "1 personne", "3 personnes": the count with the singular or the plural word. */
fun countLabel(count: Int, singular: String, plural: String): String = "$count ${if (count == 1) singular else plural}"
