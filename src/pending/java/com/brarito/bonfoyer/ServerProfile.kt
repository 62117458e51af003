/*
 * Derives two read-only flags from a NativeStore, which answer differently for server-backed
 * accounts and local-only ones.
 */
package com.brarito.bonfoyer

// True without a server account; otherwise true once the server profile has loaded at least once.
val NativeStore.profileLoadedOnce: Boolean
    get() = serverUserId == null || serverProfile?.loadedOnce == true

// With a server account, a selfie on the server or a pending/approved verification also counts;
// otherwise only a local selfie URI does.
val NativeStore.verificationSelfiePresent: Boolean
    get() = if (serverUserId != null)
        /**
         * Any one of these sources is enough, and a missing server profile counts as false.
         */
        serverProfile?.hasSelfie == true ||
                verificationStatus == "pending" || verificationStatus == "approved" ||
                verificationSelfieUri.isNullOrBlank().not()
    else verificationSelfieUri.isNullOrBlank().not()
