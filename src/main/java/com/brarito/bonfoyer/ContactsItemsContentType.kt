/*
 * Turns a list index into a content type by passing the profile at that index to contentType; an
 * out-of-range index throws.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import kotlin.jvm.internal.Lambda

class ContactsItemsContentType(
    private val contentType: (Profile) -> Any?,
    private val items: List<Profile>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
