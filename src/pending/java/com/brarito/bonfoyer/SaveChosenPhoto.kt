package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sauvegarde la photo choisie (avant ou après) hors du thread principal. Un résultat null
 * fait retomber l'appelant sur l'URI d'origine.
 */
private suspend fun saveChosenPhoto(context: Context, chosen: Bitmap): Uri? =
    withContext(Dispatchers.IO) { saveCoachPhoto(context, chosen) }
