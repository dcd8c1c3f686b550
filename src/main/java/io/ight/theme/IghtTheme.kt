/*
 * Declares size and shape tokens and the IghtTheme entry point. IghtTheme builds a
 * MaterialYouScheme from the shared palette's seed and dark flag and provides it as
 * LocalColorScheme. Inside that provider it renders IghtThemeContent with the palette's dark
 * state, the AppColor and the content.
 */
package io.ight.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.ight.theme.toggle.LocalColorScheme
import io.ight.theme.toggle.MaterialYouPalette
import io.ight.theme.toggle.buildMaterialYouColorScheme

public annotation class Material3

/**
 * Seed carries a State, so readers can follow later seed changes; Image carries one fixed colour.
 */
public sealed interface AppColor {
    public class Seed(public val seedColor: State<Color>) : AppColor

    public class Image(public val color: Color) : AppColor
}

public object IghtTheme {
    public object FontSize {
        public val m = 14.sp
    }

    public object Shape {
        public object RoundedCorner {
            public val xs = RoundedCornerShape(4.dp)
            public val s = RoundedCornerShape(8.dp)
            public val m = RoundedCornerShape(12.dp)
            public val l = RoundedCornerShape(16.dp)
            public val xl = RoundedCornerShape(28.dp)
        }
    }
}

/** The Ight theme around [content]; the toggles change its dark flag and default seed. */
@Composable
public fun IghtTheme(
    appColor: AppColor = AppColor.Seed(MaterialYouPalette.seedColor),
    content: @Composable () -> Unit
) {
    // Built from the palette seed whatever appColor is; reading .value here recomposes on seed
    // changes, and the builder also reads the dark flag.
    val scheme = buildMaterialYouColorScheme(MaterialYouPalette.seedColor.value)
    CompositionLocalProvider(LocalColorScheme provides scheme) {
        // The result is invoked at once, inside the provider.
        IghtThemeContent(MaterialYouPalette.isDarkState, appColor, content)()
    }
}
