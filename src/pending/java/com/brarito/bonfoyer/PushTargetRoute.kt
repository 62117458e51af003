/*
 * Suspends until the lookup finds a route for a push target, trying again on each directory
 * change, and returns the first non-null result.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun routeNotificationTarget(
    target: Push.Target,
    destination: (Push.Target) -> PushRoute.Destination?,
): PushRoute.Destination = snapshotFlow {
    // Reading the versions re-runs the lookup whenever the directories change.
    MemberDirectory.version
    ChatDirectory.version
    // A null result means the target cannot be routed yet, so filterNotNull keeps waiting.
    destination(target)
}.filterNotNull().first()
