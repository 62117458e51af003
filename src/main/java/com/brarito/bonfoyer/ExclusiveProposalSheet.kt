/*
 * Shows a fully expanded bottom sheet for proposing an exclusive period with one profile. The
 * sheet owns the chosen number of months and passes that state holder, the eligibility inputs and
 * both callbacks to ExclusiveProposalSheetContent, which draws the choices. The sheet's own
 * dismiss request goes straight to onDismiss.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onSubmit and onDismiss pass through unchanged to the content. onSubmit's Int parameter has the
 * same type as the months state held here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExclusiveProposalSheet(
    profile: Profile,
    gatePassed: Boolean,
    eligibleReason: String,
    existingExclusive: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (Int) -> Unit
) {
    // The selected duration starts at 3 months and is held here; the content reads and writes it.
    // skipPartiallyExpanded makes the sheet open fully instead of stopping halfway.
    val months = remember { mutableIntStateOf(3) }
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet stays on screen as long as this composable is in composition. A swipe down, a
    // scrim tap or Back only calls onDismiss, so the caller must stop composing the sheet to hide
    // it.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = state) {
        // months is passed as the state object, not its value, so the content's changes persist
        // across recompositions. Because it is remembered but not saved, it starts again at 3
        // whenever the sheet is composed anew.
        ExclusiveProposalSheetContent(profile, gatePassed, existingExclusive, onSubmit, onDismiss, months, eligibleReason)
    }
}

