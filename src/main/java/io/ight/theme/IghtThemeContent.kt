/*
 * Wraps content in a Material 3 theme built from a dark-mode state and an app colour. Invoking the
 * instance takes a seed colour from either a Seed state or an Image colour, generates a colour
 * scheme from it, and passes that scheme, fixed shapes and one body text style to MaterialTheme.
 */
package io.ight.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.materialkolor.dynamicColorScheme

internal class IghtThemeContent(
    val isDarkState: MutableState<Boolean>,
    val appColor: AppColor,
    val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Reading isDarkState.value here subscribes this composable, so toggling the state
        // recomposes it and rebuilds the scheme.
        SystemAppearance(isDark = !isDarkState.value)
        // Read on each recomposition, so a new value in an AppColor.Seed state recolours the theme.
        val seedColor = when (appColor) {
            is AppColor.Seed -> appColor.seedColor.value
            is AppColor.Image -> appColor.color
        }
        // AMOLED and extended fidelity stay on in both light and dark mode.
        val colorScheme = dynamicColorScheme(
            seedColor = seedColor,
            isDark = isDarkState.value,
            isAmoled = true,
            isExtendedFidelity = true
        )
        // Only bodyMedium is set; every other text style keeps the Typography defaults.
        val defaultTypographyIghtTheme = Typography(
            bodyMedium = TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Medium,
                fontSize = IghtTheme.FontSize.m,
            )
        )

        // The theme's five corner sizes map one to one onto Material's shape slots.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = Shapes(
                extraSmall = IghtTheme.Shape.RoundedCorner.xs,
                small = IghtTheme.Shape.RoundedCorner.s,
                medium = IghtTheme.Shape.RoundedCorner.m,
                large = IghtTheme.Shape.RoundedCorner.l,
                extraLarge = IghtTheme.Shape.RoundedCorner.xl,
            ),

            typography = defaultTypographyIghtTheme,
            content = { content() }
        )
    }
}
