/*
 * Gives every list item the same null content type, whatever the item.
 */
package com.brarito.bonfoyer

/** Default per-item content type used by `items`: always null. */
internal object ItemsNoKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
