/*
 * Shows a reported message's body wrapped in French guillemets, at full width with 10 dp padding.
 * The queue frame places it inside its tinted surface.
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

internal class AdminReportsReasonText(
    private val obj: JSONObject,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = str(obj, "body").let { "« $it »" },
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            fontSize = 13.5.sp,
        )
    }
}
