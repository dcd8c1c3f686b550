package io.ight.theme

import androidx.compose.runtime.Composable

/**
 * System bar appearance; desktop has no system bars, so this does nothing.
 */
@Composable
@Material3
public fun SystemAppearance(isDark: Boolean) {
  // TODO: System Appearance for Desktop Target
}
