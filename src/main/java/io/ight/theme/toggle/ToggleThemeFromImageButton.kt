/*
 * Lets the user pick an image and themes the app from it: the image is decoded, its pixels are
 * averaged into one color, and that color seeds a Material You scheme applied with the palette's
 * current dark mode. A click only sets a flag, and a LaunchedEffect keyed on that flag opens the
 * picker.
 */
package io.ight.theme.toggle

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

import io.ight.theme.Material3
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import io.github.vinceglb.filekit.readBytes

import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.decodeToImageBitmap

@ExperimentalEncodingApi
@ExperimentalUuidApi
@Material3
public val ToggleThemeFromImageButton: @Composable () -> Unit = {

  var btnPressed by remember { mutableStateOf(false) }

  val scope =
    rememberCoroutineScope()

  val pickerLauncher =
    rememberFilePickerLauncher(FileKitType.Image) { file ->
      scope.launch {

        // The picker hands back null when the user cancels
        val bitmap =
          file?.readBytes()?.decodeToImageBitmap() ?: return@launch
        val color =
          calculateAverageColor(bitmap)
        buildMaterialYouColorScheme(
          color = color
        ).applyScheme(
          seedColor = color,
          isDark = MaterialYouPalette.darkMode
        ).apply()
      }
    }

  LaunchedEffect(btnPressed) {
    // Resetting the flag to false re-runs the effect with false, which does nothing, so each click
    // opens the picker once.
    if (btnPressed) {
      pickerLauncher.launch()
      btnPressed = false
    }
  }

  IconButton(
    onClick = {
      btnPressed = btnPressed.not()
    }
  ) {
    Icon(
      imageVector = MaterialThemeIcons.PhotoLibrary,
      contentDescription = "Pick image to generate new theme",
    )
  }
}

/**
 * Averages red, green and blue over every pixel and ignores alpha, by summing each channel as a
 * Float and dividing by the pixel count.
 */
internal fun calculateAverageColor(bitmap: ImageBitmap): Color {
  val pixels = IntArray(bitmap.width * bitmap.height)
  bitmap.readPixels(pixels)
  var redSum: Float = 0F
  var greenSum: Float = 0F
  var blueSum: Float = 0F

  pixels.forEach { pixelColor ->
    val red = (pixelColor ushr 16) and 0xFF
    val green = (pixelColor ushr 8) and 0xFF
    val blue = (pixelColor ushr 0) and 0xFF

    redSum += red
    greenSum += green
    blueSum += blue
  }
  return Color(
    redSum.averageColorComponent(
      pixels
    ),
    greenSum.averageColorComponent(
      pixels
    ),
    blueSum.averageColorComponent(
      pixels
    ),
  )

}

private fun Float.averageColorComponent(
  pixels: IntArray
): Int {
  // The mean is truncated: for example, a sum of 301 over two pixels gives 150. An empty bitmap
  // gives 0/0, which is NaN, and toInt turns that into 0.
  return (this / pixels.size).toInt()
    .coerceIn(
      0,
      255
    )
}
