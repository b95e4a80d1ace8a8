@file:JvmName("ComposeUi")

package app.ui.lambdas

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Material's Text and Icon with plain parameter types (colours as ARGB longs), so the compiled lambdas can call them.

@Composable
fun text(text: String, color: Long, fontWeight: FontWeight, fontFamily: FontFamily) =
    Text(text, color = Color(color), fontWeight = fontWeight, fontFamily = fontFamily)

/** A tint of 0 keeps Icon's default tint. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String, tint: Long) =
    if (tint == 0L) Icon(imageVector, contentDescription) else Icon(imageVector, contentDescription, tint = Color(tint))
