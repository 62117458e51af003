package com.brarito.bonfoyer

/** Suspends until the read watch receives a reset. */
private suspend fun ServerChat.releaseReadWatch() { readWatchReset.receive() }
