/*
 * Fetches product details with only a token; no body or store id is sent.
 */
package app.repository

import core.BaseRepository

class GetProductDetailsCall(private val repository: ProductDetailsRepository, private val token: String) {
    suspend operator fun invoke() = repository.api.getProductDetails(token, BaseRepository.headers(repository, null, 3))
}
