/*
 * Requests product reviews with a token and a map of query parameters, which the api takes ahead
 * of the headers.
 */
package app.repository

import core.BaseRepository
import java.util.HashMap

class GetProductReviewsCall(private val repository: ProductDetailsRepository, private val token: String, private val queryParams: HashMap<*, *>) {
    suspend operator fun invoke() = repository.api.getProductReviews(token, queryParams, BaseRepository.headers(repository, null, 3))
}
