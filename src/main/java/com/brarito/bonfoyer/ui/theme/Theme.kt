/*
 * Builds the app's Material 3 theme from a fixed light or dark color scheme, custom shapes, and a
 * typography that can be swapped for bundled Arabic fonts. BonFoyerTheme picks darkness from the
 * ThemeMode. In SYSTEM mode it uses the local clock, which a coroutine re-reads every minute so
 * the scheme can change while the app runs. Each theme instance records its nesting depth in a
 * composition local and in SystemBarsOwner.depths, and only the instance judged topmost sets the
 * status and navigation bar icons after composition commits.
 */
package com.brarito.bonfoyer.ui.theme

import android.app.Activity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.R
import com.brarito.bonfoyer.data.ThemeMode
import kotlinx.coroutines.delay

/**
 * A transparent surfaceTint stops Material 3 from blending a tint into elevated surfaces, so
 * surfaces keep exactly the colors listed here.
 */
private val LightColors = lightColorScheme(
    primary = FoyerGreen,
    onPrimary = Color.White,
    primaryContainer = FoyerGreenSoft,
    onPrimaryContainer = FoyerGreenDark,
    secondary = FoyerCoral,
    onSecondary = Color.White,
    secondaryContainer = FoyerCoralSoft,
    onSecondaryContainer = FoyerCoralInk,
    tertiary = FoyerGold,
    onTertiary = FoyerGoldInk,
    tertiaryContainer = FoyerGoldSoft,
    onTertiaryContainer = FoyerGoldInk,
    error = FoyerAlert,
    onError = Color.White,
    errorContainer = FoyerCoralSoft,
    onErrorContainer = FoyerCoralInk,
    background = FoyerBackground,
    onBackground = FoyerInk,
    surface = Color.White,
    onSurface = FoyerInk,
    surfaceVariant = FoyerSurfaceVariant,
    onSurfaceVariant = FoyerOnSurfaceVariant,
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = FoyerSurfaceContainerLow,
    surfaceContainer = FoyerSurfaceContainer,
    surfaceContainerHigh = FoyerSurfaceContainerHigh,
    surfaceContainerHighest = FoyerSurfaceContainerHighest,
    outline = FoyerOutlineStrong,
    outlineVariant = FoyerOutlineVariantStrong,
    inverseSurface = Color.White,
    inverseOnSurface = FoyerInk,
    inversePrimary = FoyerGreen,
    surfaceTint = Color.Transparent
)

/**
 * Several light tokens are reused here as text colors: FoyerSurfaceContainerLow serves as both
 * onBackground and onSurface, and secondary and error both map to FoyerCoral.
 */
private val DarkColors = darkColorScheme(
    primary = FoyerMint,
    onPrimary = FoyerGreenDark,
    primaryContainer = FoyerDarkGreenContainer,
    onPrimaryContainer = FoyerDarkOnGreenContainer,
    secondary = FoyerCoral,
    secondaryContainer = FoyerDarkCoralContainer,
    onSecondaryContainer = FoyerDarkOnCoralContainer,
    tertiary = FoyerGold,
    onTertiary = FoyerGoldInk,
    tertiaryContainer = FoyerDarkGoldContainer,
    onTertiaryContainer = FoyerDarkOnGoldContainer,
    error = FoyerCoral,
    onError = FoyerDarkOnError,
    errorContainer = FoyerDarkCoralContainer,
    onErrorContainer = FoyerDarkOnCoralContainer,
    background = FoyerDarkBackground,
    onBackground = FoyerSurfaceContainerLow,
    surface = FoyerDarkSurface,
    onSurface = FoyerSurfaceContainerLow,
    surfaceVariant = FoyerDarkSurfaceHigh,
    onSurfaceVariant = FoyerOutlineVariant,
    surfaceContainerLowest = FoyerDarkBackground,
    surfaceContainerLow = FoyerDarkBackground,
    surfaceContainer = FoyerDarkSurface,
    surfaceContainerHigh = FoyerDarkSurface,
    surfaceContainerHighest = FoyerDarkSurfaceHigh,
    inverseSurface = FoyerDarkSurfaceHigh,
    inverseOnSurface = FoyerSurfaceContainerLow,
    inversePrimary = FoyerMint,
    outline = FoyerDarkOutline,
    outlineVariant = FoyerDarkOutlineVariant,
    surfaceTint = Color.Transparent
)

