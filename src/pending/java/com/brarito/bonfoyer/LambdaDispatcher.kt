/*
 * Wraps a target object and an integer tag as a no-argument function, so one class can stand in
 * for many different actions. Calling it forwards the target to the function the tag selects and
 * returns that function's result.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import android.view.Window
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile

/**
 * Runs one of several captured actions, selected by [tag], on the captured [target].
 */
class LambdaDispatcher(val tag: Int, val target: Any) : () -> Any? {
    /**
     * The target is cast to the type its tag expects, so a mismatched pair throws
     * ClassCastException; any tag outside 0..16 falls to the last branch.
     */
    override fun invoke(): Any? = when (tag) {
        0 -> conversationsMap(target as a0.w_2)
        1 -> destinationFor(target as Push.Target)
        2 -> getPageOffset(target as x.F_2)
        3 -> isMatchOrChatExists(target as Profile)
        4 -> dismissIfDraggedFar(target as kotlin.jvm.internal.t_2)
        5 -> isLoadingOlder(target as Conversation)
        6 -> performSnackbarAction(target as M.c4_2)
        7 -> loadMore(target as ServerSocial)
        8 -> openPicker(target as d.i_2)
        9 -> clearWindowDim(target as Window)
        10 -> runSaveSlotAction(target as ProfileSaveSlot)
        11 -> dismissHiddenLike(target as HiddenEntry)
        12 -> bottomBarHeight(target as MainPage)
        13 -> sharedPreferencesAction(target as SharedPreferences)
        14 -> NativeStore.runContactEmailUpdate(target as NativeStoreKeySupplier)
        15 -> NativeStore.loadStoredValue(target as NativeStoreKeySupplier)
        16 -> NativeStore.clearStoredValue(target as NativeStoreKeySupplier)
        else -> ServerProfile.toSummary(target as ServerProfile)
    }
}
