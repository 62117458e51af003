/*
 * Holds the composable slots for the legal documents view: a Back entry, close and acknowledge
 * button labels, and the publisher notice paragraph. Each text is translated between French and
 * English through tr.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.T1_2
import P0.z_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object LegalDocumentsLambdas {
    /**
     * T1_2.b receives the W2.A_2.b() value together with the translated Back text.
     */
    val lambda1: @Composable () -> Unit = {
        T1_2.b(
            W2.A_2.b(),
            tr("Retour",
                "Back"
            )
        )
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        F4_2.b(
            text = tr("Fermer",
                "Close"
            ),
            fontWeight = z_2.l
        )
    }
    /**
     * A line height of 18 sp over 12.5 sp text gives spacing of about 1.44, and padding of 14 dp
     * by 11 dp separates the paragraph from its container.
     */
    val lambda3: @Composable () -> Unit = {
        F4_2.b(
            text = tr("Bon Foyer est édité par Example Group, SARL unipersonnelle. RCCM XX-XXX-00-0000-X00-00000 · IFU 00000000X. Siège : 1 Example Street, Example City. Contact : contact@publisher.example",
                "Bon Foyer is published by Example Group, a single-member SARL. RCCM XX-XXX-00-0000-X00-00000 · IFU 00000000X. Head office: 1 Example Street, Example City. Contact: contact@publisher.example"
            ),
            modifier = Modifier.padding(
                horizontal = 14.dp,
                vertical = 11.dp
            ),
            fontSize = 12.5.sp,
            lineHeight = 18.sp
        )
    }
    val lambda4: @Composable RowScope.() -> Unit = {
        F4_2.b(
            text = tr("J’ai compris",
                "Got it"
            ),
            fontWeight = z_2.n
        )
    }
}
