/*
 * Whether the profile steps are shown one by one from My space (edit mode, true) or as the setup
 * wizard (false). ProfileEditModeContent provides it from the wizard flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.compositionLocalOf

val LocalProfileEditMode = compositionLocalOf { false }
