/*
 * Compose UI tests checking that a seed state drives MaterialTheme colours, that the dark toggle
 * flips both the flag and the background, that the colour dialog recolours only on OK, and that an
 * image's colour is the per-channel mean of its pixels. MaterialYouPalette is a shared object, so
 * dark flag and seed writes carry over between tests run in one JVM.
 */
package io.ight.theme.toggle

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import io.ight.theme.AppColor
import io.ight.theme.IghtTheme
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.uuid.ExperimentalUuidApi
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class IghtThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun colorsFollowTheSeedState() {
        val seed = mutableStateOf(Color.Red)
        // Unspecified marks a value the composition has not yet written.
        var seeded = Color.Unspecified
        var fixed = Color.Unspecified
        rule.setContent {
            IghtTheme(AppColor.Seed(seed)) { seeded = MaterialTheme.colorScheme.primary }
            IghtTheme(AppColor.Image(Color.Red)) { fixed = MaterialTheme.colorScheme.primary }
        }
        rule.waitForIdle()
        // A red seed and a fixed red image colour should give the same primary.
        assertEquals(fixed, seeded)
        // Changing the state must recompose the seeded theme away from the fixed one.
        seed.value = Color.Blue
        rule.waitForIdle()
        assertNotEquals(fixed, seeded)
    }

    @Test
    fun darkToggleFlipsTheThemeAndItsIcon() {
        var background = Color.Unspecified
        var isDark = false
        rule.setContent {
            IghtTheme {
                background = MaterialTheme.colorScheme.background
                isDark = LocalColorScheme.current.isDark
                ToggleDarkLightModeButton()
            }
        }
        val wasDark = isDark
        rule.onNodeWithContentDescription("Change System Theme").performClick()
        rule.waitForIdle()
        assertEquals(!wasDark, isDark)
        // Luminance below 0.5 counts as a dark background.
        assertEquals(!wasDark, background.luminance() < 0.5f)
    }

    @OptIn(ExperimentalUuidApi::class)
    @Test
    fun colorDialogRecoloursOnConfirmOnly() {
        // Set before composing so the last assertion checks that confirming a colour leaves the
        // dark flag alone.
        MaterialYouPalette.darkMode = true
        var primary = Color.Unspecified
        rule.setContent {
            IghtTheme {
                primary = MaterialTheme.colorScheme.primary
                ToggleThemeFromColorButton()
            }
        }
        val before = primary
        val button = rule.onNodeWithContentDescription("Pick color to generate new theme")
        button.performClick()
        rule.onNodeWithText("Cancel").performClick()
        // OK gone means Cancel closed the dialog.
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(before, primary)

        button.performClick()
        // The first SetProgress node is the red slider; moving it from 0.5 to 1 changes the colour
        // before OK is pressed.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        assertNotEquals(before, primary)
        assertEquals(true, MaterialYouPalette.darkMode)
    }

    @Test
    fun imageColourIsTheMeanOfItsPixels() {
        // Pixels FF8000 and FF0040 average per channel to red (255+255)/2=255, green (128+0)/2=64
        // and blue (0+64)/2=32; PNG is lossless, so the values survive encoding.
        val image = BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 0xFF8000)
        image.setRGB(1, 0, 0xFF0040)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        assertEquals(Color(255, 64, 32), calculateAverageColor(png.decodeToImageBitmap()))
    }
}
