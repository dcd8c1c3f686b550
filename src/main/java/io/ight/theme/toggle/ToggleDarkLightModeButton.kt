/*
 * Shows an icon button for switching between dark and light mode, with the icon picked by getIcon
 * from the current scheme's isDark flag.
 */
package io.ight.theme.toggle

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import io.ight.theme.Material3

import org.jetbrains.compose.resources.painterResource

/**
 * A click does nothing under a MaterialExpressiveScheme and inverts MaterialYouPalette.darkMode
 * under a MaterialYouScheme.
 */
@Material3
public val ToggleDarkLightModeButton: @Composable () -> Unit = {

  val colorScheme = LocalColorScheme.current

  IconButton(
    onClick = {
      when(colorScheme){
        is MaterialExpressiveScheme -> Unit
        is MaterialYouScheme -> MaterialYouPalette.darkMode =
          MaterialYouPalette.darkMode.not()
      }
    }
  ) {
    Icon(
      painter = painterResource(
        getIcon(colorScheme.isDark)
      ),
      contentDescription = "Change System Theme"
    )
  }
}
