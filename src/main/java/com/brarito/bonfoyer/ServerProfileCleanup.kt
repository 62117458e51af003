/*
 * Exposes the profile's cleanup as a suspend step to run after an upload.
 */
package com.brarito.bonfoyer

internal suspend fun ServerProfile.cleanupAfterUpload() = cleanup()
