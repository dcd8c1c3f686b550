/*
 * Shows a palette icon button that opens a color picker dialog; confirming a color builds a
 * Material You scheme seeded from it, keeps the palette's current dark mode, and applies it.
 */
package io.ight.theme.toggle

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import io.ight.theme.Material3

import kotlin.uuid.ExperimentalUuidApi

@ExperimentalUuidApi
@Material3
public val ToggleThemeFromColorButton: @Composable () -> Unit = {
  val btnPressed = remember { mutableStateOf(false) }
  IconButton(
    onClick = { btnPressed.value = btnPressed.value.not() }
  ) {

    Icon(
      imageVector = MaterialThemeIcons.ColorPalette,
      contentDescription = "Pick color to generate new theme"
    )
  }

  if (btnPressed.value) {

    // The dialog is composed only while btnPressed is true, and both dismissal and confirmation
    // reset it to false, so the dialog leaves composition after either choice.
    ColorPickerDialog(
      onDismissRequest = { btnPressed.value = false },
      onConfirmation = { color ->
        btnPressed.value = false
        buildMaterialYouColorScheme(
          color = color
        ).applyScheme(
          seedColor = color,
          isDark = MaterialYouPalette.darkMode
        ).apply()
      }
    )
  }
}
