/*
 * Lets a Kotlin function act as a Play services OnSuccessListener, passing each success result
 * straight through unchanged.
 */
package com.brarito.bonfoyer

import com.google.android.gms.tasks.OnSuccessListener

internal class OnSuccessListenerAdapter(
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        return function(result)
    }
}