/**
 * The radii come in pairs: extraSmall and small share 12.dp, and large and extraLarge share 28.dp,
 * so components of either size in a pair get identical corners.
 */
private val PremiumShapes = Shapes(
    extraSmall = RoundedCornerShape(12.dp),
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(18.dp),
    large = RoundedCornerShape(28.dp),
    extraLarge = RoundedCornerShape(28.dp)
)

/**
 * Starts from Material's default Typography and overrides only the listed styles, so any style not
 * named here keeps its default. Negative letter spacing tightens the larger heading styles.
 */
private val PremiumTypography = Typography().let { base ->
    base.copy(
        displaySmall = base.displaySmall.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = (-0.5).sp,
            lineHeight = 32.sp
        ),
        headlineSmall = base.headlineSmall.copy(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.3).sp,
            lineHeight = 27.sp
        ),
        titleLarge = base.titleLarge.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 25.sp
        ),
        titleMedium = base.titleMedium.copy(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
        titleSmall = base.titleSmall.copy(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
        bodyLarge = base.bodyLarge.copy(fontSize = 15.sp, lineHeight = 22.sp),
        bodyMedium = base.bodyMedium.copy(fontSize = 13.5.sp, lineHeight = 19.sp),
        bodySmall = base.bodySmall.copy(fontSize = 12.sp, lineHeight = 16.sp),
        labelLarge = base.labelLarge.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.1.sp),
        labelMedium = base.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.4.sp),
        labelSmall = base.labelSmall.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.4.sp)
    )
}

// Arabic font stacks: Kufi (geometric display) + Naskh (flowing body),
// both bundled as Noto font resources in two weights each.
private val KufiFamily = FontFamily(
    Font(R.font.noto_kufi_arabic_medium, FontWeight.Medium),
    Font(R.font.noto_kufi_arabic_bold, FontWeight.Bold)
)
/**
 * Each family bundles only two weights, so a style asking for another weight, such as SemiBold on
 * titleMedium, is matched by Compose to the nearest bundled weight.
 */
private val NaskhFamily = FontFamily(
    Font(R.font.noto_naskh_arabic_regular, FontWeight.Normal),
    Font(R.font.noto_naskh_arabic_bold, FontWeight.Bold)
)

// Nesting depth of BonFoyerTheme instances; 0 outside any theme.
private val LocalThemeDepth = staticCompositionLocalOf { 0 }

/**
 * mode selects the color scheme and arabic replaces the typography. Content is composed inside
 * MaterialTheme, so a nested call overrides the outer theme for its own subtree.
 */
