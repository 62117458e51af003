/*
 * The app's member and conversation data as the screens read it: the profiles, suggestions and
 * Home order published into MemberDirectory, and the server conversations published into
 * ChatDirectory. Both are Compose state, so readers recompose on every publish.
 */
package com.brarito.bonfoyer.data

import com.brarito.bonfoyer.ChatDirectory
import com.brarito.bonfoyer.MemberDirectory

object AppData {
    val profiles: List<Profile> get() = MemberDirectory.all
    val suggestions: List<Profile> get() = MemberDirectory.suggestions
    val homeSuggestions: List<Profile> get() = MemberDirectory.homeSuggestions
    val conversations: List<Conversation> get() = ChatDirectory.conversations
}
