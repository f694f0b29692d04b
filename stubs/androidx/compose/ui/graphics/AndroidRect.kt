// Stand-in for Compose for Android's android.graphics.Rect.toComposeRect()
// (androidx.compose.ui.graphics), which the desktop artifacts do not have.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect

fun android.graphics.Rect.toComposeRect(): Rect =
    Rect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
