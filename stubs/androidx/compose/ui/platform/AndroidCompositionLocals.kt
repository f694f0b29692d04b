// Stand-in for Compose for Android's LocalContext and LocalView (androidx.compose.ui.platform),
// which Compose Multiplatform's desktop artifacts do not have. The host that draws the offer SDK
// provides both; without one, reading them fails as on Android.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
