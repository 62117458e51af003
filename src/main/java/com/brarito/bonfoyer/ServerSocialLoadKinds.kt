package com.brarito.bonfoyer

/** Lists every row of one member kind. */
internal suspend fun ServerSocial.loadKind(kind: String) = listAll(kind)
