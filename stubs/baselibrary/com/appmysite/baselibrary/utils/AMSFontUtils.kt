// Stand-in for the maker's font holder: the paragraph font the app loaded, and the review font.
package com.appmysite.baselibrary.utils

import androidx.compose.ui.text.font.FontFamily

object AMSFontUtils {
    var currentParagraphFont: FontFamily? = null

    val reviewScreenFont: FontFamily
        get() = currentParagraphFont ?: FontFamily.SansSerif
}
