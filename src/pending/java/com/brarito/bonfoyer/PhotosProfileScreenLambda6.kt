/*
 * Lays out the two choices of the photo-add chooser inside one layout node: one button runs
 * launchGallery and the other runs openCamera, each through a remembered callback built over its
 * action and addChooser. The node is opened, given its measure policy, composition locals and
 * modifier, filled with both buttons and closed, in that order. The companion helpers pass false
 * to PhotosProfileScreenLambda4.hideChooser before running their action.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class PhotosProfileScreenLambda6(
    private val launchGallery: () -> Unit,
    private val openCamera: () -> Unit,
    private val addChooser: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val value = t.j_2.g(10f)
        val modifier = c0.n_2.e
        val alignment = c0.b_2.q
        val measurePolicy = t.v_2.a(value, alignment, composer, 6)
        val compositeKeyHash = composer.compoundKeyHash
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = c0.a_2.d(composer, modifier)

        // Emit the layout node that holds both buttons
        composer.startReusableNode()
        // inserting is true on the first composition, when a new node must be created from the
        // factory; otherwise the existing node is reused.
        if (composer.inserting) {
            composer.createNode(B0.j_2.b)
        } else {
            composer.useNode()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, compositionLocalMap)
        // The call below runs only when inserting or when the remembered hash differs from the
        // current compositeKeyHash, so plain recompositions at the same position skip it.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composer, compositeKeyHash, B0.j_2.g)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)

        composer.startReplaceGroup(2025953875)
        val changed2 = composer.changed(this.launchGallery)
        var rememberedValue = composer.rememberedValue()
        // The callback is rebuilt when launchGallery differs from the previous composition, so the
        // button never calls a stale lambda; otherwise the first instance is kept.
        if (changed2 || rememberedValue === Composer.Empty) {
            rememberedValue = ActionStateInvoker(this.launchGallery, this.addChooser, 5)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceGroup()
        M.e2_2.b(
            rememberedValue as () -> Unit,
            c_2.j(c_2.f(modifier, 1.0f), 52f, 0.0f, 2),
            false,
            null, null, null, null, null, null,
            ComposableSingletons.ProfileScreensKt.lambda_30,
            composer, 805306416, 508
        )
        composer.startReplaceGroup(2025964976)
        val changed3 = composer.changed(this.openCamera)
        var rememberedValue2 = composer.rememberedValue()
        // This follows the same rule keyed on openCamera, inside its own replace group so the two
        // remembered slots never mix.
        if (changed3 || rememberedValue2 === Composer.Empty) {
            rememberedValue2 = ActionStateInvoker(this.openCamera, this.addChooser, 6)
            composer.updateRememberedValue(rememberedValue2)
        }
        composer.endReplaceGroup()
        M.e2_2.b(
            rememberedValue2 as () -> Unit,
            c_2.j(c_2.f(modifier, 1.0f), 52f, 0.0f, 2),
            false,
            null, null, null, null, null, null,
            ComposableSingletons.ProfileScreensKt.lambda_31,
            composer, 805306416, 508
        )
        // Closes the node opened above; both buttons emitted in between become its children, so
        // this call must stay after them.
        composer.endNode()
    }

    companion object {
        /**
         * Passes false to hideChooser first and only then opens the camera, so the chooser
         * dismissal always precedes the action.
         */
        fun hideChooserAndOpenCamera(openCamera: () -> Unit, addChooser: MutableState<Boolean>) {
            PhotosProfileScreenLambda4.hideChooser(addChooser, false)
            openCamera.invoke()
        }

        fun hideChooserAndLaunchGallery(launchGallery: () -> Unit, addChooser: MutableState<Boolean>) {
            PhotosProfileScreenLambda4.hideChooser(addChooser, false)
            launchGallery.invoke()
        }
    }
}
