package util

import android.util.Patterns
import app.selbytcryptoexchange.android.R

/** Checks one form field: every field must be filled, an [email] field must hold an e-mail address. */
class FieldValidator(private val email: Boolean = false) {
    /** The error message for [text], or null when it is valid. */
    fun error(text: CharSequence?): Int? = when {
        text.isNullOrBlank() -> R.string.error_required
        email && !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> R.string.error_email
        else -> null
    }

    companion object {
        /** Access granted by a RevenueCat subscription; the app never grants it. */
        @JvmStatic
        var isRevCat = false
    }
}
