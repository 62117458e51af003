/*
 * Renders the photos step of the profile as one column: three tip rows, the main photo with a
 * badge and caption when one is set, a five-slot grid, a hint, an error line and the previous/next
 * buttons. Published photos from store.userPhotoUris come before the server's pending photos, and
 * a slot's index decides what a tap on it does: select a published photo through actionSlot, open
 * the source dialog, or show the limit message. The camera action notes whether the published list
 * was empty, puts the new file Uri in pendingCameraUri and then launches camera. Going on needs a
 * non-blank store.userPhotoUri.
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4
import M.q4
import android.content.Context
import android.net.Uri
import android.widget.Toast

/**
 * Content of the photos step of the profile: photo tips, the main photo,
 * the photo grid, the source picker dialog and the step navigation.
 */
internal class PhotosProfileSectionContent(
    private val store: NativeStore,
    private val photoOpen: Q.b0_2<Boolean>,
    private val context: Context,
    private val pendingCameraUri: Q.b0_2<Uri?>,
    private val camera: d.i_2<Uri>,
    private val noCameraMessage: String,
    private val actionSlot: Q.Y_2,
    private val remainingSlots: Int,
    private val showMessage: (String) -> Unit,
    private val photoLimitMessage: String,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val attempted: Q.b0_2<Boolean>,
    private val cameraWasEmpty: Q.b0_2<Boolean>,
    private val launchGallery: () -> Unit,
) : (t.x_2, Q.m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: t.x_2, composer: Q.m_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as Q.q_2).f(scope)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18 (bits 2 and 16 set, bit 1 clear)
        // and skipping.B() is also true.
        if ((dirty and 0x13) == 18) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        // The same 6f is used for the tip column spacing and for the bullet's padding, so changing
        // it moves both.
        val spacing = 6f
        val tipsArrangement = t.j_2.g(spacing)
        val modifier = c0.n_2.e
        val columnAlignment = c0.b_2.q
        val tipsPolicy = t.v_2.a(tipsArrangement, columnAlignment, composer, 6)
        val impl = composer as Q.q_2
        val tipsHash = impl.P
        val tipsLocals = impl.m()
        val tipsModifier = c0.a_2.d(composer, modifier)
        val tipsFactory = B0.j_2.b
        impl.Y()
        if (impl.O) {
            impl.l(tipsFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, tipsPolicy)
        Q.d_2.X(B0.j_2.e, composer, tipsLocals)
        val setTipsHash = B0.j_2.g
        if (impl.O || impl.K() != tipsHash) {
            V1.a_2.q(tipsHash, impl, tipsHash, setTipsHash)
        }
        Q.d_2.X(B0.j_2.d, composer, tipsModifier)

        // Photo tips, one bullet row each
        impl.U(-1990100339)
        // Three fixed tips, each given to tr as a French text and an English text.
        for (tip in listOf(
            tr("Visage bien visible, de face", "Face clearly visible, from the front", composer, 54),
            tr("Bonne lumi\u00e8re, sans filtre", "Good light, no filter", composer, 54),
            tr("Tenue respectueuse", "Respectful outfit", composer, 54),
        )) {
            val tipAlignment = c0.b_2.o
            val tipPolicy = t.l0_2.b(t.j_2.g(8f), tipAlignment, composer, 54)
            val tipHash = impl.P
            val tipLocals = impl.m()
            val tipModifier = c0.a_2.d(composer, modifier)
            val tipFactory = B0.j_2.b
            impl.Y()
            if (impl.O) {
                impl.l(tipFactory)
            } else {
                impl.h0()
            }
            Q.d_2.X(B0.j_2.f, composer, tipPolicy)
            Q.d_2.X(B0.j_2.e, composer, tipLocals)
            val setTipHash = B0.j_2.g
            if (impl.O || impl.K() != tipHash) {
                V1.a_2.q(tipHash, impl, tipHash, setTipHash)
            }
            Q.d_2.X(B0.j_2.d, composer, tipModifier)
            // The bullet is a box of size 7, padded by the shared 6f spacing and 4f, and shaped
            // with A.e_2.a.
            val bullet = D2.e2_2.a(
                androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.a_2.p(modifier, spacing, 0f, 4f, 0f, 10),
                    7f,
                ),
                A.e_2.a,
            )
            val colorSchemeLocal = M.k0_2.a
            // The fill colour is built from 0.7f and the colour scheme's s colour.
            t.o_2.a(
                androidx.compose.foundation.a_2.b(
                    bullet,
                    j0.w_2.b(0.7f, (impl.k(colorSchemeLocal) as M.i0_2).s),
                    j0.U_2.a,
                ),
                composer,
                0,
            )
            F4.b(tip, null, 0L, N4.b(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                3072, 0, 131062)
            impl.p(true)
        }
        impl.p(false)
        impl.p(true)

        // Main photo, tappable to open it
        impl.U(-238793132)
        // The same blank check on userPhotoUri also drives the error line (363) and canContinue
        // (368), so the main photo block appears exactly when going on is allowed.
        val noPhoto = store.userPhotoUri.isBlank()
        val empty = Q.l_2.a
        if (!noPhoto) {
            // The frame is full width, 300 high, with an 18 corner shape.
            val frame = D2.e2_2.b(
                D2.e2_2.a(
                    androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.f(modifier, 1f),
                        300f,
                    ),
                    A.e_2.b(18f),
                )
            )
            impl.U(-238788830)
            val photoOpenChanged = impl.f(photoOpen)
            var openPhoto = impl.K()
            if (photoOpenChanged || openPhoto === empty) {
                // Tapping the frame only sets photoOpen to true; nothing else is changed here.
                val action: () -> Unit = { photoOpen.value = true }
                openPhoto = action
                impl.e0(openPhoto)
            }
            val onOpenPhoto = openPhoto as () -> Unit
            impl.p(false)
            val clickableFrame = androidx.compose.foundation.a_2.f(frame, false, null, onOpenPhoto, 7)
            val photoStore = store
            val boxPolicy = t.o_2.e(c0.b_2.e, false)
            val boxHash = impl.P
            val boxLocals = impl.m()
            val boxModifier = c0.a_2.d(composer, clickableFrame)
            val boxFactory = B0.j_2.b
            impl.Y()
            if (impl.O) {
                impl.l(boxFactory)
            } else {
                impl.h0()
            }
            Q.d_2.X(B0.j_2.f, composer, boxPolicy)
            Q.d_2.X(B0.j_2.e, composer, boxLocals)
            val setBoxHash = B0.j_2.g
            if (impl.O || impl.K() != boxHash) {
                V1.a_2.q(boxHash, impl, boxHash, setBoxHash)
            }
            Q.d_2.X(B0.j_2.d, composer, boxModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // ProfilePhoto draws the store's photo filling the whole frame.
            ProfilePhoto(photoStore, androidx.compose.foundation.layout.c_2.d(1f), true, composer, 432, 0)
            val badgeShape = A.e_2.a
            val colorSchemeLocal = M.k0_2.a
            val badgeColor = (impl.k(colorSchemeLocal) as M.i0_2).a
            // The badge is 48 in size, padded 14 from the edge at the c0.b_2.m alignment, and
            // draws lambda-26 in the scheme's a colour.
            q4.a(
                androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.a_2.l(boxScope.a(modifier, c0.b_2.m), 14f),
                    48f,
                ),
                badgeShape, badgeColor, 0L, 0f, 5f, null,
                `ComposableSingletons$ProfileScreensKt`.`lambda-26`, composer, 12779520, 88,
            )
            impl.p(true)
            F4.b(tr("Photo principale \u00b7 touche-la pour la recadrer ou l\u2019ajuster.",
                "Main photo \u00b7 tap it to crop or adjust it.", composer, 54), null,
                (impl.k(colorSchemeLocal) as M.i0_2).s, N4.b(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131058)
        }
        // The dialog flag starts as false. An empty grid slot sets it (252) when photo slots
        // remain, and the close action sets it back.
        var sourceDialogState = B.h0_2.e(impl, false, -238755056)
        if (sourceDialogState === empty) {
            sourceDialogState = Q.d_2.P(false, Q.S_2.j)
            impl.e0(sourceDialogState)
        }
        val showSourceDialog = sourceDialogState as Q.b0_2<Boolean>
        impl.p(false)

        // Creates a camera file and launches the camera on it
        impl.U(-238752743)
        val scopeChanged = (dirty and 0xe) == 4
        val takePhotoChanged = impl.h(context) or scopeChanged or impl.h(store) or impl.f(pendingCameraUri) or
            impl.h(camera) or impl.f(noCameraMessage)
        var takePhoto = impl.K()
        if (takePhotoChanged || takePhoto === empty) {
            // If creating the file Uri throws, the failure is swallowed and nothing happens. On
            // success, cameraWasEmpty records whether there were no published photos before this
            // shot, and pendingCameraUri is set before camera.a runs, so it already holds the
            // target Uri at launch.
            val action: () -> Unit = {
                runCatching { createProfilePhotoUri(context) }.onSuccess { uri ->
                    cameraWasEmpty.value = store.userPhotoUris.isEmpty()
                    pendingCameraUri.value = uri
                    // A throwing launch only shows the noCameraMessage toast. pendingCameraUri and
                    // cameraWasEmpty keep the values set just above.
                    if (runCatching { camera.a(uri) }.exceptionOrNull() != null) {
                        Toast.makeText(context, noCameraMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            takePhoto = action
            impl.e0(takePhoto)
        }
        val onTakePhoto = takePhoto as () -> Unit
        impl.p(false)

        impl.U(-238738070)
        // The dialog is composed only while showSourceDialog is true.
        if (showSourceDialog.value) {
            impl.U(-238737276)
            var closeDialog = impl.K()
            if (closeDialog === empty) {
                // This close action depends on nothing but the dialog flag, so it is built only
                // once.
                val action: () -> Unit = { showSourceDialog.value = false }
                closeDialog = action
                impl.e0(closeDialog)
            }
            val onCloseDialog = closeDialog as () -> Unit
            impl.p(false)
            val singletons = `ComposableSingletons$ProfileScreensKt`
            // Both content lambdas get showSourceDialog. The second also gets launchGallery and
            // onTakePhoto.
            M.e2_2.a(
                onCloseDialog, singletons.`lambda-27`, null,
                Y.b_2.b(217825703, `ProfileScreensKt$PhotosProfileScreen$4$1$5`(showSourceDialog), composer), null,
                singletons.`lambda-29`,
                Y.b_2.b(-1079857494,
                    `ProfileScreensKt$PhotosProfileScreen$4$1$6`(launchGallery, onTakePhoto, showSourceDialog),
                    composer),
                null, 0L, 0L, 0L, 0L, 0f, null, composer, 1772598, 0, 16276,
            )
        }
        impl.p(false)

        // Published photos first, then the ones still pending review, at most five
        val pendingPhotos = store.serverProfile?.pendingPhotos ?: emptyList()
        // Example: 3 published and 4 pending gives 7 entries, cut to 5, so slots 0-2 are published
        // and slots 3-4 pending; with 6 published photos, no pending photo is shown.
        val photos = (store.userPhotoUris + pendingPhotos).take(5)
        impl.U(-238691220)
        val slotClickChanged = impl.h(store) or impl.f(actionSlot) or impl.h(photos) or impl.d(remainingSlots) or
            impl.f(showMessage) or impl.f(photoLimitMessage)
        var slotClick = impl.K()
        if (slotClickChanged || slotClick === empty) {
            // Example with 2 published and 1 pending (photos size 3): slots 0-1 set actionSlot,
            // slot 2 (pending) does nothing, and slots 3-4 show photoLimitMessage when
            // remainingSlots is 0 and open the source dialog otherwise.
            val action: (Int) -> Unit = { slot ->
                if (slot < store.userPhotoUris.size) {
                    actionSlot.intValue = slot
                } else if (slot >= photos.size) {
                    if (remainingSlots == 0) {
                        showMessage(photoLimitMessage)
                    } else {
                        showSourceDialog.value = true
                    }
                }
            }
            slotClick = action
            impl.e0(slotClick)
        }
        val onSlotClick = slotClick as (Int) -> Unit
        impl.p(false)

        // Grid: one large slot on the left, two rows of two on the right
        val gridModifier = androidx.compose.foundation.layout.c_2.h(
            androidx.compose.foundation.layout.c_2.f(modifier, 1f),
            208f,
        )
        val gap = 8f
        val gridArrangement = t.j_2.g(gap)
        val gridStore = store
        val rowAlignment = c0.b_2.n
        val gridPolicy = t.l0_2.b(gridArrangement, rowAlignment, composer, 6)
        val gridHash = impl.P
        val gridLocals = impl.m()
        val gridNodeModifier = c0.a_2.d(composer, gridModifier)
        val gridFactory = B0.j_2.b
        impl.Y()
        if (impl.O) {
            impl.l(gridFactory)
        } else {
            impl.h0()
        }
        val setPolicy = B0.j_2.f
        Q.d_2.X(setPolicy, composer, gridPolicy)
        val setLocals = B0.j_2.e
        Q.d_2.X(setLocals, composer, gridLocals)
        val setGridHash = B0.j_2.g
        if (impl.O || impl.K() != gridHash) {
            V1.a_2.q(gridHash, impl, gridHash, setGridHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.X(setModifier, composer, gridNodeModifier)
        val rowScope = t.o0_2.a
        PhotoGridSlot(
            0, photos.getOrNull(0),
            gridStore.userPhotoUris.size <= 0 && photos.size > 0,
            androidx.compose.foundation.layout.c_2.c(rowScope.b(modifier, 1.25f, true), 1f), onSlotClick, composer, 6,
        )
        val sideModifier = androidx.compose.foundation.layout.c_2.c(rowScope.b(modifier, 2f, true), 1f)
        val sidePolicy = t.v_2.a(t.j_2.g(gap), columnAlignment, composer, 6)
        val sideHash = impl.P
        val sideLocals = impl.m()
        val sideNodeModifier = c0.a_2.d(composer, sideModifier)
        impl.Y()
        if (impl.O) {
            impl.l(gridFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(setPolicy, composer, sidePolicy)
        Q.d_2.X(setLocals, composer, sideLocals)
        if (impl.O || impl.K() != sideHash) {
            V1.a_2.q(sideHash, impl, sideHash, setGridHash)
        }
        Q.d_2.X(setModifier, composer, sideNodeModifier)
        impl.U(2026014513)
        // Two rows of two fill slots 1-4, so the grid shows exactly the five entries that photos
        // can hold.
        for (row in 0 until 2) {
            val rowModifier = t.x_2.a(androidx.compose.foundation.layout.c_2.f(modifier, 1f))
            val pairPolicy = t.l0_2.b(t.j_2.g(gap), rowAlignment, composer, 6)
            val pairHash = impl.P
            val pairLocals = impl.m()
            val pairNodeModifier = c0.a_2.d(composer, rowModifier)
            val pairFactory = B0.j_2.b
            impl.Y()
            if (impl.O) {
                impl.l(pairFactory)
            } else {
                impl.h0()
            }
            Q.d_2.X(B0.j_2.f, composer, pairPolicy)
            Q.d_2.X(B0.j_2.e, composer, pairLocals)
            val setPairHash = B0.j_2.g
            if (impl.O || impl.K() != pairHash) {
                V1.a_2.q(pairHash, impl, pairHash, setPairHash)
            }
            Q.d_2.X(B0.j_2.d, composer, pairNodeModifier)
            impl.U(1442363317)
            for (column in 0 until 2) {
                // Row 0 gives slots 1 and 2, and row 1 gives slots 3 and 4.
                val slot = row * 2 + 1 + column
                PhotoGridSlot(
                    slot, photos.getOrNull(slot),
                    slot >= gridStore.userPhotoUris.size && slot < photos.size,
                    androidx.compose.foundation.layout.c_2.c(rowScope.b(modifier, 1f, true), 1f), onSlotClick,
                    composer, 0,
                )
            }
            impl.p(false)
            impl.p(true)
        }
        impl.p(false)
        impl.p(true)
        impl.p(true)

        impl.U(-238654480)
        // The hint is shown only when at least one published photo exists; this tr call also gets
        // a third text.
        if (store.userPhotoUris.isNotEmpty()) {
            val manageHint = tr("Touche une photo pour la g\u00e9rer.", "Tap a photo to manage it.",
                "\u0627\u0644\u0645\u0633 \u0635\u0648\u0631\u0629 \u0644\u0625\u062f\u0627\u0631\u062a\u0647\u0627.",
                composer, 438)
            val colorSchemeLocal = M.k0_2.a
            F4.b(manageHint, null, (impl.k(colorSchemeLocal) as M.i0_2).s, N4.b(12), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
        }
        impl.p(false)
        // The error line's flag is true only after a move on was attempted while there is still no
        // main photo, so it stays hidden on first view.
        ProfileStepError(
            attempted.value && store.userPhotoUri.isBlank(),
            tr("Ajoute une photo publique pour continuer.", "Add a public photo to continue.", composer, 54),
            composer, 0,
        )
        val canContinue = !store.userPhotoUri.isBlank()
        impl.U(-238637438)
        val attemptedChanged = impl.f(attempted)
        var markAttempted = impl.K()
        if (attemptedChanged || markAttempted === empty) {
            // onAttempt only sets attempted; ProfileNavigationButtons gets it together with
            // canContinue, so the error line depends on that call.
            val action: () -> Unit = { attempted.value = true }
            markAttempted = action
            impl.e0(markAttempted)
        }
        val onAttempt = markAttempted as () -> Unit
        impl.p(false)
        ProfileNavigationButtons(onPrevious, onNext, canContinue, false, onAttempt, false, composer, 0, 40)
    }
}
