/*
 * Holds the singleton dark flag and seed colour as Compose state, the scheme types that carry
 * them, the LocalColorScheme that IghtTheme provides, and icon helpers for the toggles.
 * buildMaterialYouColorScheme copies the current dark flag, and apply writes a scheme back into
 * the palette, recomposing every reader.
 */
package io.ight.theme.toggle

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/** The theme's shared state: the toggles set it and IghtTheme reads it. */
public object MaterialYouPalette {
  /**
   * Kept as a State so IghtTheme can pass it on; darkMode below reads and writes this same value.
   */
  internal val isDarkState = mutableStateOf(false)
  public var darkMode: Boolean by isDarkState
  public val seedColor = mutableStateOf(Color(0xFF6750A4))
}

public sealed interface IghtColorScheme {
  public val isDark: Boolean
}

public class MaterialExpressiveScheme(override val isDark: Boolean) : IghtColorScheme

public class MaterialYouScheme(
  val seedColor: Color,
  override val isDark: Boolean
) : IghtColorScheme {

  /**
   * Returns a new instance and changes neither this one nor the palette; only apply() does.
   */
  public fun applyScheme(seedColor: Color, isDark: Boolean): MaterialYouScheme =
    MaterialYouScheme(seedColor, isDark)

  /** Makes this the theme's seed and dark flag. */
  public fun apply() {
    MaterialYouPalette.seedColor.value = seedColor
    MaterialYouPalette.darkMode = isDark
  }
}

/**
 * Reading it outside any IghtTheme throws; being static, a new scheme recomposes the whole
 * provided subtree.
 */
public val LocalColorScheme = staticCompositionLocalOf<IghtColorScheme> {
  error("No IghtTheme")
}

public fun buildMaterialYouColorScheme(color: Color): MaterialYouScheme =
  MaterialYouScheme(color, MaterialYouPalette.darkMode)

internal object MaterialThemeIcons {
  val ColorPalette = Icons.Filled.Palette
  val PhotoLibrary = Icons.Filled.PhotoLibrary
}

/** A moon while the theme is dark, a sun while it is light. */
@OptIn(InternalResourceApi::class)
internal fun getIcon(isDark: Boolean): DrawableResource {
  val path = if (isDark) "drawable/dark_mode.xml" else "drawable/light_mode.xml"
  // The id is the path with a "drawable:" prefix; the single item has no qualifiers, so the same
  // file serves every locale and density.
  return DrawableResource("drawable:$path", setOf(ResourceItem(setOf(), path, -1, -1)))
}
