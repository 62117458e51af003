/*
 * Holds composable content as lambda values on a single object, so each lambda is built once and
 * the same instance can be passed as a content slot on every use. Each body repeats one of the
 * standalone Wedding composables exactly. A change to an icon, size or label therefore has to be
 * made in both places to keep them alike. The two RowScope lambdas run only inside a Row content
 * block.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Message
import androidx.compose.material.icons.outlined.ZoomOutMap
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object WeddingSingletons {
  /**
   * Same remove-card icon as WeddingRemoveCardLambda.
   */
  val lambda3: @Composable () -> Unit = @Composable {
        Icon(
          imageVector = Icons.Rounded.Close,
          contentDescription = tr("Retirer la carte", "Remove card"),
          modifier = Modifier.size(18.dp),
        )
      }

  val lambda4: @Composable () -> Unit = @Composable {
        Icon(
          imageVector = Icons.Outlined.ZoomOutMap,
          contentDescription = tr("Agrandir la photo", "Enlarge photo"),
          tint = Color.White,
          modifier = Modifier.padding(8.dp).size(17.dp),
        )
      }

  /**
   * The RowScope receiver lets this be passed directly as the content of a Row-based slot, such as
   * a button's.
   */
  val lambda5: @Composable RowScope.() -> Unit = @Composable {
        Icon(
          imageVector = Icons.Rounded.Download,
          contentDescription = null,
          modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(tr("Enregistrer", "Save"), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
      }

  val lambda6: @Composable RowScope.() -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Rounded.Message, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("WhatsApp", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
      }

  /**
   * Same white close icon as WeddingCloseLambda.
   */
  val lambda7: @Composable () -> Unit = @Composable {
        Icon(Icons.Rounded.Close, tr("Fermer", "Close"), tint = androidx.compose.ui.graphics.Color.White)
      }
}
