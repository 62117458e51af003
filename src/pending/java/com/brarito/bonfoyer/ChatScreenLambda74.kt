/*
 * Lays out the "Delete for everyone" option as a padded row whose icon and label both use the
 * scheme's error color. The icon is an ImageVector assembled from path commands and kept in the
 * static slot f3_2.a. The first composition builds it, and later compositions skip straight to
 * drawing it.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import M.Text
import P0.FontWeight
import A4.b_2
import Q.PathBuilder
import W2.f3_2
import j0.Color
import j0.SolidColor
import p0.ImageVector
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.Alignment
import t.Arrangement

internal object ChatScreenLambda74 {
    public val deleteForEveryoneRow: @Composable () -> Unit = {
      Row(modifier = Modifier.padding(15.dp), horizontalArrangement =
          Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.o) {
        // Rounded "delete forever" icon, built on first use and cached
        var cachedIcon: ImageVector? = f3_2.a
        // This null check is the only guard: once f3_2.a holds a vector, the path code below never
        // runs again, so edits to the path take effect only while that slot is still null.
        if (cachedIcon == null) {
          // The default size and the viewport are both 24, so one viewport unit maps to one dp; a
          // coordinate such as 18.0f lands 18 dp from the left edge.
          val ImageVectorBuilder: ImageVector.Builder = ImageVector.Builder(
              name = "Rounded.DeleteForever",
              defaultWidth = 24.0.dp,
              defaultHeight = 24.0.dp,
              viewportWidth = 24.0f,
              viewportHeight = 24.0f
            )
          val fill: SolidColor = SolidColor(Color.b)
          // Coordinates passed from here on, such as (6, 19) in this call, are in the 24-unit
          // viewport space.
          val PathBuilder_0: PathBuilder = b_2.d(6.0f, 19.0f)
          PathBuilder_0.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
          PathBuilder_0.h(8.0f)
          PathBuilder_0.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
          PathBuilder_0.o(7.0f)
          PathBuilder_0.g(6.0f)
          PathBuilder_0.o(19.0f)
          PathBuilder_0.d()
          PathBuilder_0.k(9.17f, 12.59f)
          PathBuilder_0.f(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
          PathBuilder_0.f(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
          PathBuilder_0.i(12.0f, 12.59f)
          PathBuilder_0.j(1.41f, -1.41f)
          PathBuilder_0.f(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
          PathBuilder_0.m(0.39f, 1.02f, 0.0f, 1.41f)
          PathBuilder_0.i(13.41f, 14.0f)
          PathBuilder_0.j(1.41f, 1.41f)
          PathBuilder_0.f(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
          PathBuilder_0.m(-1.02f, 0.39f, -1.41f, 0.0f)
          PathBuilder_0.i(12.0f, 15.41f)
          PathBuilder_0.j(-1.41f, 1.41f)
          PathBuilder_0.f(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
          PathBuilder_0.f(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
          PathBuilder_0.i(10.59f, 14.0f)
          PathBuilder_0.i(9.17f, 12.59f)
          PathBuilder_0.d()
          PathBuilder_0.k(18.0f, 4.0f)
          PathBuilder_0.h(-2.5f)
          PathBuilder_0.j(-0.71f, -0.71f)
          PathBuilder_0.e(14.61f, 3.11f, 14.35f, 3.0f, 14.09f, 3.0f)
          PathBuilder_0.g(9.91f)
          PathBuilder_0.f(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f)
          PathBuilder_0.i(8.5f, 4.0f)
          PathBuilder_0.g(6.0f)
          PathBuilder_0.e(5.45f, 4.0f, 5.0f, 4.45f, 5.0f, 5.0f)
          PathBuilder_0.m(0.45f, 1.0f, 1.0f, 1.0f)
          PathBuilder_0.h(12.0f)
          PathBuilder_0.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
          PathBuilder_0.l(18.55f, 4.0f, 18.0f, 4.0f)
          PathBuilder_0.d()
          ImageVectorBuilder.addPath(pathData = PathBuilder_0.e, pathFillType = 0,
              fill = fill)
          cachedIcon = ImageVectorBuilder.build()
          // Writing the result back to f3_2.a is what makes the cache work; without this line the
          // vector would be rebuilt on every composition.
          f3_2.a = cachedIcon
        }
        // cachedIcon is non-null here on both branches, either read from f3_2.a or just built; the
        // icon tint and the label color are both the error color.
        Icon(imageVector = cachedIcon, contentDescription = null, tint = LocalColorScheme.current.error)
        Text(text = tr("Supprimer pour tout le monde", "Delete for everyone"),
            color = LocalColorScheme.current.error, fontWeight = FontWeight.l)
      }
    }
}
