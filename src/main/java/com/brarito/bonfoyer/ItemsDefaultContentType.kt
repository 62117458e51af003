package com.brarito.bonfoyer

/** Lazy list items have no content type by default. */
val ItemsDefaultContentType: (Any?) -> Nothing? = { null }
