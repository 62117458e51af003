/*
 * Builds one composable-lambda wrapper per ServerAccountGate object, so every access returns the
 * same instance. Each field pairs a fixed integer key with an object, and that key identifies the
 * wrapper to the Compose runtime. Changing a key therefore alters group identity, not the
 * displayed text. Field numbers do not follow object numbers: for example, `lambda-2` wraps
 * Lambda7 and `lambda-10` wraps Lambda2. Kotlin runs all of an object's initializers together when
 * the object is first accessed, so all fourteen wrappers are created at that point.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ServerAccountGateSingletons {
    /**
     * Function2 is the lowered shape of a plain composable: it takes the Composer plus an Int of
     * change flags. The false argument marks the wrapper as untracked, which fits because the
     * wrapped objects capture nothing.
     */
    val `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1668772970, false,
        ServerAccountGateLambda1
    )

    /**
     * Function3 variants put the RowScope receiver first, which matches the content slots of
     * Material buttons.
     */
    val `lambda-2`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        1054141819, false,
        ServerAccountGateLambda7
    )

    val `lambda-3`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        1926223636, false,
        ServerAccountGateLambda8
    )

    val `lambda-4`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -829199460, false,
        ServerAccountGateLambda9
    )

    val `lambda-5`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1680331649, false,
        ServerAccountGateLambda10
    )

    val `lambda-6`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1434523775, false,
        ServerAccountGateLambda11
    )

    val `lambda-7`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1743263866, false,
        ServerAccountGateLambda12
    )

    val `lambda-8`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1620359929, false,
        ServerAccountGateLambda13
    )

    val `lambda-9`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -417526291, false,
        GateDialogOkLabel
    )

    val `lambda-10`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -983591610, false,
        ServerAccountGateLambda2
    )

    val `lambda-11`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1735140763, false,
        ServerAccountGateLambda3
    )

    val `lambda-12`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        2005540291, false,
        ServerAccountGateLambda4
    )

    val `lambda-13`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1758321920, false,
        GateOkLabel
    )

    val `lambda-14`: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -88351517, false,
        ServerAccountGateLambda6
    )
}
