/*
 * Exposes the store's markConversationRead as a callback that takes a conversation key.
 */
package com.brarito.bonfoyer

private fun markConversationReadAction(store: NativeStore): (String) -> Unit = store::markConversationRead
