/*
 * Small shared pieces of the app's UI kit, used across screens.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.DarkProCard
import com.brarito.bonfoyer.ui.theme.DarkProCardBorder
import com.brarito.bonfoyer.ui.theme.DarkProChip
import com.brarito.bonfoyer.ui.theme.FoyerCoral
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileGrey

/** A small coral dot that marks something new or unread. */
@Composable
fun AlertDot(size: Dp = 8.dp) {
    Box(Modifier.size(size).background(FoyerCoral, CircleShape))
}

/** A square top-bar action: its icon on a tinted tile, with the label for accessibility. */
@Composable
fun TopBarSquareAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(40.dp).pressScale(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box(contentAlignment = Alignment.Center) { Icon(icon, contentDescription = label, modifier = Modifier.size(22.dp)) }
    }
}

// The theme is dark when its background luminance is below 0.5, as elsewhere in the app.
@Composable
private fun darkUi(): Boolean = MaterialTheme.colorScheme.background.luminance() < 0.5f

/** Fill of the settings-style cards: the dark pro card in a dark theme, the surface otherwise. */
@Composable
fun proCardColor(): Color = if (darkUi()) DarkProCard else MaterialTheme.colorScheme.surface

/** Background of pages that hold pro cards, one step off the cards' own fill. */
@Composable
fun proPageColor(): Color =
    if (darkUi()) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surfaceContainerLow

/** Track colour behind segmented pills and chips. */
@Composable
fun softPillColor(): Color = if (darkUi()) DarkProChip else MaterialTheme.colorScheme.surfaceContainerHigh

/** The hairline border of cards: the pro card border in a dark theme, a faint outline otherwise. */
@Composable
fun faintCardBorder(): BorderStroke =
    BorderStroke(1.dp, if (darkUi()) DarkProCardBorder else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f))

/** The cards' shadow elevation: a soft lift in a light theme, none in a dark one where the border shows. */
@Composable
fun softCardShadow(): Dp = if (darkUi()) 0.dp else 2.dp

/**
 * A settings-style card: rounded, pro card fill, faint border and soft shadow. With onClick the
 * whole card is tappable; without it the card only draws its content.
 */
@Composable
fun ProCard(onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(18.dp)
    if (onClick != null) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = proCardColor(),
            border = faintCardBorder(),
            shadowElevation = softCardShadow(),
        ) { Column { content() } }
    } else {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = proCardColor(),
            border = faintCardBorder(),
            shadowElevation = softCardShadow(),
        ) { Column { content() } }
    }
}

/** A white icon centred on a rounded tile of the given colour. */
@Composable
fun IconTile(
    icon: ImageVector,
    tint: Color,
    modifier: Modifier = Modifier,
    size: Dp = 38.dp,
    radius: Dp = 11.dp,
    iconSize: Dp = 20.dp,
) {
    Box(
        modifier.size(size).background(tint, RoundedCornerShape(radius)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(iconSize), tint = Color.White)
    }
}

/** IconTile for callers that give the size, corner radius and icon size as plain dp numbers. */
@Composable
fun IconTile(
    icon: ImageVector,
    tint: Color,
    modifier: Modifier = Modifier,
    size: Int,
    radius: Int = 11,
    iconSize: Int = 20,
) {
    IconTile(icon, tint, modifier, size.dp, radius.dp, iconSize.dp)
}

/** Section title above a group of settings cards: a small tile and the title in bold. */
@Composable
fun SettingsHeader(title: String, icon: ImageVector, tint: Color = TileGreen) {
    Row(
        Modifier.fillMaxWidth().padding(start = 4.dp, top = 10.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, tint, size = 28.dp, radius = 8.dp, iconSize = 16.dp)
        Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * One tappable row of a "My space" menu card: icon tile, title and optional subtitle, a coral dot
 * when showNew, a chevron, and a divider under it unless it is the card's last row.
 */
@Composable
fun SpaceMenuRow(
    icon: ImageVector,
    title: String,
    divider: Boolean = true,
    tile: Color = TileGreen,
    subtitle: String? = null,
    showNew: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, tile)
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (subtitle != null) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, maxLines = 1)
            }
        }
        if (showNew) AlertDot()
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    if (divider) HorizontalDivider(Modifier.padding(start = 64.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
}

/**
 * Header of a simple sub-screen: a back button and the title, with an optional square action at
 * the end (image is its icon, subtitle its accessibility label, searchCallback its tap).
 */
@Composable
fun SimpleScreenHeader(
    title: String,
    onBack: () -> Unit,
    image: ImageVector? = null,
    subtitle: String = "",
    searchCallback: (() -> Unit)? = null,
) {
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = tr("Retour", "Back"))
        }
        Text(title, Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        if (image != null && searchCallback != null) TopBarSquareAction(image, subtitle, searchCallback)
    }
}

/**
 * Card shown in place of an empty list: a large tile, a title, an explanation and, when both an
 * actionLabel and onAction are given, a button.
 */
@Composable
fun EmptyStateCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    color: Color = TileGreen,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Surface(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = proCardColor(),
        border = faintCardBorder(),
        shadowElevation = softCardShadow(),
    ) {
        Column(
            Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IconTile(icon, color, size = 52.dp, radius = 16.dp, iconSize = 28.dp)
            Spacer(Modifier.height(4.dp))
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.5.sp,
                textAlign = TextAlign.Center,
            )
            if (actionLabel != null && onAction != null) {
                Spacer(Modifier.height(4.dp))
                Button(onClick = onAction, shape = CircleShape) { Text(actionLabel, fontWeight = FontWeight.Bold) }
            }
        }
    }
}

/**
 * A scrollable line of filter chips. Each option pairs the key handed to onSelect with its label;
 * the chip whose key equals selected is shown selected.
 */
@Composable
fun <T> ChipLine(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        options.forEach { (key, label) ->
            FilterChip(selected = key == selected, onClick = { onSelect(key) }, label = { Text(label) })
        }
    }
}

/**
 * A small pill showing a review status: gold while waiting, green once handled or approved, coral
 * when rejected, grey otherwise.
 */
@Composable
fun StatusPill(status: String) {
    val color = when (status) {
        "new", "pending" -> TileGold
        "approved", "reviewed", "seen", "done", "closed" -> TileGreen
        "rejected" -> TileCoral
        else -> TileGrey
    }
    Surface(shape = CircleShape, color = color.copy(alpha = 0.15f)) {
        Text(
            status,
            Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
            color = color,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Opens the mail app on a message to contact@mail.example with the given subject. When no app
 * handles mailto, the address is shown through AppFeedback instead.
 */
fun openSupportEmail(context: Context, subject: String = "") {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example")).putExtra(Intent.EXTRA_SUBJECT, subject)
    val result = runCatching { context.startActivity(intent) }
    if (result.isFailure) AppFeedback.show("contact@mail.example")
}
