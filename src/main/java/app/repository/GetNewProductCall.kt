/*
 * Sends an untyped map body to the new-product endpoint with a token; headers carry no store id
 * here.
 */
package app.repository

import core.BaseRepository
import java.util.HashMap

class GetNewProductCall(private val repository: ProductDetailsRepository, private val token: String, private val body: HashMap<*, *>) {
    suspend operator fun invoke() = repository.api.getNewProduct(token, BaseRepository.headers(repository, null, 3), body)
}
