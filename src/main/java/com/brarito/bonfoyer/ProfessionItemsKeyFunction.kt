/*
 * Adapts a per-item key function to an index by looking up items at that index.
 */
package com.brarito.bonfoyer

internal class ProfessionItemsKeyFunction(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    /**
     * An index outside items throws from List.get.
     */
    override fun invoke(index: Int) = key(items.get(index))
}
