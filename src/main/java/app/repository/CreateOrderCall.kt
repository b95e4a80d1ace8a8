/*
 * Holds a token, store id and untyped map body, then sends it to the create-order api when
 * invoked.
 */
package app.repository

import core.BaseRepository
import java.util.HashMap

class CreateOrderCall(private val repository: ProductDetailsRepository, private val token: String, private val storeId: String, private val body: HashMap<*, *>) {
    suspend operator fun invoke() = repository.api.createOrder(token, BaseRepository.headers(repository, storeId, 2), body)
}
