/*
 * Turns a span function of scope, index and item into one of scope and index by reading items at
 * that index; an out-of-range index throws.
 */
package com.brarito.bonfoyer

class ItemsIndexedSpanLambda(
    private val span: (v.n_2, Int, Any?) -> v.d_2,
    private val items: List<*>
) : (v.n_2, Int) -> v.d_2 {
    override fun invoke(scope: v.n_2, index: Int): v.d_2 {
        return span(scope, index, items[index])
    }
}
