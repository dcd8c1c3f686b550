/*
 * Shows a dialog with one slider per RGB channel over a preview strip of the mixed colour;
 * confirming passes that colour on, while cancelling or dismissing only calls onDismissRequest.
 */
package io.ight.theme.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Red, green and blue sliders over a preview of the colour; OK hands it to [onConfirmation]. */
@Composable
internal fun ColorPickerDialog(
  onDismissRequest: () -> Unit,
  onConfirmation: (Color) -> Unit
) {
  // Channels start at 0.5 each; the remembered state survives recomposition but resets each time
  // the dialog leaves and re-enters composition.
  val rgb = remember { mutableStateListOf(0.5f, 0.5f, 0.5f) }
  // Slider's default range is 0 to 1, matching the float Color constructor, so moving red to 1
  // gives Color(1, 0.5, 0.5).
  val color = Color(rgb[0], rgb[1], rgb[2])
  AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { TextButton(onClick = { onConfirmation(color) }) { Text("OK") } },
    dismissButton = { TextButton(onClick = onDismissRequest) { Text("Cancel") } },
    title = { Text("Red, green, blue") },
    text = {
      Column {
        Box(Modifier.fillMaxWidth().height(48.dp).background(color))
        rgb.indices.forEach { i -> Slider(value = rgb[i], onValueChange = { rgb[i] = it }) }
      }
    }
  )
}
