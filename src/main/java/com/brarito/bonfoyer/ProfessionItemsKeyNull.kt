package com.brarito.bonfoyer

/**
 * Key selector that returns null for every item, whatever the item is.
 */
private object ProfessionItemsKeyNull : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
