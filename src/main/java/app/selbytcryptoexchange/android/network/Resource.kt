/*
 * The outcome of a call: Success carries the value, and Failure says whether the network failed,
 * with any HTTP code and error body.
 */
package app.selbytcryptoexchange.android.network

import app.selbytcryptoexchange.android.network.response.ErrorBody

sealed class Resource<T> {
    data class Success<T>(val value: T) : Resource<T>()
    data class Failure(val isNetworkError: Boolean, val errorCode: Int?, val errorBody: ErrorBody?) : Resource<Nothing>()
}
