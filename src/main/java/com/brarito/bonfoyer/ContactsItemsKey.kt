/*
 * Turns a list index into a key by applying the key function to the profile at that index.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import kotlin.jvm.internal.Lambda

class ContactsItemsKey(
    private val key: (Profile) -> Any?,
    private val items: List<Profile>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
