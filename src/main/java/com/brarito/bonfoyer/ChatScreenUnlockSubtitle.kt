/*
 * Shows the centred subtitle that explains the number exchange with the named profile, passing
 * French and English text to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ChatScreenUnlockSubtitle(chatUnlocked: Boolean, profile: Profile) {
    // Unlocked chats only need the other person's acceptance, while locked ones add a 1,000 F
    // unlock fee after acceptance. Non-breaking spaces keep the amount and currency together on
    // one line.
    Text(
        text = if (chatUnlocked) tr(
            "Propose à ${profile.name} d’échanger vos numéros. Dès que la personne accepte, vos numéros s’affichent ici, pour vous deux.",
            "Propose to ${profile.name} to exchange numbers. As soon as the other person accepts, your numbers appear here, for both of you.",
        ) else tr(
            "Propose à ${profile.name} d’échanger vos numéros. La personne doit d’abord accepter. Ensuite, le déblocage coûte 1\u00a0000\u00a0F et inclut les messages illimités entre vous.",
            "Propose to ${profile.name} to exchange numbers. The other person must accept first. Then unlocking costs 1,000\u00a0F and includes unlimited messages between you.",
        ),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
}
