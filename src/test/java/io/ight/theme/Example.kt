/*
 * Opens a desktop window whose title and three toggle buttons sit inside IghtTheme with its
 * default AppColor, so each toggle's change to the shared palette restyles the whole window.
 */
package io.ight.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import io.ight.theme.toggle.ToggleDarkLightModeButton
import io.ight.theme.toggle.ToggleThemeFromColorButton
import io.ight.theme.toggle.ToggleThemeFromImageButton
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi

@OptIn(ExperimentalUuidApi::class, ExperimentalEncodingApi::class)
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Ight theme example") {
        // No argument, so the seed defaults to MaterialYouPalette.seedColor.
        IghtTheme {
            Surface(Modifier.fillMaxSize()) {
                Column {
                    // Read during composition, so the title follows whatever colour scheme the
                    // theme currently provides.
                    Text("Ight theme", color = MaterialTheme.colorScheme.primary)
                    Row {
                        ToggleDarkLightModeButton()
                        ToggleThemeFromColorButton()
                        ToggleThemeFromImageButton()
                    }
                }
            }
        }
    }
}
