/*
 * Runs a suspending call and returns its result or failure as a Resource value instead of an
 * exception, turning HTTP error bodies into ErrorBody objects paired with the status code.
 */
package app.base

import android.util.Log
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.response.ErrorBody
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Every Throwable but a cancellation, which is thrown on, becomes a Failure. Only SocketTimeoutException
 * sets the first argument to true.
 */
suspend fun ResourceCall(call: suspend () -> Any): Resource<out Any> {
    return try {
        Resource.Success(call())
    } catch (throwable : Throwable){
        // Rethrowing keeps coroutine cancellation working; wrapping it would let a cancelled
        // caller carry on with a Failure.
        if (throwable is CancellationException) throw throwable
        throwable.printStackTrace()
        Log.d("Some tag", Log.getStackTraceString(throwable.cause))
        when(throwable){
            is HttpException->{

                // A missing response or error body fails the !! and, like malformed JSON, lands in
                // the catch, giving a Failure with no code or body. Example: a 401 with a valid
                // JSON body yields Failure(false, 401, parsed body).
                try {
                    val error =
                        Gson().fromJson(
                            throwable.response()?.errorBody()!!.charStream(),
                            ErrorBody::class.java
                        )

                    Resource.Failure(false,throwable.code(),error)
                }catch (e:Exception){
                    SentryLogcatAdapter.e("----->",throwable.toString())
                    (Resource.Failure(false,null,null))
                }
            }
            is SocketTimeoutException -> {
                (Resource.Failure(true,null,null))
            }
            else->{
                SentryLogcatAdapter.e("BaseRepository------>",throwable.toString())
                (Resource.Failure(false,null,null))
            }
        }
    }
}
