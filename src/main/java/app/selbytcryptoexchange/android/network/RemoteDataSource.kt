/*
 * Builds Retrofit clients on one base URL with Gson conversion; each buildApi call makes a fresh
 * OkHttp client.
 */
package app.selbytcryptoexchange.android.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {
    /**
     * The read timeout is the api.timeout.ms system property in milliseconds, 30000 when unset; a
     * value that is not a number throws NumberFormatException.
     */
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().readTimeout(System.getProperty("api.timeout.ms", "30000").toLong(), TimeUnit.MILLISECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)

    companion object {
        /** The shop API: the system property api.base.url, else a server on this machine. */
        val baseUrl: String
            get() = System.getProperty("api.base.url", "http://localhost:8080/")
    }
}
