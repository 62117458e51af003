/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener interface, passing each result to
 * it.
 */
package com.brarito.bonfoyer

import com.google.android.gms.tasks.OnSuccessListener

private class PhotoCoachOnSuccessListener<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
