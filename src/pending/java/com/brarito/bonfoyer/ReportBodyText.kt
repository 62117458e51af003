/*
 * Renders the report's body field as one full-width text wrapped in guillemets, padded by 10 dp at
 * 13.5 sp. ReportRow places it inside a tinted surface for message reports.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/** The reported message body, quoted. */
class ReportBodyText(private val report: JSONObject) {
  @Composable
  operator fun invoke() {
    Text(
        "« ${str(report, "body")} »",
        Modifier.fillMaxWidth().padding(10.dp),
        fontSize = 13.5.sp,
    )
  }
}
