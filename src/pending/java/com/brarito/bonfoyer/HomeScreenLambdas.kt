/*
 * Collects the home screen's composable content slots in one object. Some properties call
 * separate lambda classes, and others are inline bodies that render text through
 * F4_2.b with French and English strings passed to tr.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.T1_2
import P0.z_2
import X2.Q2_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Properties are initialized once, on first access to the object, so every caller shares the same
 * lambda instances.
 */
internal object HomeScreenLambdas {
    val lambda1: @Composable () -> Unit = { HomeScreenLambda1(currentComposer, 0) }
    /**
     * The RowScope receiver means this slot can only be invoked from inside a Row-based content
     * block.
     */
    val lambda2: @Composable RowScope.() -> Unit = { HomeScreenLambda3(this, currentComposer, 0) }
    val lambda3: @Composable RowScope.() -> Unit = { HomeSeeAllLabel(this) }
    val lambda4: @Composable () -> Unit = { HomeScreenLambda5(currentComposer, 0) }
    val lambda5: @Composable () -> Unit = {
        F4_2.b(tr("Masquer les profils du jour", "Hide today’s profiles"))
    }
    val lambda6: @Composable () -> Unit = {
        T1_2.b(
            Q2_2.a(),
            null
        )
    }
    val lambda7: @Composable RowScope.() -> Unit = {
        F4_2.b(
            text = tr("Voir tout",
                "See all"
            ),
            fontSize = 13.5.sp
        )
    }
    /**
     * Padding of 11 dp on each side and 6 dp above and below makes the Reply box 22 dp wider and
     * 12 dp taller than its 12 sp text.
     */
    val lambda8: @Composable () -> Unit = {
        F4_2.b(
            text = tr("Répondre",
                "Reply"
            ),
            modifier = Modifier.padding(
                horizontal = 11.dp,
                vertical = 6.dp
            ),
            color = j0.v_2.c,
            fontSize = 12.sp,
            fontWeight = z_2.m
        )
    }
    val lambda9: @Composable RowScope.() -> Unit = { HomeLearnMoreLabel(this) }
    val lambda10: @Composable () -> Unit = { HomeHideTipIcon() }
}
