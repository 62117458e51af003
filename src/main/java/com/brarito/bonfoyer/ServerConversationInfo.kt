package com.brarito.bonfoyer

/**
 * Fiche d'une conversation côté serveur.
 * `otherId` = l'autre personne.
 */
data class ServerConversationInfo(
    val id: String,
    val otherId: String,
    val status: String,
    val mine: Boolean,
    val wasRequest: Boolean,
    /** Dernier mouvement. */
    val updatedAt: String,
    /** Première activité. */
    val createdAtMillis: Long = 0L,
    /** État de l'échange de numéros ("none" par défaut). */
    val exchangeStatus: String = "none",
    /** MES messages dans la conversation. */
    val mySentCount: Int? = null,
    /** Le verrou conversationnel est levé. */
    val unlocked: Boolean = false
)
