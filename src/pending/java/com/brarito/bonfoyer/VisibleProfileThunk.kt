/*
 * Provides the predicate that snapshotFlow re-evaluates to decide whether one profile counts as
 * visible.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import v.F_2
import v.u_2

// True while at least a third of the profile's card lies inside the viewport.
internal class VisibleProfileThunk(
    private val gridState: F_2,
    private val profile: Profile,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val discoverState = gridState
        return run {
            val snapshot = discoverState.i()
            @Suppress("UNCHECKED_CAST")
            (snapshot.j as Iterable<u_2>).any { visit ->
                visit.b == profile.id && run {
                    // Only the low 32 bits of t and u are kept.
                    val height = (visit.t and 4294967295L).toInt()
                    val top = (visit.u and 4294967295L).toInt()
                    height > 0 &&
                        3 * (minOf(top + height, snapshot.l) - maxOf(top, snapshot.k)) >= height
                }
            }
        }
    }
}
