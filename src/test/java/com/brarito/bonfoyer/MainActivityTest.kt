/*
 * Launches the real MainActivity in Robolectric on a screen 411 by 891 dp and checks the welcome
 * screen. Switching language through the pill changes the texts from French to English and then to
 * Arabic. Arabic is laid out right to left. A rule resets the process-wide singletons before the
 * activity starts, so each run begins as a fresh launch would.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    /**
     * Wraps each test so that freshProcess runs before the inner rule starts the activity.
     */
    private val fresh = TestRule { base, _ -> object : Statement() { override fun evaluate() { freshProcess(); base.evaluate() } } }
    private val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The reset rule is the outer one, so it always runs before the activity rule launches
     * MainActivity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(fresh).around(rule)

    @Test
    fun startShowsWelcomeAndTheLanguageChangesItsTextsAndDirection() {
        // The first screen appears only after start-up, so the test waits for its button.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Créer mon compte").fetchSemanticsNodes().isNotEmpty() }
        // Native graphics mode lets the decor view be drawn into a PNG.
        rule.activity.window.decorView.writePng("target/screenshots/welcome.png")
        rule.onNodeWithText("Se connecter").assertExists()
        // More than one node shows the current language's name, so the first one, the pill, is
        // clicked.
        rule.onAllNodesWithText("Français")[0].performClick()
        rule.onNodeWithText("English").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Create my account").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("English")[0].performClick()
        rule.onNodeWithText("Arabic").performClick()
        // Arabic lays the screen out right to left: the language pill moves to the left edge.
        rule.waitUntil(10_000) {
            // The check passes once any node with the Arabic label has its right edge below x 205
            // in root coordinates.
            rule.onAllNodesWithText(LANG_AR).fetchSemanticsNodes().any { it.boundsInRoot.right < 205f }
        }
    }
}
