package com.brarito.bonfoyer

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brarito.bonfoyer.data.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsSafetyTest {
    @get:Rule
    val compose = createComposeRule()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingsStoreTheThemeAndTheLanguage() {
        val store = NativeStore(context)
        compose.setContent { SettingsScreen(store, onOpenGuide = {}) }
        compose.onNodeWithText("Sombre").performClick()
        compose.onNodeWithText("Langue").performClick()
        compose.onNodeWithText(LANG_EN).performClick()
        compose.waitForIdle()
        // Both choices are stored: a new store reads them back.
        assertEquals(ThemeMode.DARK, NativeStore(context).themeMode)
        assertEquals(LANG_EN, NativeStore(context).language)
    }

    @Test
    fun safetyShowsItsRowsAndThePrivacyPanel() {
        val store = NativeStore(context)
        compose.setContent { SafetyScreen(store) }
        compose.onNodeWithText("Signaler un comportement").assertExists()
        compose.onNodeWithText("Personnes bloquées").assertExists()
        compose.onNodeWithText("Confidentialité").performClick()
        compose.onNodeWithText("Statut en ligne visible").assertExists()
    }
}
