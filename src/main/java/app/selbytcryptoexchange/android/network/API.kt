package app.selbytcryptoexchange.android.network

object API {
    /** True only in builds made for the Appetize web preview, which skip the sign-in screen. */
    const val APPETIZE_BUILD = false
}
