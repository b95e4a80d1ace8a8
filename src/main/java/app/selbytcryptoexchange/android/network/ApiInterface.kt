/*
 * Declares the shop's HTTP calls for Retrofit, which RemoteDataSource.buildApi turns into a
 * client. Every call is a suspend function, and Gson maps each JSON reply to the return type. Most
 * calls send token as the Authorization header, and several also send a map of extra headers;
 * pages, posts, login and images send no token. getProductReviews is the one method with a body of
 * its own: it casts its map and forwards to reviews.
 */
package app.selbytcryptoexchange.android.network

import app.selbytcryptoexchange.android.network.models.appSettings.AppSettingsData
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData
import app.selbytcryptoexchange.android.network.models.login.User
import app.selbytcryptoexchange.android.network.models.pages.Page
import app.selbytcryptoexchange.android.network.models.product.Order
import app.selbytcryptoexchange.android.network.models.product.Product
import app.selbytcryptoexchange.android.network.models.product.ProductSettings
import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData
import app.selbytcryptoexchange.android.network.models.wishlist.AddWishList
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The shop API. token is the signed-in user's token, empty for a guest. */
interface ApiInterface {
    @GET("app-settings")
    suspend fun getAppSettings(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>): AppSettingsData

    @GET("dashboard")
    suspend fun getAsyncDashboard(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>): List<Value>

    @GET("default-data")
    suspend fun getDefaultData(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET("product-settings")
    suspend fun getProductDetails(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>): ProductSettings

    // Bodies are typed Any: Retrofit refuses the wildcard type HashMap<*, *>, and Gson writes the runtime type.
    @POST("product")
    suspend fun getNewProduct(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>, @Body body: Any): Product

    /**
     * Gson writes the field under its own name, so product 42 is sent as {"product_id":42}; the
     * reply is kept as raw JSON.
     */
    @POST("wishlist")
    suspend fun addWishList(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>, @Body wishList: AddWishList): JsonObject

    @POST("orders")
    suspend fun createOrder(@Header("Authorization") token: String, @HeaderMap headers: Map<String, String>, @Body body: Any): Order

    /** The form GetProductReviewsCall calls; Retrofit needs String keys, so it hands on to [reviews]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getProductReviews(token: String, queryParams: HashMap<*, *>, headers: Map<String, String>) =
        reviews(token, queryParams as Map<String, Any>, headers)

    @GET("reviews")
    suspend fun reviews(@Header("Authorization") token: String, @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, String>): List<ReviewRatingData>

    /**
     * Posts the review map as JSON with only the token header.
     */
    @POST("reviews")
    suspend fun addReview(@Header("Authorization") token: String, @Body body: Map<String, @JvmSuppressWildcards Any>): ReviewRatingData

    @GET("wishlist")
    suspend fun getWishList(@Header("Authorization") token: String): List<Product>

    @GET("orders")
    suspend fun getOrders(@Header("Authorization") token: String): List<Order>

    /**
     * page is the 1-based number ListPagingSource passes; an empty list is what ends its paging.
     */
    @GET("pages")
    suspend fun getPages(@Query("page") page: Int): List<Page>

    @GET("posts")
    suspend fun getPosts(@Query("page") page: Int): List<Page>

    @POST("login")
    suspend fun login(@Body body: Map<String, String>): User

    /**
     * id fills {id} in the path, encoded; the bytes come back unparsed in a ResponseBody, which
     * the reader has to close.
     */
    @GET("images/{id}")
    suspend fun getImage(@Path("id") id: String): ResponseBody
}
