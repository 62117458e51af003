/*
 * For premium stores, loads all photos of the selected profile and merges them into the selection;
 * photosSettledId is cleared first and set to that profile's id when the settled callback fires.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

private suspend fun loadPhotosIfPremium(
    store: NativeStore,
    photosSettledId: MutableState<String?>,
    selectedProfile: MutableState<Profile?>,
) {
    // Non-premium stores return here, before photosSettledId is touched.
    if (!store.isPremium()) return
    photosSettledId.value = null
    val viewed = selectedProfile.value ?: return
    val profileId = viewed.id ?: return
    store.serverSocial?.loadAllPhotos(
        profileId,
        { photosSettledId.value = profileId },
        { profile ->
            val current = selectedProfile.value
            // The selection can change while photos load, so results for any other profile are
            // dropped.
            if (current != null && current.id == profile.id) {
                // The photo list only grows: 5 loaded against 3 shown replaces it, while 2 against
                // 3 keeps it.
                if (profile.photos.size > current.photos.size) {
                    selectedProfile.value = current.copy(
                        photos = profile.photos,
                        photo = profile.photo,
                        photoCount = maxOf(current.photoCount, profile.photoCount),
                    )
                }
            }
        },
    )
}
