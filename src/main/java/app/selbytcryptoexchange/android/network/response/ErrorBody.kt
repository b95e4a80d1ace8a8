package app.selbytcryptoexchange.android.network.response

/** The error JSON the server sends with a failed call. */
data class ErrorBody(val message: String?, val code: Int?)