@Composable
fun BonFoyerTheme(
    mode: ThemeMode,
    arabic: Boolean = false,
    content: @Composable () -> Unit
) {
    // Track the wall clock minute-by-minute so Auto mode flips live at
    // 06:00 / 18:30 without requiring an app restart.
    var minuteOfDay by remember { mutableIntStateOf(currentMinuteOfDay()) }
    // Keyed on mode, so switching mode cancels the previous loop. LIGHT and DARK leave the block
    // at once. SYSTEM first refreshes minuteOfDay, so a value remembered earlier cannot stay
    // stale, then polls once a minute until cancelled.
    LaunchedEffect(mode) {
        if (mode == ThemeMode.SYSTEM) {
            while (true) {
                minuteOfDay = currentMinuteOfDay()
                delay(60_000L)
            }
        }
    }
    val isDark = when (mode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        // Auto: 06:00–18:30 → light; otherwise dark.
        ThemeMode.SYSTEM -> {
            val minute = minuteOfDay
            val dayStart = 6 * 60
            val dayEnd = 18 * 60 + 30
            // The range is half-open: 06:00 (360) and 18:29 (1109) are light, while 18:30 (1110)
            // and 05:59 (359) are dark.
            !(minute in dayStart until dayEnd)
        }
    }

    // System bars (status + nav icons) follow the *app* theme, not the
    // OS dark-mode flag.
    //
    // Depth-tracked SideEffect: each mounted BonFoyerTheme pushes a depth;
    // only the *deepest* one writes, so a nested theme decides the bar icons.
    // SideEffect applies the appearance after composition commits — never during it.
    val depth = LocalThemeDepth.current + 1
    // Keyed on depth, so a theme whose nesting level changes removes its old entry before adding
    // the new one. onDispose drops the entry when the theme leaves composition.
    androidx.compose.runtime.DisposableEffect(depth) {
        SystemBarsOwner.depths.add(depth)
        onDispose { SystemBarsOwner.depths.remove(depth) }
    }
    // Compares this depth with the last entry in depths. While depths is empty, as on a first
    // composition before any effect has run, the fallback is the theme's own depth and the check
    // is true. With entries [1, 2], the outer theme (1) is false and the inner theme (2) is true.
    val isTopmostTheme = depth >= (SystemBarsOwner.depths.lastOrNull() ?: depth)

    val view = LocalView.current
    // Skipped in the layout preview, where the view reports edit mode.
    if (!view.isInEditMode) {
        androidx.compose.runtime.SideEffect {
            setSystemBarsAppearance(isTopmostTheme, view, isDark)
        }
    }

    // The same scheme also feeds LocalContentColor below, so bare text outside a Surface draws in
    // onBackground.
    val colorScheme = if (isDark) DarkColors else LightColors
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = PremiumShapes,
        typography = if (arabic) arabicTypography(PremiumTypography) else PremiumTypography
    ) {
        // Providing depth here is what lets a nested BonFoyerTheme read this value and compute
        // depth + 1.
        CompositionLocalProvider(
            LocalContentColor provides colorScheme.onBackground,
            LocalThemeDepth provides depth,
            content = content
        )
    }
}

/**
 * An instance not judged topmost returns before touching the window.
 */
private fun setSystemBarsAppearance(topmost: Boolean, view: android.view.View, isDark: Boolean) {
    if (!topmost) return
    val window = (view.context as Activity).window
    // Only the bar icon appearance is set here; window insets are left untouched.
    val controller = androidx.core.view.WindowInsetsControllerCompat(window, view)
    // A light appearance means dark icons meant for light bars. So isDark true sets both flags
    // false, which gives light icons over the dark theme.
    controller.isAppearanceLightStatusBars = !isDark
    controller.isAppearanceLightNavigationBars = !isDark
}

/**
 * Swap the Latin font stacks for the bundled Arabic Kufi/Naskh families,
 * keeping each style's size, with taller line heights and no letter-spacing
 * where the style had tracking.
 */
private fun arabicTypography(t: Typography): Typography = t.copy(
    displaySmall = t.displaySmall.copy(
        fontFamily = KufiFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 38.sp
    ),
    headlineSmall = t.headlineSmall.copy(
        fontFamily = KufiFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 32.sp
    ),
    titleLarge = t.titleLarge.copy(fontFamily = KufiFamily, letterSpacing = 0.sp, lineHeight = 30.sp),
    titleMedium = t.titleMedium.copy(fontFamily = KufiFamily, lineHeight = 26.sp),
    titleSmall = t.titleSmall.copy(fontFamily = KufiFamily, lineHeight = 24.sp),
    bodyLarge = t.bodyLarge.copy(fontFamily = NaskhFamily, lineHeight = 26.sp),
    bodyMedium = t.bodyMedium.copy(fontFamily = NaskhFamily, lineHeight = 23.sp),
    bodySmall = t.bodySmall.copy(fontFamily = NaskhFamily, lineHeight = 20.sp),
    labelLarge = t.labelLarge.copy(fontFamily = KufiFamily, letterSpacing = 0.sp),
    labelMedium = t.labelMedium.copy(fontFamily = KufiFamily, letterSpacing = 0.sp),
    labelSmall = t.labelSmall.copy(fontFamily = KufiFamily, letterSpacing = 0.sp)
)

/**
 * Uses the default time zone. HOUR_OF_DAY runs from 0 to 23, so the result lies in 0..1439; for
 * example, 18:30 gives 18 * 60 + 30 = 1110.
 */
private fun currentMinuteOfDay(): Int {
    val cal = java.util.Calendar.getInstance()
    return cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 +
        cal.get(java.util.Calendar.MINUTE)
}
