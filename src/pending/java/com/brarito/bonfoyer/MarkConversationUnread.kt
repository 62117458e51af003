/*
 * Exposes the store's markConversationUnread as a callback that takes a conversation key.
 */
package com.brarito.bonfoyer

private fun markConversationUnreadAction(store: NativeStore): (String) -> Unit = store::markConversationUnread
