package com.brarito.bonfoyer

/**
 * Keeps the text before the first space, so "  Amina Diallo " gives "Amina", and a name with no
 * space gives the whole trimmed name.
 */
fun publicFirstName(name: String): String = name.trim().substringBefore(' ').trim()
