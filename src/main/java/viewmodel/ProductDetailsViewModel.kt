/*
 * Backs the product page, its reviews and payment. ProductDetailsViewModel loads the product and
 * then its settings one after the other. Add-to-wish-list and buy-now both write the shared
 * result, so it holds whichever answer came last. ReviewsViewModel returns its answers from
 * suspend functions for the caller to run. PaymentsViewModel posts an order body and publishes the
 * answer as LiveData.
 */
package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ResourceCall
import app.repository.AddWishListCall
import app.repository.CreateOrderCall
import app.repository.GetNewProductCall
import app.repository.GetProductDetailsCall
import app.repository.GetProductReviewsCall
import app.repository.ProductDetailsRepository
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.wishlist.AddWishList
import kotlinx.coroutines.launch
import repository.PaymentsRepository
import repository.ReviewsRepository

class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    val product = mutableStateOf<Resource<out Any>?>(null)
    val settings = mutableStateOf<Resource<out Any>?>(null)

    /** The answer to the last add-to-wish-list or buy-now. */
    val result = mutableStateOf<Resource<out Any>?>(null)

    fun load(token: String, productId: Int) = viewModelScope.launch {
        // The settings request is only sent after the product answer has arrived.
        product.value = ResourceCall { GetNewProductCall(repository, token, hashMapOf("product_id" to productId))() }
        settings.value = ResourceCall { GetProductDetailsCall(repository, token)() }
    }

    fun addToWishList(token: String, storeId: String, productId: Int) = viewModelScope.launch {
        // Needs both the token and a store id.
        result.value = ResourceCall { AddWishListCall(repository, token, storeId, AddWishList(productId))() }
    }

    fun buyNow(token: String, storeId: String, order: HashMap<String, Any>) = viewModelScope.launch {
        result.value = ResourceCall { CreateOrderCall(repository, token, storeId, order)() }
    }
}

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    /**
     * Each request carries page and per_page, so every page asks for PAGE_SIZE reviews.
     */
    suspend fun page(token: String, productId: Int, page: Int) =
        ResourceCall { GetProductReviewsCall(repository, token, hashMapOf("product_id" to productId, "page" to page, "per_page" to PAGE_SIZE))() }

    suspend fun post(token: String, productId: Int, rating: Int, review: String) =
        ResourceCall { repository.api.addReview(token, mapOf("product_id" to productId, "rating" to rating, "review" to review)) }

    companion object {
        /**
         * Sent as per_page with every review page request.
         */
        const val PAGE_SIZE = 5
    }
}

class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel() {
    val order = MutableLiveData<Resource<out Any>>()

    /** The chosen payment method. */
    val method = mutableStateOf("")

    fun createOrder(token: String, storeId: String, body: HashMap<String, Any>) = viewModelScope.launch {
        // Observers of order see each new answer, including failures.
        order.value = ResourceCall { CreateOrderCall(repository, token, storeId, body)() }
    }
}
