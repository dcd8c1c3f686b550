package io.ight.theme

import androidx.compose.runtime.Composable

/**
 * Desktop actual for the common SystemAppearance declaration.
 */
@Composable
@Material3
public actual fun SystemAppearance(isDark: Boolean) {
  // TODO: System Appearance for Desktop Target
}
